package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tracks ticket state
 *
 * @param state current state of ticket
 * @param paidAmount amount paid for ticket
 * @param refundedAmount amount refunded back for ticket
 * @param remainingAmount remaining amount on ticket
 */
@Serializable
data class OrderStatus(
    @SerialName("State") var state: Int,
    @SerialName("PaidAmount") var paidAmount: Int,
    @SerialName("RefundedAmount") var refundedAmount: Int,
    @SerialName("RemainingAmount") var remainingAmount: Int,
) : java.io.Serializable {
    /**
     * Allowed values for state. State is a plain Int, so nothing here rejects numbers outside 0 to
     * 5, and a new state needs a new constant.
     */
    companion object {
        const val Ordered = 0
        const val Reserved = 1
        const val Paid = 2
        const val Refunded = 3
        const val Canceled = 4
        const val Deactivated = 5
    }
}
