/*
 * Exposes the navigation actions available from the event config screen. Each one forwards its
 * arguments unchanged to the same-named global action of the purchase-flow graph, and none builds
 * its own bundle.
 */
package dk.lanvenor.app.features.main.purchase.eventticket

import androidx.navigation.NavDirections
import dk.lanvenor.app.NavGraphPurchaseFlowsDirections
import dk.lanvenor.app.core.domain.model.CreditCard

class EventConfigFragmentDirections private constructor() {
  companion object {
    fun globalToPaymentTypesFragment(): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToPaymentTypesFragment()

    fun globalToWebPaymentFragment(paymentUrl: String, addCard: Boolean): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToWebPaymentFragment(paymentUrl, addCard)

    /**
     * The card may be null, and both flags default to false when left out.
     */
    fun globalToEnterPinCodeFragment(
        card: CreditCard?,
        definePinCode: Boolean = false,
        dontFinger: Boolean = false
    ): NavDirections = NavGraphPurchaseFlowsDirections.globalToEnterPinCodeFragment(card, definePinCode, dontFinger)

    fun globalToWebview(title: String, url: String): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToWebview(title, url)

    /**
     * Order and ticket are both nullable and are passed through without a check; showPurchaseAnim
     * defaults to false.
     */
    fun actionGlobalToTicketViewer(
        order: String?,
        ticket: String?,
        showPurchaseAnim: Boolean = false
    ): NavDirections =
        NavGraphPurchaseFlowsDirections.actionGlobalToTicketViewer(order, ticket, showPurchaseAnim)

    fun actionGlobalToCommute20Success(order: String?): NavDirections =
        NavGraphPurchaseFlowsDirections.actionGlobalToCommute20Success(order)
  }
}
