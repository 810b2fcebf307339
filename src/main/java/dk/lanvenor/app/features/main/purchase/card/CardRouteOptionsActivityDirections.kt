/*
 * Lists the navigation actions available from the card route options screen. Every action
 * delegates to NavGraphPurchaseFlowsDirections, so each one leads to a destination in the purchase
 * flows graph and passes its arguments through unchanged.
 */
package dk.lanvenor.app.features.main.purchase.card

import androidx.navigation.NavDirections
import dk.lanvenor.app.NavGraphPurchaseFlowsDirections
import dk.lanvenor.app.core.domain.model.CreditCard

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
public class CardRouteOptionsActivityDirections private constructor() {
  public companion object {
    public fun globalToPaymentTypesFragment(): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToPaymentTypesFragment()

    public fun globalToWebPaymentFragment(paymentUrl: String, addCard: Boolean): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToWebPaymentFragment(paymentUrl, addCard)

    /**
     * definePinCode and dontFinger both default to false, so callers that pass only a card get the
     * default PIN entry behaviour.
     */
    public fun globalToEnterPinCodeFragment(
      card: CreditCard?,
      definePinCode: Boolean = false,
      dontFinger: Boolean = false,
    ): NavDirections = NavGraphPurchaseFlowsDirections.globalToEnterPinCodeFragment(card, definePinCode, dontFinger)

    public fun globalToWebview(title: String, url: String): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToWebview(title, url)

    /**
     * order and ticket may both be null; showPurchaseAnim defaults to false.
     */
    public fun actionGlobalToTicketViewer(
      order: String?,
      ticket: String?,
      showPurchaseAnim: Boolean = false,
    ): NavDirections = NavGraphPurchaseFlowsDirections.actionGlobalToTicketViewer(order, ticket, showPurchaseAnim)

    public fun actionGlobalToCommute20Success(order: String?): NavDirections =
        NavGraphPurchaseFlowsDirections.actionGlobalToCommute20Success(order)
  }
}
