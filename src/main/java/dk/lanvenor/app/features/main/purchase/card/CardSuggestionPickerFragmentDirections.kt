/*
 * Builds the navigation actions that lead out of the card suggestion picker screen. Each private
 * class pairs one navigation action id with a Bundle made from its constructor fields. The
 * companion functions are the only way to create these classes, and they return them typed as
 * NavDirections. Four actions carry their own arguments; the remaining companion functions pass
 * their arguments unchanged to NavGraphPurchaseFlowsDirections.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lanvenor.app.NavGraphPurchaseFlowsDirections
import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.CommuterAddOns
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.TransitLocation
import java.io.Serializable
import java.util.Date

/**
 * The private constructor blocks instances, so all access goes through the companion object.
 */
class CardSuggestionPickerFragmentDirections private constructor() {
  /**
   * Every field defaults to null, so a call with no arguments still yields a valid action whose
   * Bundle holds null entries for the keys it writes.
   */
  private data class ActionCardSuggestionPickerFragmentToCardConfigFragment(
    public val cardResult: CardResult? = null,
    public val zones: IntArray? = null,
    public val addons: CommuterAddOns? = null,
    public val overrideDate: Date? = null,
    public val location: LatLong? = null,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_cardSuggestionPickerFragment_to_cardConfigFragment

    /**
     * The casts below are written against the declared field types. The isAssignableFrom check in
     * front of each one picks the branch, so a cast only runs when the class really implements
     * that interface.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        // A fresh Bundle is built on each read of arguments, so the values are taken from the
        // fields at the moment navigation reads them.
        val result = Bundle()
        // The check is made on the class, not the value, so it gives the same answer on every
        // call. A null cardResult still goes down the chosen branch and is stored as a null entry.
        // If CardResult implemented neither interface, the key would simply be left out, without
        // an error.
        if (Parcelable::class.java.isAssignableFrom(CardResult::class.java)) {
          result.putParcelable("cardResult", this.cardResult as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CardResult::class.java)) {
          result.putSerializable("cardResult", this.cardResult as Serializable?)
        }
        // putIntArray takes null, so a missing zones array is stored as a null entry under the
        // same key.
        result.putIntArray("zones", this.zones)
        if (Parcelable::class.java.isAssignableFrom(CommuterAddOns::class.java)) {
          result.putParcelable("addons", this.addons as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CommuterAddOns::class.java)) {
          result.putSerializable("addons", this.addons as Serializable?)
        }
        // java.util.Date implements Serializable and not Parcelable, so for overrideDate only the
        // putSerializable branch ever runs.
        if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
          result.putParcelable("overrideDate", this.overrideDate as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
          result.putSerializable("overrideDate", this.overrideDate as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(LatLong::class.java)) {
          result.putParcelable("location", this.location as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LatLong::class.java)) {
          result.putSerializable("location", this.location as Serializable?)
        }
        return result
      }
  }

  /**
   * All three arguments are required and non-null, so the casts below have no nullable form.
   */
  private data class ActionCardSuggestionPickerFragmentToCardRouteOptionsActivity(
    public val from: TransitLocation,
    public val to: TransitLocation,
    public val productId: String,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_cardSuggestionPickerFragment_to_cardRouteOptionsActivity

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Unlike the optional fields above, a class that is neither Parcelable nor Serializable
        // throws UnsupportedOperationException here. It throws when arguments is read, not when
        // the object is built.
        if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java)) {
          result.putParcelable("from", this.from as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
          result.putSerializable("from", this.from as Serializable)
        } else {
          throw UnsupportedOperationException(TransitLocation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The same check is repeated because both fields share the TransitLocation type. from and
        // to go under separate keys, so the order of the constructor arguments decides which
        // location the destination receives as each one.
        if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java)) {
          result.putParcelable("to", this.to as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
          result.putSerializable("to", this.to as Serializable)
        } else {
          throw UnsupportedOperationException(TransitLocation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("productId", this.productId)
        return result
      }
  }

  /**
   * Has the same fields, defaults and Bundle keys as the card config action; only actionId
   * differs. The two must stay in step if the argument set changes.
   */
  private data class ActionCardSuggestionPickerFragmentToCommute20Config(
    public val cardResult: CardResult? = null,
    public val zones: IntArray? = null,
    public val addons: CommuterAddOns? = null,
    public val overrideDate: Date? = null,
    public val location: LatLong? = null,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_cardSuggestionPickerFragment_to_commute20Config

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CardResult::class.java)) {
          result.putParcelable("cardResult", this.cardResult as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CardResult::class.java)) {
          result.putSerializable("cardResult", this.cardResult as Serializable?)
        }
        result.putIntArray("zones", this.zones)
        if (Parcelable::class.java.isAssignableFrom(CommuterAddOns::class.java)) {
          result.putParcelable("addons", this.addons as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CommuterAddOns::class.java)) {
          result.putSerializable("addons", this.addons as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
          result.putParcelable("overrideDate", this.overrideDate as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
          result.putSerializable("overrideDate", this.overrideDate as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(LatLong::class.java)) {
          result.putParcelable("location", this.location as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LatLong::class.java)) {
          result.putSerializable("location", this.location as Serializable?)
        }
        return result
      }
  }

  /**
   * initialZones is required, while type defaults to OrderType.COMMUTER. A call that passes only
   * zones therefore stores COMMUTER under the type key.
   */
  private data class ActionCardSuggestionPickerFragmentToManualZonePickerFragment(
    public val initialZones: IntArray,
    public val type: OrderType = OrderType.COMMUTER,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_cardSuggestionPickerFragment_to_manualZonePickerFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // If OrderType matched neither interface, no type key would be written, but initialZones
        // would still be stored below.
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        }
        // Keys in a Bundle are independent, so writing type before initialZones does not change
        // what the destination reads.
        result.putIntArray("initialZones", this.initialZones)
        return result
      }
  }

