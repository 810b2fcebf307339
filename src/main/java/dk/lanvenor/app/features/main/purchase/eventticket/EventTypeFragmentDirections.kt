/*
 * Builds the navigation actions available from the event type screen. One private action carries
 * the chosen event and ticket type to the config screen, packed into a Bundle under "event" and
 * "type". The other factory methods forward to the shared purchase-flow directions, so every
 * screen in that flow gets identical global actions. The constructor is private, so callers reach
 * these only through the companion methods.
 */
package dk.lanvenor.app.features.main.purchase.eventticket

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lanvenor.app.NavGraphPurchaseFlowsDirections
import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.Event
import dk.lanvenor.app.core.domain.model.TicketType
import java.io.Serializable

class EventTypeFragmentDirections private constructor() {
  private data class ActionEventTypeFragmentToEventConfigFragment(
    val event: Event,
    val type: TicketType
  ) : NavDirections {
    /**
     * Id of the action in the navigation graph, which the NavController resolves to the config
     * destination.
     */
    override val actionId: Int = R.id.action_eventTypeFragment_to_eventConfigFragment

    /**
     * A new Bundle is built on each read. Each argument's class is checked at runtime, with
     * Parcelable preferred over Serializable. A class implementing neither throws
     * UnsupportedOperationException when the arguments are read, not when the action is created.
     * The Suppress hides the cast warning on whichever branch cannot match the real type.
     */
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Event::class.java)) {
          result.putParcelable("event", this.event as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Event::class.java)) {
          result.putSerializable("event", this.event as Serializable)
        } else {
          throw UnsupportedOperationException(Event::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(TicketType::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TicketType::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        } else {
          throw UnsupportedOperationException(TicketType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    public fun actionEventTypeFragmentToEventConfigFragment(event: Event, type: TicketType):
        NavDirections = ActionEventTypeFragmentToEventConfigFragment(event, type)

    public fun globalToPaymentTypesFragment(): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToPaymentTypesFragment()

    public fun globalToWebPaymentFragment(paymentUrl: String, addCard: Boolean): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToWebPaymentFragment(paymentUrl, addCard)

    /**
     * card may be null. definePinCode and dontFinger default to false and are passed on unchanged.
     */
    public fun globalToEnterPinCodeFragment(
        card: CreditCard?,
        definePinCode: Boolean = false,
        dontFinger: Boolean = false
    ): NavDirections = NavGraphPurchaseFlowsDirections.globalToEnterPinCodeFragment(card,
        definePinCode, dontFinger)

    public fun globalToWebview(title: String, url: String): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToWebview(title, url)

    /**
     * order and ticket are nullable and passed on as given. showPurchaseAnim defaults to false.
     */
    public fun actionGlobalToTicketViewer(
        order: String?,
        ticket: String?,
        showPurchaseAnim: Boolean = false
    ): NavDirections = NavGraphPurchaseFlowsDirections.actionGlobalToTicketViewer(order, ticket,
        showPurchaseAnim)

    public fun actionGlobalToCommute20Success(order: String?): NavDirections =
        NavGraphPurchaseFlowsDirections.actionGlobalToCommute20Success(order)
  }
}
