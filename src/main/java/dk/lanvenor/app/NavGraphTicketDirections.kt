/*
 * Creates the navigation action from the ticket screen to the refund screen. Callers get it from
 * ticketToRefund; the private data class gives the action id and packs the optional order and
 * order id into a Bundle under the keys "order" and "orderId".
 */
package dk.lanvenor.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lanvenor.app.core.domain.model.Order
import java.io.Serializable

class NavGraphTicketDirections private constructor() {
  private data class TicketToRefund(
    public val order: Order? = null,
    public val orderId: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.ticket_to_refund

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The order is stored as a Parcelable if Order implements that interface, otherwise as a
        // Serializable. If Order implements neither, no "order" key is written, while "orderId" is
        // always written, even when it is null.
        if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
          result.putParcelable("order", this@TicketToRefund.order as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
          result.putSerializable("order", this@TicketToRefund.order as Serializable?)
        }
        result.putString("orderId", this@TicketToRefund.orderId)
        return result
      }
  }

  public companion object {
    public fun ticketToRefund(order: Order? = null, orderId: String? = null): NavDirections =
        TicketToRefund(order, orderId)
  }
}
