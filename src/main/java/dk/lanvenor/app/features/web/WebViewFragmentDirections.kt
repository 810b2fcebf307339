/*
 * Gives the web fragment access to the purchase flow's global navigation actions. Each function
 * passes its arguments unchanged to the matching one in NavGraphPurchaseFlowsDirections and
 * returns the NavDirections it gets back. The private constructor means only the companion
 * functions are used.
 */
package dk.lanvenor.app.features.web

import androidx.navigation.NavDirections
import dk.lanvenor.app.NavGraphPurchaseFlowsDirections
import dk.lanvenor.app.core.domain.model.CreditCard

class WebViewFragmentDirections private constructor() {
    companion object {
        fun globalToPaymentTypesFragment(): NavDirections =
            NavGraphPurchaseFlowsDirections.globalToPaymentTypesFragment()

        fun globalToWebPaymentFragment(paymentUrl: String, addCard: Boolean): NavDirections =
            NavGraphPurchaseFlowsDirections.globalToWebPaymentFragment(paymentUrl, addCard)

        /**
         * card may be null, and definePinCode and dontFinger default to false but are still passed
         * on explicitly.
         */
        fun globalToEnterPinCodeFragment(
            card: CreditCard?,
            definePinCode: Boolean = false,
            dontFinger: Boolean = false,
        ): NavDirections = NavGraphPurchaseFlowsDirections.globalToEnterPinCodeFragment(
            card,
            definePinCode,
            dontFinger
        )

        /**
         * Supplies the title and url that WebViewFragment later reads from its arguments.
         */
        fun globalToWebview(title: String, url: String): NavDirections =
            NavGraphPurchaseFlowsDirections.globalToWebview(title, url)

        /**
         * order and ticket may both be null, and showPurchaseAnim defaults to false.
         */
        fun actionGlobalToTicketViewer(
            order: String?,
            ticket: String?,
            showPurchaseAnim: Boolean = false,
        ): NavDirections = NavGraphPurchaseFlowsDirections.actionGlobalToTicketViewer(
            order,
            ticket,
            showPurchaseAnim
        )

        fun actionGlobalToCommute20Success(order: String?): NavDirections =
            NavGraphPurchaseFlowsDirections.actionGlobalToCommute20Success(order)
    }
}
