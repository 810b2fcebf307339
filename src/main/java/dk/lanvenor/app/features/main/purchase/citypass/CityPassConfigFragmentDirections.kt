/*
 * Lists the navigation actions reachable from the city pass configuration screen. Each function
 * passes its arguments unchanged to the function of the same name on
 * NavGraphPurchaseFlowsDirections and returns the NavDirections it gets back. The private
 * constructor means callers reach these actions only through the companion functions.
 */
package dk.lanvenor.app.features.main.purchase.citypass

import androidx.navigation.NavDirections
import dk.lanvenor.app.NavGraphPurchaseFlowsDirections
import dk.lanvenor.app.core.domain.model.CreditCard

class CityPassConfigFragmentDirections private constructor() {
  companion object {
    fun globalToPaymentTypesFragment(): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToPaymentTypesFragment()

    fun globalToWebPaymentFragment(
        paymentUrl: String,
        addCard: Boolean
    ): NavDirections = NavGraphPurchaseFlowsDirections.globalToWebPaymentFragment(paymentUrl,
        addCard)

    /**
     * card may be null. definePinCode and dontFinger default to false, so callers that only pass a
     * card get both flags off.
     */
    fun globalToEnterPinCodeFragment(
        card: CreditCard?,
        definePinCode: Boolean = false,
        dontFinger: Boolean = false
    ): NavDirections = NavGraphPurchaseFlowsDirections.globalToEnterPinCodeFragment(card,
        definePinCode, dontFinger)

    fun globalToWebview(title: String, url: String): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToWebview(title, url)

    /**
     * Both order and ticket are nullable and forwarded as given. showPurchaseAnim is off unless
     * the caller sets it.
     */
    fun actionGlobalToTicketViewer(
        `order`: String?,
        ticket: String?,
        showPurchaseAnim: Boolean = false
    ): NavDirections = NavGraphPurchaseFlowsDirections.actionGlobalToTicketViewer(order, ticket,
        showPurchaseAnim)

    fun actionGlobalToCommute20Success(`order`: String?): NavDirections =
        NavGraphPurchaseFlowsDirections.actionGlobalToCommute20Success(order)
  }
}