  /**
   * The private classes come back as NavDirections, so callers can only use actionId and
   * arguments.
   */
  public companion object {
    public fun actionCardSuggestionPickerFragmentToCardRouteOptionsActivity(
      from: TransitLocation,
      to: TransitLocation,
      productId: String,
    ): NavDirections = ActionCardSuggestionPickerFragmentToCardRouteOptionsActivity(from, to,
        productId)

    /**
     * The default here repeats the class default, so omitting type in either place gives COMMUTER.
     */
    public fun actionCardSuggestionPickerFragmentToManualZonePickerFragment(
      initialZones: IntArray,
      type: OrderType = OrderType.COMMUTER,
    ): NavDirections = ActionCardSuggestionPickerFragmentToManualZonePickerFragment(initialZones,
        type)

    /**
     * Every parameter defaults to null, so callers can pass any subset by name. For example, zones
     * = intArrayOf(1, 2) alone leaves the other four fields null.
     */
    public fun actionCardSuggestionPickerFragmentToCardConfigFragment(
      cardResult: CardResult? = null,
      zones: IntArray? = null,
      addons: CommuterAddOns? = null,
      overrideDate: Date? = null,
      location: LatLong? = null,
    ): NavDirections = ActionCardSuggestionPickerFragmentToCardConfigFragment(cardResult, zones,
        addons, overrideDate, location)

    public fun actionCardSuggestionPickerFragmentToCommute20Config(
      cardResult: CardResult? = null,
      zones: IntArray? = null,
      addons: CommuterAddOns? = null,
      overrideDate: Date? = null,
      location: LatLong? = null,
    ): NavDirections = ActionCardSuggestionPickerFragmentToCommute20Config(cardResult, zones,
        addons, overrideDate, location)

    /**
     * The functions from here on build nothing themselves. They hand their arguments to
     * NavGraphPurchaseFlowsDirections, which makes those shared actions reachable through this
     * class as well.
     */
    public fun globalToPaymentTypesFragment(): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToPaymentTypesFragment()

    public fun globalToWebPaymentFragment(paymentUrl: String, addCard: Boolean): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToWebPaymentFragment(paymentUrl, addCard)

    /**
     * definePinCode and dontFinger default to false before being forwarded, so leaving them out
     * sends false.
     */
    public fun globalToEnterPinCodeFragment(
      card: CreditCard?,
      definePinCode: Boolean = false,
      dontFinger: Boolean = false,
    ): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToEnterPinCodeFragment(card, definePinCode, dontFinger)

    public fun globalToWebview(title: String, url: String): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToWebview(title, url)

    /**
     * showPurchaseAnim defaults to false, while order and ticket have no default and must be
     * passed, even as null.
     */
    public fun actionGlobalToTicketViewer(
      order: String?,
      ticket: String?,
      showPurchaseAnim: Boolean = false,
    ): NavDirections =
        NavGraphPurchaseFlowsDirections.actionGlobalToTicketViewer(order, ticket, showPurchaseAnim)

    /**
     * order may be null and is forwarded as it is.
     */
    public fun actionGlobalToCommute20Success(order: String?): NavDirections =
        NavGraphPurchaseFlowsDirections.actionGlobalToCommute20Success(order)
  }
}
