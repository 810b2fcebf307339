/*
 * Builds the navigation targets reachable from the Commute20 success screen. One local action
 * leads to the confirm destination and carries an Order. The global actions are passed through
 * unchanged to NavGraphPurchaseFlowsDirections. The private constructor leaves the companion
 * factories as the only entry points. The Order is packed into a Bundle only when the arguments
 * property is read.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lanvenor.app.NavGraphPurchaseFlowsDirections
import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.Order
import java.io.Serializable

class Commute20SuccessFragmentDirections private constructor() {
  /**
   * Being a data class, two instances holding equal orders compare equal.
   */
  private data class ActionSuccessToConfirm(
    val order: Order
  ) : NavDirections {
    override val actionId: Int = R.id.action_success_to_confirm

    /**
     * A fresh Bundle is built on every read of arguments, rather than being cached at
     * construction.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so an Order implementing both is stored as a
        // Parcelable. If Order implements neither, the exception is thrown when arguments is read,
        // not when the action is created.
        if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
          result.putParcelable("order", this.order as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
          result.putSerializable("order", this.order as Serializable)
        } else {
          throw UnsupportedOperationException(Order::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionSuccessToConfirm(order: Order): NavDirections = ActionSuccessToConfirm(order)

    fun globalToPaymentTypesFragment(): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToPaymentTypesFragment()

    fun globalToWebPaymentFragment(paymentUrl: String, addCard: Boolean): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToWebPaymentFragment(paymentUrl, addCard)

    /**
     * Both flags default to false, so callers that only pass a card get the plain PIN entry
     * variant.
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
     * The order and ticket ids may both be null, and showPurchaseAnim defaults to false.
     */
    fun actionGlobalToTicketViewer(
      order: String?,
      ticket: String?,
      showPurchaseAnim: Boolean = false
    ): NavDirections = NavGraphPurchaseFlowsDirections.actionGlobalToTicketViewer(order, ticket,
        showPurchaseAnim)

    /**
     * This reopens the same success screen with a new order id, which fromBundle then reads under
     * the key "order".
     */
    fun actionGlobalToCommute20Success(order: String?): NavDirections =
        NavGraphPurchaseFlowsDirections.actionGlobalToCommute20Success(order)
  }
}
