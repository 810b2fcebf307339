/*
 * Exposes the purchase-flow global navigation actions under this screen's name. Each function
 * returns the NavDirections built by the matching NavGraphPurchaseFlowsDirections function, with
 * its arguments passed through unchanged.
 */
package dk.lanvenor.app.features.main.purchase.card

import androidx.navigation.NavDirections
import dk.lanvenor.app.NavGraphPurchaseFlowsDirections
import dk.lanvenor.app.core.domain.model.CreditCard

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class CardConfigFragmentDirections private constructor() {
  companion object {
    fun globalToPaymentTypesFragment(): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToPaymentTypesFragment()

    fun globalToWebPaymentFragment(paymentUrl: String, addCard: Boolean): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToWebPaymentFragment(paymentUrl, addCard)

    /**
     * When omitted, definePinCode and dontFinger are both passed on as false. card may be null.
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
     * order and ticket may both be null. showPurchaseAnim is passed as false when omitted.
     */
    fun actionGlobalToTicketViewer(
      order: String?,
      ticket: String?,
      showPurchaseAnim: Boolean = false
    ): NavDirections = NavGraphPurchaseFlowsDirections.actionGlobalToTicketViewer(order, ticket,
        showPurchaseAnim)

    fun actionGlobalToCommute20Success(order: String?): NavDirections =
        NavGraphPurchaseFlowsDirections.actionGlobalToCommute20Success(order)
  }
}
