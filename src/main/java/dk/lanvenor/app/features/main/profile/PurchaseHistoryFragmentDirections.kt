/*
 * Builds the navigation actions that leave the purchase history screen. Each action is a
 * NavDirections that pairs a destination action id with an argument Bundle. Callers get them only
 * through the companion factories. The two private data classes build a fresh Bundle each time
 * arguments is read, and choose putParcelable or putSerializable by checking at runtime which
 * interface Order implements.
 */
package dk.lanvenor.app.features.main.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.Order
import java.io.Serializable

class PurchaseHistoryFragmentDirections private constructor() {
    /**
     * The order is required for this action. If Order implements neither Parcelable nor
     * Serializable, reading arguments throws instead of navigating without it.
     */
    private data class ActionShowOrderDetail(
        val order: Order,
    ) : NavDirections {
        override val actionId: Int = R.id.action_show_order_detail

        override val arguments: Bundle
            @SuppressWarnings("CyclomaticComplexMetric")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    result.putParcelable("order", this.order as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
                    result.putSerializable("order", this.order as Serializable)
                } else {
                    throw UnsupportedOperationException(Order::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class OpenRefund(
        val orderId: String? = null,
        val order: Order? = null,
    ) : NavDirections {
        override val actionId: Int = R.id.open_refund

        override val arguments: Bundle
            @SuppressWarnings("CyclomaticComplexMetric")
            get() {
                val result = Bundle()
                // orderId is always written, so when it defaults to null the Bundle still contains
                // the key with a null string.
                result.putString("orderId", this.orderId)
                // Unlike the detail action, an Order that is neither Parcelable nor Serializable
                // is left out of the Bundle without error, and a null order is stored as a null
                // value under the order key.
                if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
                    result.putParcelable("order", this.order as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
                    result.putSerializable("order", this.order as Serializable?)
                }
                return result
            }
    }

    companion object {
        fun actionShowOrderDetail(order: Order): NavDirections = ActionShowOrderDetail(order)

        /**
         * This destination takes no arguments, so the action id alone is enough.
         */
        fun toRefundSelect(): NavDirections = ActionOnlyNavDirections(R.id.to_refundSelect)

        fun openRefund(orderId: String? = null, order: Order? = null): NavDirections = OpenRefund(orderId, order)
    }
}
