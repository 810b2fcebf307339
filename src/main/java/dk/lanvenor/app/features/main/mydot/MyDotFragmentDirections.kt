package dk.lanvenor.app.features.main.mydot

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lanvenor.app.NavGraphLandingDirections
import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.Ticket
import java.io.Serializable

class MyDotFragmentDirections private constructor() {
  private data class ShowActivateCommute20(
    val order: Order
  ) : NavDirections {
    override val actionId: Int = R.id.show_activate_commute20

    override val arguments: Bundle
      get() {
        val result = Bundle()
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

  private data class ShowSingleTicket(
    val order: String?,
    val ticket: String?,
    val showPurchaseAnim: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.show_single_ticket

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("order", this.order)
        result.putString("ticket", this.ticket)
        result.putBoolean("showPurchaseAnim", this.showPurchaseAnim)
        return result
      }
  }

  companion object {
    fun showActivateCommute20(order: Order): NavDirections = ShowActivateCommute20(order)

    fun showSingleTicket(
      order: String?,
      ticket: String?,
      showPurchaseAnim: Boolean = false
    ): NavDirections = ShowSingleTicket(order, ticket, showPurchaseAnim)

    fun actionShowPurchase(deeplink: Uri? = null, renew: Ticket? = null): NavDirections =
        NavGraphLandingDirections.actionShowPurchase(deeplink, renew)

    fun actionShowMyDot(): NavDirections = NavGraphLandingDirections.actionShowMyDot()
  }
}
