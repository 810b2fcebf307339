/*
 * Builds the navigation actions available from the add-on zone picker. One local action goes to
 * the config screen carrying a zone id, and the global purchase-flow actions pass their arguments
 * straight through to NavGraphPurchaseFlowsDirections. The private constructor leaves the
 * companion functions as the only way in.
 */
package dk.lanvenor.app.features.main.purchase.addonzone

import android.os.Bundle
import androidx.navigation.NavDirections
import dk.lanvenor.app.NavGraphPurchaseFlowsDirections
import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.CreditCard

class AddonZonePickerFragmentDirections private constructor() {
  private data class ActionAddonZonePickerFragmentToAddonZoneConfigFragment(
    val zoneId: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_addonZonePickerFragment_to_addonZoneConfigFragment

    /**
     * The Bundle is built fresh on every read. Its "zoneId" key matches the one
     * AddonZoneConfigFragmentArgs.fromBundle requires, so the destination can read the id back.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("zoneId", this.zoneId)
        return result
      }
  }

  companion object {
    fun actionAddonZonePickerFragmentToAddonZoneConfigFragment(zoneId: Int): NavDirections =
        ActionAddonZonePickerFragmentToAddonZoneConfigFragment(zoneId)

    fun globalToPaymentTypesFragment(): NavDirections = NavGraphPurchaseFlowsDirections.globalToPaymentTypesFragment()

    fun globalToWebPaymentFragment(paymentUrl: String, addCard: Boolean): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToWebPaymentFragment(paymentUrl, addCard)

    /**
     * Both flags default to false here, so callers may leave them out.
     */
    fun globalToEnterPinCodeFragment(
      card: CreditCard,
      definePinCode: Boolean = false,
      dontFinger: Boolean = false
    ): NavDirections = NavGraphPurchaseFlowsDirections.globalToEnterPinCodeFragment(card, definePinCode, dontFinger)

    fun globalToWebview(title: String, url: String): NavDirections = NavGraphPurchaseFlowsDirections.globalToWebview(title,
        url)

    fun actionGlobalToTicketViewer(
      order: String,
      ticket: String,
      showPurchaseAnim: Boolean = false
    ): NavDirections = NavGraphPurchaseFlowsDirections.actionGlobalToTicketViewer(order, ticket, showPurchaseAnim)

    fun actionGlobalToCommute20Success(order: String): NavDirections =
        NavGraphPurchaseFlowsDirections.actionGlobalToCommute20Success(order)
  }
}
