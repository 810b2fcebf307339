/*
 * Builds the navigation directions for leaving the Commute 20 info screen. A private data class
 * packs an order type and an optional location into a Bundle for the source/destination picker.
 * The other companion functions pass straight through to NavGraphPurchaseFlowsDirections. Callers
 * use only the companion functions, since the private constructor stops instances from being made.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lanvenor.app.NavGraphPurchaseFlowsDirections
import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.TransitLocation
import java.io.Serializable

class Commute20InfoFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same orderType and location are equal.
   */
  private data class ActionContinueToSourceDestPicker(
    val orderType: OrderType = OrderType.TICKET,
    val location: TransitLocation? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_continue_to_sourceDestPicker

    /**
     * A new Bundle is built on every read, so later reads reflect the current field values.
     */
    override val arguments: Bundle
      /**
       * Each cast runs only in the branch where the isAssignableFrom check has already confirmed
       * the interface.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The put method is chosen at runtime by checking whether OrderType is Parcelable, then
        // Serializable; if it is neither, the "orderType" key is left out of the Bundle.
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
          result.putParcelable("orderType", this.orderType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
          result.putSerializable("orderType", this.orderType as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java)) {
          // A null location is still written, stored as null under "location".
          result.putParcelable("location", this.location as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
          result.putSerializable("location", this.location as Serializable?)
        }
        return result
      }
  }

  companion object {
    /**
     * Global purchase-flow actions are forwarded unchanged so this screen exposes them alongside
     * its own action.
     */
    public fun globalToPaymentTypesFragment(): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToPaymentTypesFragment()

    public fun globalToWebPaymentFragment(paymentUrl: String, addCard: Boolean): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToWebPaymentFragment(paymentUrl, addCard)

    public fun globalToEnterPinCodeFragment(
      card: CreditCard?,
      definePinCode: Boolean = false,
      dontFinger: Boolean = false
    ): NavDirections = NavGraphPurchaseFlowsDirections.globalToEnterPinCodeFragment(card,
        definePinCode, dontFinger)

    public fun globalToWebview(title: String, url: String): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToWebview(title, url)

    public fun actionGlobalToTicketViewer(
      order: String?,
      ticket: String?,
      showPurchaseAnim: Boolean = false
    ): NavDirections = NavGraphPurchaseFlowsDirections.actionGlobalToTicketViewer(order, ticket,
        showPurchaseAnim)

    public fun actionGlobalToCommute20Success(order: String?): NavDirections =
        NavGraphPurchaseFlowsDirections.actionGlobalToCommute20Success(order)

    /**
     * The defaults mirror the data class, so a bare call gives TICKET with no location.
     */
    public fun actionContinueToSourceDestPicker(
      orderType: OrderType = OrderType.TICKET,
      location: TransitLocation? = null
    ): NavDirections = ActionContinueToSourceDestPicker(orderType, location)
  }
}
