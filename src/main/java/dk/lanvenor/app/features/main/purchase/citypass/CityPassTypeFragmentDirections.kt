/*
 * Builds the navigation actions that leave the city pass type screen. One action carries an order
 * type and an hour count to the config screen. All the others pass their arguments unchanged to
 * the matching global actions of the purchase-flow graph. A caller hands the returned
 * NavDirections to a navigation controller, which reads actionId and arguments from it.
 */
package dk.lanvenor.app.features.main.purchase.citypass

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lanvenor.app.NavGraphPurchaseFlowsDirections
import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.OrderType
import java.io.Serializable

class CityPassTypeFragmentDirections private constructor() {
  /**
   * Carries "type" and "hours" to the config screen; when the caller leaves hours out it is 24, so
   * actionCityPassTypeFragmentToCityPassConfigFragment(type) produces a bundle with hours = 24.
   */
  private data class ActionCityPassTypeFragmentToCityPassConfigFragment(
    val type: OrderType,
    val hours: Int = 24
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_cityPassTypeFragment_to_cityPassConfigFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The storage form is chosen by checking OrderType's class each time arguments is read,
        // with Parcelable tried first; if OrderType is neither, that read throws
        // UnsupportedOperationException rather than the action's construction.
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        } else {
          throw UnsupportedOperationException(OrderType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Hours are stored without a range check, so 0 or a negative count reaches the config
        // screen unchanged.
        result.putInt("hours", this.hours)
        return result
      }
  }

  companion object {
    fun actionCityPassTypeFragmentToCityPassConfigFragment(type: OrderType, hours: Int = 24):
        NavDirections = ActionCityPassTypeFragmentToCityPassConfigFragment(type, hours)

    /**
     * These wrappers only delegate, and they keep the same defaults: definePinCode, dontFinger and
     * showPurchaseAnim are false unless given.
     */
    fun globalToPaymentTypesFragment(): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToPaymentTypesFragment()

    fun globalToWebPaymentFragment(paymentUrl: String, addCard: Boolean): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToWebPaymentFragment(paymentUrl, addCard)

    fun globalToEnterPinCodeFragment(
        card: CreditCard?,
        definePinCode: Boolean = false,
        dontFinger: Boolean = false
    ): NavDirections = NavGraphPurchaseFlowsDirections.globalToEnterPinCodeFragment(card, definePinCode, dontFinger)

    fun globalToWebview(title: String, url: String): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToWebview(title, url)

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
