/*
 * Exposes the same purchase-flow global navigation actions under the route detail screen's name.
 * Each function delegates to the matching NavGraphPurchaseFlowsDirections function and returns its
 * NavDirections unchanged.
 */
package dk.lanvenor.app.features.main.purchase.card

import androidx.navigation.NavDirections
import dk.lanvenor.app.NavGraphPurchaseFlowsDirections
import dk.lanvenor.app.core.domain.model.CreditCard

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class CardRouteDetailActivityDirections private constructor() {
  companion object {
    fun globalToPaymentTypesFragment(): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToPaymentTypesFragment()

    fun globalToWebPaymentFragment(paymentUrl: String, addCard: Boolean): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToWebPaymentFragment(paymentUrl, addCard)

    /**
     * When omitted, definePinCode and dontFinger are both passed on as false.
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
