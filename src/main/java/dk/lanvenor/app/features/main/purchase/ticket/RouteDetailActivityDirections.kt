/*
 * Gives the route detail screen the purchase-flow graph's global navigation actions. Each function
 * passes its arguments unchanged to the matching function on NavGraphPurchaseFlowsDirections and
 * returns the NavDirections it builds.
 */
package dk.lanvenor.app.features.main.purchase.ticket

import androidx.navigation.NavDirections
import dk.lanvenor.app.NavGraphPurchaseFlowsDirections
import dk.lanvenor.app.core.domain.model.CreditCard

/**
 * With a private constructor, the companion functions are the only way to use this class.
 */
class RouteDetailActivityDirections private constructor() {
  companion object {
    fun globalToPaymentTypesFragment(): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToPaymentTypesFragment()

    fun globalToWebPaymentFragment(paymentUrl: String, addCard: Boolean): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToWebPaymentFragment(paymentUrl, addCard)

    /**
     * card may be null. Both flags default to false, so callers can omit them.
     */
    fun globalToEnterPinCodeFragment(card: CreditCard?, definePinCode: Boolean = false,
        dontFinger: Boolean = false): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToEnterPinCodeFragment(card, definePinCode,
        dontFinger)

    fun globalToWebview(title: String, url: String): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToWebview(title, url)

    /**
     * order and ticket are both nullable, and showPurchaseAnim defaults to false.
     */
    fun actionGlobalToTicketViewer(order: String?, ticket: String?, showPurchaseAnim: Boolean =
        false): NavDirections = NavGraphPurchaseFlowsDirections.actionGlobalToTicketViewer(order,
        ticket, showPurchaseAnim)

    fun actionGlobalToCommute20Success(order: String?): NavDirections =
        NavGraphPurchaseFlowsDirections.actionGlobalToCommute20Success(order)
  }
}
