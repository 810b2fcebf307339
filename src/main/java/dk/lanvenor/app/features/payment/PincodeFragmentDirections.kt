/*
 * Builds the NavDirections the pin-code screen navigates with: one action of its own to the
 * fingerprint screen, with every other function forwarding its arguments unchanged to
 * NavGraphPurchaseFlowsDirections. The private constructor leaves the companion functions as the
 * only way in.
 */
package dk.lanvenor.app.features.payment

import android.os.Bundle
import androidx.navigation.NavDirections
import dk.lanvenor.app.NavGraphPurchaseFlowsDirections
import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.CreditCard

class PincodeFragmentDirections private constructor() {
  /**
   * Kept private, so callers get it only through actionPincodeFragmentToFingerprintFragment, typed
   * as plain NavDirections.
   */
  private data class ActionPincodeFragmentToFingerprintFragment(
    public val setupFingerprint: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_pincodeFragment_to_fingerprintFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("setupFingerprint", this.setupFingerprint)
        return result
      }
  }

  public companion object {
    public fun actionPincodeFragmentToFingerprintFragment(setupFingerprint: Boolean = false):
        NavDirections = ActionPincodeFragmentToFingerprintFragment(setupFingerprint)

    public fun globalToPaymentTypesFragment(): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToPaymentTypesFragment()

    public fun globalToWebPaymentFragment(paymentUrl: String, addCard: Boolean): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToWebPaymentFragment(paymentUrl, addCard)

    /**
     * Takes the same three values, with the same false defaults, as PincodeFragmentArgs.
     */
    public fun globalToEnterPinCodeFragment(
      card: CreditCard?,
      definePinCode: Boolean = false,
      dontFinger: Boolean = false,
    ): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToEnterPinCodeFragment(card, definePinCode, dontFinger)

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
