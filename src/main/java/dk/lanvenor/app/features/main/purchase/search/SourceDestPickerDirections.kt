/*
 * Builds the navigation directions available from the source/destination picker screen, each one
 * an action id paired with the arguments the destination reads. The companion functions are the
 * only entry points. Three of them wrap their parameters in private data classes whose `arguments`
 * getter packs the values into a Bundle under fixed keys. The others return an argument-free
 * action or delegate to `NavGraphPurchaseFlowsDirections`. A caller passes the returned
 * `NavDirections` to a navigation controller, which reads `actionId` and `arguments`.
 */
package dk.lanvenor.app.features.main.purchase.search

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.lanvenor.app.NavGraphPurchaseFlowsDirections
import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.CardResultsWrapper
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.TransitLocation
import java.io.Serializable

/**
 * The private constructor leaves the companion object as the only way to use this class, so
 * directions are always obtained through its factory functions.
 */
class SourceDestPickerDirections private constructor() {
  companion object {

  /**
   * Carries no arguments, so an `ActionOnlyNavDirections` holding just the action id is enough.
   */
  fun actionSourceDestPickerToSearchLocationFragment(): NavDirections =
    ActionOnlyNavDirections(R.id.action_sourceDestPicker_to_searchLocationFragment)

  /**
   * The `type` parameter defaults to `OrderType.TICKET`, and the three other optional parameters
   * default to null. For example, a call with only `from`, `to` and `terms` yields a Bundle
   * holding `type` = TICKET and null values under `departureTime`, `location` and `arrivalTime`.
   */
  fun actionSourceDestPickerToTicketSuggestionPickerFragment(
    from: TransitLocation,
    to: TransitLocation,
    terms: SearchTerms,
    type: OrderType = OrderType.TICKET,
    departureTime: String? = null,
    location: LatLong? = null,
    arrivalTime: String? = null,
  ): NavDirections =
    ActionSourceDestPickerToTicketSuggestionPickerFragment(
      from = from,
      to = to,
      terms = terms,
      type = type,
      departureTime = departureTime,
      location = location,
      arrivalTime = arrivalTime,
    )

  /**
   * Unlike the ticket action, `type` defaults to `OrderType.COMMUTER` here. No departure or
   * arrival time is passed; instead an optional `results` wrapper may be forwarded to the card
   * suggestion screen.
   */
  fun actionSourceDestPickerToCardSuggestionPickerFragment(
    from: TransitLocation,
    to: TransitLocation,
    terms: SearchTerms,
    type: OrderType = OrderType.COMMUTER,
    location: LatLong? = null,
    results: CardResultsWrapper? = null,
  ): NavDirections =
    ActionSourceDestPickerToCardSuggestionPickerFragment(
      from = from,
      to = to,
      terms = terms,
      type = type,
      location = location,
      results = results,
    )

  /**
   * `initialZones` is required and has no default, while `type` falls back to
   * `OrderType.COMMUTER`.
   */
  fun actionSourceDestPickerToManualZonePickerFragment(
    initialZones: IntArray,
    type: OrderType = OrderType.COMMUTER,
  ): NavDirections = ActionSourceDestPickerToManualZonePickerFragment(
    initialZones = initialZones,
    type = type,
  )

  // Global actions, delegated to the purchase flows graph.
  fun globalToPaymentTypesFragment(): NavDirections =
    NavGraphPurchaseFlowsDirections.globalToPaymentTypesFragment()

  fun globalToWebPaymentFragment(paymentUrl: String, addCard: Boolean): NavDirections =
    NavGraphPurchaseFlowsDirections.globalToWebPaymentFragment(paymentUrl = paymentUrl, addCard = addCard)

  /**
   * `definePinCode` and `dontFinger` both default to false, so a caller with only a card needs to
   * pass nothing else. `card` itself may be null.
   */
  fun globalToEnterPinCodeFragment(card: CreditCard?, definePinCode: Boolean = false, dontFinger: Boolean = false): NavDirections =
    NavGraphPurchaseFlowsDirections.globalToEnterPinCodeFragment(card = card, definePinCode = definePinCode, dontFinger = dontFinger)

  fun globalToWebview(title: String, url: String): NavDirections =
    NavGraphPurchaseFlowsDirections.globalToWebview(title = title, url = url)

  fun actionGlobalToTicketViewer(order: String?, ticket: String?, showPurchaseAnim: Boolean = false): NavDirections =
    NavGraphPurchaseFlowsDirections.actionGlobalToTicketViewer(order = order, ticket = ticket, showPurchaseAnim = showPurchaseAnim)

  fun actionGlobalToCommute20Success(order: String?): NavDirections =
    NavGraphPurchaseFlowsDirections.actionGlobalToCommute20Success(order = order)
  }

