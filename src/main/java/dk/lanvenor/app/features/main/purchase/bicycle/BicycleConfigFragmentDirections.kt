/*
 * Exposes the purchase flow's global navigation actions as this screen's own directions type, so
 * the bicycle config screen can navigate without naming the shared graph class. Each function
 * passes its arguments unchanged to NavGraphPurchaseFlowsDirections and returns that
 * NavDirections. The private constructor leaves only the companion functions usable.
 */
package dk.lanvenor.app.features.main.purchase.bicycle

import androidx.navigation.NavDirections

import dk.lanvenor.app.NavGraphPurchaseFlowsDirections
import dk.lanvenor.app.core.domain.model.CreditCard

class BicycleConfigFragmentDirections private constructor() {
  companion object {
    public fun globalToPaymentTypesFragment(): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToPaymentTypesFragment()

    public fun globalToWebPaymentFragment(paymentUrl: String, addCard: Boolean): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToWebPaymentFragment(paymentUrl, addCard)

    /**
     * Callers that pass only the card get the same result as passing false for both flags
     * explicitly.
     */
    public fun globalToEnterPinCodeFragment(
      card: CreditCard?,
      definePinCode: Boolean = false,
      dontFinger: Boolean = false,
    ): NavDirections = NavGraphPurchaseFlowsDirections.globalToEnterPinCodeFragment(card,
        definePinCode, dontFinger)

    public fun globalToWebview(title: String, url: String): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToWebview(title, url)

    public fun actionGlobalToTicketViewer(
      order: String?,
      ticket: String?,
      showPurchaseAnim: Boolean = false,
    ): NavDirections = NavGraphPurchaseFlowsDirections.actionGlobalToTicketViewer(order, ticket,
        showPurchaseAnim)

    public fun actionGlobalToCommute20Success(order: String?): NavDirections =
        NavGraphPurchaseFlowsDirections.actionGlobalToCommute20Success(order)
  }
}
