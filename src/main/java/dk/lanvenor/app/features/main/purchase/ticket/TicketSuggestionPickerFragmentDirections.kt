/*
 * Builds the navigation directions for leaving the ticket suggestion picker. Two private data
 * classes each pair an action id with an argument Bundle that is rebuilt every time arguments is
 * read. The companion functions are the only way to create them. The global purchase-flow routes
 * are handed straight to NavGraphPurchaseFlowsDirections, so they resolve against the shared
 * purchase graph.
 */
package dk.lanvenor.app.features.main.purchase.ticket

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lanvenor.app.NavGraphPurchaseFlowsDirections
import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.JourneyResult
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.OrderType
import java.io.Serializable

/**
 * The private constructor leaves the class as a namespace, so callers go through the companion
 * functions.
 */
class TicketSuggestionPickerFragmentDirections private constructor() {
  private data class ActionTicketSuggestionPickerFragmentToRouteDetailActivity(
    public val journey: JourneyResult
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_ticketSuggestionPickerFragment_to_routeDetailActivity

    /**
     * The suppression covers the casts below, and each cast runs only on the branch whose
     * assignability check has already passed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle get() {
      // A new Bundle is built on every read, so changing a returned Bundle does not affect later
      // reads.
      val result = Bundle()
      // The check tests the declared class, not the instance, so every call takes the same branch.
      // If JourneyResult is neither Parcelable nor Serializable, reading arguments throws instead
      // of returning a Bundle without the journey.
      if (Parcelable::class.java.isAssignableFrom(JourneyResult::class.java)) {
        result.putParcelable("journey", this.journey as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(JourneyResult::class.java)) {
        result.putSerializable("journey", this.journey as Serializable)
      } else {
        throw UnsupportedOperationException(JourneyResult::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * The defaults match the companion factory, so an omitted type still goes into the Bundle as
   * TICKET.
   */
  private data class ActionTicketSuggestionPickerFragmentToTicketConfigFragment(
    public val journeyResult: JourneyResult,
    public val type: OrderType = OrderType.TICKET,
    public val location: LatLong? = null
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_ticketSuggestionPickerFragment_to_ticketConfigFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle get() {
      val result = Bundle()
      // Unlike journeyResult, type has no throwing fallback. If neither check passes, the "type"
      // key is simply absent from the Bundle.
      if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
        result.putParcelable("type", this.type as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
        result.putSerializable("type", this.type as Serializable)
      }
      if (Parcelable::class.java.isAssignableFrom(JourneyResult::class.java)) {
        result.putParcelable("journeyResult", this.journeyResult as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(JourneyResult::class.java)) {
        result.putSerializable("journeyResult", this.journeyResult as Serializable)
      } else {
        throw UnsupportedOperationException(JourneyResult::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(LatLong::class.java)) {
        // The nullable cast lets a null location be stored, so the receiver finds the "location"
        // key present with a null value.
        result.putParcelable("location", this.location as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(LatLong::class.java)) {
        result.putSerializable("location", this.location as Serializable?)
      }
      return result
    }
  }

  public companion object {
    public fun actionTicketSuggestionPickerFragmentToRouteDetailActivity(journey: JourneyResult):
        NavDirections = ActionTicketSuggestionPickerFragmentToRouteDetailActivity(journey)

    public fun
        actionTicketSuggestionPickerFragmentToTicketConfigFragment(journeyResult: JourneyResult,
        type: OrderType = OrderType.TICKET, location: LatLong? = null): NavDirections =
        ActionTicketSuggestionPickerFragmentToTicketConfigFragment(journeyResult, type, location)

    /**
     * These global routes delegate to the purchase-flow graph's directions, which define their
     * action ids and argument keys.
     */
    public fun globalToPaymentTypesFragment(): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToPaymentTypesFragment()

    public fun globalToWebPaymentFragment(paymentUrl: String, addCard: Boolean): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToWebPaymentFragment(paymentUrl, addCard)

    /**
     * definePinCode and dontFinger default to false, and card may be null.
     */
    public fun globalToEnterPinCodeFragment(card: CreditCard?, definePinCode: Boolean = false,
        dontFinger: Boolean = false): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToEnterPinCodeFragment(card, definePinCode, dontFinger)

    public fun globalToWebview(title: String, url: String): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToWebview(title, url)

    public fun actionGlobalToTicketViewer(order: String?, ticket: String?, showPurchaseAnim: Boolean =
        false): NavDirections =
        NavGraphPurchaseFlowsDirections.actionGlobalToTicketViewer(order, ticket, showPurchaseAnim)

    public fun actionGlobalToCommute20Success(order: String?): NavDirections =
        NavGraphPurchaseFlowsDirections.actionGlobalToCommute20Success(order)
  }
}