  /**
   * Being a data class, two instances with equal fields compare equal. It is private, so it is
   * only created through the matching companion function.
   */
  private data class ActionSourceDestPickerToTicketSuggestionPickerFragment(
    val from: TransitLocation,
    val to: TransitLocation,
    val terms: SearchTerms,
    val type: OrderType = OrderType.TICKET,
    val departureTime: String? = null,
    val location: LatLong? = null,
    val arrivalTime: String? = null,
  ) : NavDirections {
    /**
     * This id must match the action declared for this screen in the navigation resources; the
     * destination is resolved from it.
     */
    override val actionId: Int = R.id.action_sourceDestPicker_to_ticketSuggestionPickerFragment

    override val arguments: Bundle
      get() {
        // A fresh Bundle is built on every read of `arguments`, so later reads reflect the current
        // field values.
        val result = Bundle()
        // The `type` value is stored as Parcelable when `OrderType` implements it, otherwise as
        // Serializable. If `OrderType` is neither, no branch matches and the `type` key is simply
        // not written; no exception is thrown.
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java)) {
          result.putParcelable("from", this.from as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
          result.putSerializable("from", this.from as Serializable)
        } else {
          // Because this check runs inside the getter, the exception surfaces when the arguments
          // are read, not when the directions object is created.
          throw UnsupportedOperationException(TransitLocation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java)) {
          result.putParcelable("to", this.to as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
          result.putSerializable("to", this.to as Serializable)
        } else {
          throw UnsupportedOperationException(TransitLocation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // `putString` accepts null, so a null `departureTime` still creates the key with a null
        // value.
        result.putString("departureTime", this.departureTime)
        if (Parcelable::class.java.isAssignableFrom(SearchTerms::class.java)) {
          result.putParcelable("terms", this.terms as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SearchTerms::class.java)) {
          result.putSerializable("terms", this.terms as Serializable)
        } else {
          throw UnsupportedOperationException(SearchTerms::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(LatLong::class.java)) {
          // The safe cast turns a null `location` into null, which is stored under the key. A
          // non-null `location` is stored as the object itself.
          result.putParcelable("location", this.location as? Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LatLong::class.java)) {
          result.putSerializable("location", this.location as? Serializable)
        }
        result.putString("arrivalTime", this.arrivalTime)
        return result
      }
  }

  /**
   * Shares the `from`/`to`/`terms`/`location` packing of the ticket action. It adds `results` and
   * omits the time strings.
   */
  private data class ActionSourceDestPickerToCardSuggestionPickerFragment(
    val from: TransitLocation,
    val to: TransitLocation,
    val terms: SearchTerms,
    val type: OrderType = OrderType.COMMUTER,
    val location: LatLong? = null,
    val results: CardResultsWrapper? = null,
  ) : NavDirections {
    /**
     * Selects the card suggestion destination; the keys written below must match the argument
     * names that destination declares.
     */
    override val actionId: Int = R.id.action_sourceDestPicker_to_cardSuggestionPickerFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java)) {
          result.putParcelable("from", this.from as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
          result.putSerializable("from", this.from as Serializable)
        } else {
          throw UnsupportedOperationException(TransitLocation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java)) {
          result.putParcelable("to", this.to as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
          result.putSerializable("to", this.to as Serializable)
        } else {
          throw UnsupportedOperationException(TransitLocation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(SearchTerms::class.java)) {
          result.putParcelable("terms", this.terms as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SearchTerms::class.java)) {
          result.putSerializable("terms", this.terms as Serializable)
        } else {
          throw UnsupportedOperationException(SearchTerms::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(LatLong::class.java)) {
          result.putParcelable("location", this.location as? Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LatLong::class.java)) {
          result.putSerializable("location", this.location as? Serializable)
        }
        // Like `location`, a null `results` is written as a null value. If `CardResultsWrapper` is
        // neither Parcelable nor Serializable, the key is left out without an error.
        if (Parcelable::class.java.isAssignableFrom(CardResultsWrapper::class.java)) {
          result.putParcelable("results", this.results as? Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CardResultsWrapper::class.java)) {
          result.putSerializable("results", this.results as? Serializable)
        }
        return result
      }
  }

  /**
   * The generated `equals` compares `initialZones` by array reference, not by content. Two
   * instances holding separate arrays with the same zones are therefore not equal.
   */
  private data class ActionSourceDestPickerToManualZonePickerFragment(
    val initialZones: IntArray,
    val type: OrderType = OrderType.COMMUTER,
  ) : NavDirections {
    override val actionId: Int = R.id.action_sourceDestPicker_to_manualZonePickerFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Packs `type` the same way as the other two actions, with COMMUTER written when the
        // caller left the default.
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        }
        // An empty `initialZones` array is stored as-is, so the destination receives an empty
        // array rather than a missing key.
        result.putIntArray("initialZones", this.initialZones)
        return result
      }
  }
}
