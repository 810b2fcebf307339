/*
 * Builds the navigation requests that lead away from the manual zone picker, each carrying its
 * arguments in a Bundle. The two private NavDirections classes store the same five optional values
 * and differ only in their action id. Callers go through the companion functions, which either
 * build one of those classes or pass the call on to NavGraphPurchaseFlowsDirections for the
 * purchase flow's global actions. The navigation controller then reads actionId and arguments from
 * the returned object.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lanvenor.app.NavGraphPurchaseFlowsDirections
import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.CommuterAddOns
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.LatLong
import java.io.Serializable
import java.util.Date

/**
 * The constructor is private, so nothing creates an instance and callers use only the companion
 * functions.
 */
class ManualZonePickerFragmentDirections private constructor() {
  /**
   * Holds the arguments for the card configuration destination, and all five of them may be null.
   */
  private data class ActionManualZonePickerFragmentToCardConfigFragment(
    public val cardResult: CardResult? = null,
    public val zones: IntArray? = null,
    public val addons: CommuterAddOns? = null,
    public val overrideDate: Date? = null,
    public val location: LatLong? = null
  ) : NavDirections {
    /**
     * This id must match an action declared from this picker in the navigation resources, or
     * navigating with it fails.
     */
    public override val actionId: Int = R.id.action_manualZonePickerFragment_to_cardConfigFragment

    /**
     * The getter builds a new Bundle on each read, so later changes to the zones array show up in
     * the next read.
     */
    public override val arguments: Bundle
      @SuppressLint("NewApi")
      get() {
        val result = Bundle()
        // The check looks at the declared class rather than the value, so each key always takes
        // the same branch, and a null value is still stored under its key.
        if (Parcelable::class.java.isAssignableFrom(CardResult::class.java)) {
          result.putParcelable("cardResult", this.cardResult as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CardResult::class.java)) {
          result.putSerializable("cardResult", this.cardResult as Serializable?)
        }
        // Int arrays go straight into the Bundle with no type check, and a null array is stored as
        // null.
        result.putIntArray("zones", this.zones)
        if (Parcelable::class.java.isAssignableFrom(CommuterAddOns::class.java)) {
          result.putParcelable("addons", this.addons as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CommuterAddOns::class.java)) {
          result.putSerializable("addons", this.addons as Serializable?)
        }
        // java.util.Date implements Serializable but not Parcelable, so overrideDate always goes
        // through putSerializable.
        if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
          result.putParcelable("overrideDate", this.overrideDate as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
          result.putSerializable("overrideDate", this.overrideDate as Serializable?)
        }
        // When LatLong is neither Parcelable nor Serializable, neither branch runs and the Bundle
        // gets no "location" entry at all.
        if (Parcelable::class.java.isAssignableFrom(LatLong::class.java)) {
          result.putParcelable("location", this.location as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LatLong::class.java)) {
          result.putSerializable("location", this.location as Serializable?)
        }
        return result
      }
  }

  /**
   * Takes the same fields and Bundle keys as the card configuration action but uses another action
   * id, so the Commute20 destination must read the same key names.
   */
  private data class ActionManualZonePickerFragmentToCommute20Config(
    public val cardResult: CardResult? = null,
    public val zones: IntArray? = null,
    public val addons: CommuterAddOns? = null,
    public val overrideDate: Date? = null,
    public val location: LatLong? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_manualZonePickerFragment_to_commute20Config

    public override val arguments: Bundle
      @SuppressLint("NewApi")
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
   * These factories give the only public way to get the directions for this picker.
   */
  public companion object {
    /**
     * Because every parameter defaults to null, callers pass only the values they have, for
     * example just zones.
     */
    public fun actionManualZonePickerFragmentToCardConfigFragment(
      cardResult: CardResult? = null,
      zones: IntArray? = null,
      addons: CommuterAddOns? = null,
      overrideDate: Date? = null,
      location: LatLong? = null
    ): NavDirections = ActionManualZonePickerFragmentToCardConfigFragment(cardResult, zones, addons,
        overrideDate, location)

    public fun actionManualZonePickerFragmentToCommute20Config(
      cardResult: CardResult? = null,
      zones: IntArray? = null,
      addons: CommuterAddOns? = null,
      overrideDate: Date? = null,
      location: LatLong? = null
    ): NavDirections = ActionManualZonePickerFragmentToCommute20Config(cardResult, zones, addons,
        overrideDate, location)

    /**
     * The global actions below hand off to the purchase flow graph's directions, so they are also
     * reachable from this screen.
     */
    public fun globalToPaymentTypesFragment(): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToPaymentTypesFragment()

    public fun globalToWebPaymentFragment(paymentUrl: String, addCard: Boolean): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToWebPaymentFragment(paymentUrl, addCard)

    /**
     * The card must be passed by position even though it may be null, while definePinCode and
     * dontFinger default to false.
     */
    public fun globalToEnterPinCodeFragment(
      card: CreditCard?,
      definePinCode: Boolean = false,
      dontFinger: Boolean = false
    ): NavDirections = NavGraphPurchaseFlowsDirections.globalToEnterPinCodeFragment(card,
        definePinCode, dontFinger)

    public fun globalToWebview(title: String, url: String): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToWebview(title, url)

    public fun actionGlobalToTicketViewer(
      order: String?,
      ticket: String?,
      showPurchaseAnim: Boolean = false
    ): NavDirections = NavGraphPurchaseFlowsDirections.actionGlobalToTicketViewer(order, ticket,
        showPurchaseAnim)

    /**
     * Only the order identifier is passed on, and it may be null.
     */
    public fun actionGlobalToCommute20Success(order: String?): NavDirections =
        NavGraphPurchaseFlowsDirections.actionGlobalToCommute20Success(order)
  }
}
