/*
 * Exposes the purchase-flow graph's global navigation actions under the payment screen's name.
 * Each function just forwards its arguments to NavGraphPurchaseFlowsDirections, which builds the
 * actual NavDirections. The private constructor leaves the companion functions as the only entry
 * points.
 */
package dk.lanvenor.app.features.payment

import androidx.annotation.Keep
import androidx.navigation.NavDirections
import dk.lanvenor.app.NavGraphPurchaseFlowsDirections
import dk.lanvenor.app.core.domain.model.CreditCard

@Keep
class WebPaymentFragmentDirections private constructor() {
  companion object {
    fun globalToPaymentTypesFragment(): NavDirections = NavGraphPurchaseFlowsDirections.globalToPaymentTypesFragment()

    fun globalToWebPaymentFragment(paymentUrl: String, addCard: Boolean): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToWebPaymentFragment(paymentUrl, addCard)

    /**
     * The card may be null, and both flags default to false, so callers can pass the card alone.
     */
    fun globalToEnterPinCodeFragment(
      card: CreditCard?,
      definePinCode: Boolean = false,
      dontFinger: Boolean = false
    ): NavDirections = NavGraphPurchaseFlowsDirections.globalToEnterPinCodeFragment(card, definePinCode, dontFinger)

    fun globalToWebview(title: String, url: String): NavDirections = NavGraphPurchaseFlowsDirections.globalToWebview(title, url)

    /**
     * order and ticket are nullable and passed through unchanged, and showPurchaseAnim defaults to
     * false.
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
