/*
 * Builds NavDirections for leaving the weekend info screen. There is one local action, which
 * carries eventId to event type selection. The other factories forward their arguments unchanged
 * to global actions in NavGraphPurchaseFlowsDirections. The private constructor leaves the
 * companion object as the only entry point.
 */
package dk.lanvenor.app.features.main.purchase.eventticket

import android.os.Bundle
import androidx.navigation.NavDirections
import dk.lanvenor.app.NavGraphPurchaseFlowsDirections
import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.CreditCard

class WeekendInfoFragmentDirections private constructor() {
    /**
     * As a data class, two instances with the same eventId compare equal.
     */
    private data class ActionContinueToEventTypeFragment(
        val eventId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_continue_to_eventTypeFragment

        /**
         * A new Bundle is built on every read, so changing a returned bundle does not affect later
         * reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("eventId", this.eventId)
                return result
            }
    }

    companion object {
        fun actionContinueToEventTypeFragment(eventId: String): NavDirections =
            ActionContinueToEventTypeFragment(eventId)

        fun globalToPaymentTypesFragment(): NavDirections =
            NavGraphPurchaseFlowsDirections.globalToPaymentTypesFragment()

        fun globalToWebPaymentFragment(paymentUrl: String, addCard: Boolean): NavDirections =
            NavGraphPurchaseFlowsDirections.globalToWebPaymentFragment(paymentUrl, addCard)

        /**
         * Both flags default to false when the caller leaves them out.
         */
        fun globalToEnterPinCodeFragment(
            card: CreditCard?,
            definePinCode: Boolean = false,
            dontFinger: Boolean = false
        ): NavDirections =
            NavGraphPurchaseFlowsDirections.globalToEnterPinCodeFragment(card, definePinCode,
                    dontFinger)

        fun globalToWebview(title: String, url: String): NavDirections =
            NavGraphPurchaseFlowsDirections.globalToWebview(title, url)

        /**
         * order and ticket may be null, and showPurchaseAnim defaults to false.
         */
        fun actionGlobalToTicketViewer(
            order: String?,
            ticket: String?,
            showPurchaseAnim: Boolean = false
        ): NavDirections = NavGraphPurchaseFlowsDirections.actionGlobalToTicketViewer(order,
                ticket, showPurchaseAnim)

        fun actionGlobalToCommute20Success(order: String?): NavDirections =
            NavGraphPurchaseFlowsDirections.actionGlobalToCommute20Success(order)
    }
}
