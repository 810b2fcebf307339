/*
 * Holds one purchase as decoded from JSON, with the serialized names set by each SerialName and
 * the purchase date read through DateSerializer, and turns its tickets into display text. The
 * description property counts the tickets by type into three groups and joins translated, singular
 * or plural labels for an order with more than one ticket. For a single ticket it uses that
 * ticket's own description. isRefunded reads the optional order status, and extractOrderId writes
 * this order's id into every ticket it holds.
 */
package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.core.data.network.serialization.DateSerializer
import dk.lanvenor.app.core.domain.model.Ticket.Companion.TicketType
import dk.lanvenor.app.features.nstack.Translation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * A single [Order] with its [Ticket]s and information about the purchase
 */
@Serializable
data class Order(
    @SerialName("OrderStatus")
    val orderStatus: OrderStatus?,

    @SerialName("Tickets")
    val tickets: List<Ticket>,

    val id: String,

    @SerialName("CustomerAtPurchase")
    val customer: Customer,

    @SerialName("PurchaseDate")
    @Serializable(with = DateSerializer::class)
    val purchaseDate: Date,

    @SerialName("Price")
    val price: Int,

    @SerialName("TransactionNumber")
    val transactionNumber: String,

    val orderID: String? = null,

    @SerialName("CreditCard")
    val creditCard: CreditCard,

    @SerialName("MobilePayTransactionNumber")
    val mobilePayNumber: String? = null
) : java.io.Serializable {

    /**
     * Changes the Ticket objects in the list in place, so any other holder of these tickets sees
     * the new orderId. It copies id, not the optional orderID.
     */
    fun extractOrderId() {
        for (ticket in tickets) {
            ticket.orderId = this.id
        }
    }

    // Establish a good description of the order based on the tickets.

    val description: String
        get() {
            // An order with more than one ticket gets a count summary. An order with zero or one
            // ticket falls through to the per-ticket description below.
            if (tickets.size > 1) {
                var countZone = 0
                var countCommuter = 0
                var countCityPass = 0

                for (ticket in tickets) {
                    when (ticket.ticketType) {
                        // Types that reach the else branch are not counted. If a multi-ticket
                        // order holds only such types, every count stays zero and the result is an
                        // empty string.
                        TicketType.Zone, TicketType.Relation, TicketType.AddonFirst, TicketType.AddonZone, TicketType.Bicycle, TicketType.WeekendEast, TicketType.WeekendWest, TicketType.WeekendSouth, TicketType.Event -> countZone++
                        TicketType.Commuter, TicketType.Commuter20 -> countCommuter++
                        TicketType.CityPass, TicketType.CityPassPlus, TicketType.CityPassExtra, TicketType.CityPassWest, TicketType.CityPassSouth -> countCityPass++
                        else -> Unit
                    }
                }

                val sb = StringBuilder()

                // For example, 2 zone tickets, 1 commuter and no city pass give "2 " plus
                // ticketsLabel, then ", 1 " plus commuterCardLabel.
                if (countZone > 0) {
                    sb.append(countZone.toString())
                        .append(" ")
                        .append(
                            if (countZone == 1)
                                Translation.purchasehistory.ticketLabel
                            else
                                Translation.purchasehistory.ticketsLabel
                        )
                }

                if (countCommuter > 0) {
                    // Adds the separator only when an earlier group was already written, so the
                    // text never starts with a comma.
                    if (sb.isNotEmpty()) sb.append(", ")

                    sb.append(countCommuter.toString())
                        .append(" ")
                        .append(
                            if (countCommuter == 1)
                                Translation.purchasehistory.commuterCardLabel
                            else
                                Translation.purchasehistory.commuterCardsLabel
                        )
                }

                if (countCityPass > 0) {
                    if (sb.isNotEmpty()) sb.append(", ")

                    sb.append(countCityPass.toString())
                        .append(" ")
                        .append(
                            if (countCityPass == 1)
                                Translation.purchasehistory.cityPassLabel
                            else
                                Translation.purchasehistory.cityPassesLabel
                        )
                }

                return sb.toString()
            }

            // An empty ticket list gives an empty description.
            val ticket = tickets.firstOrNull()
            return if (ticket != null) {
                // Commuter20 tickets use a separate description method, and every other type uses
                // the general one.
                if (ticket.ticketType == TicketType.Commuter20)
                    ticket.getCommuter20Description()
                else
                    ticket.getTicketDescription()
            } else ""
        }

    /**
     * Returns false when the status or its refunded amount is null. Any positive refund, even a
     * partial one, counts as refunded.
     */
    fun isRefunded(): Boolean = orderStatus?.refundedAmount?.let { it > 0 } ?: false

    companion object {
        /**
         * The mock has no tickets, so its description is empty, and it counts as refunded because
         * refundedAmount is above zero.
         */
        val mock = Order(
            orderStatus = OrderStatus(state = 5, paidAmount = 23121, refundedAmount = 1231, remainingAmount = 12312),
            tickets = listOf(),
            id = "id",
            customer = Customer.mock,
            purchaseDate = Date(),
            price = 1231,
            transactionNumber = "number",
            creditCard = CreditCard.mobilePay,
        )
    }

    /**
     * Only two outcomes exist here, and only AlternativeRoutes carries data, as a list of
     * CardResult routes.
     */
    sealed class ValidationResult {
        data class AlternativeRoutes(val routes: List<CardResult>) : ValidationResult()
        object CanRenew : ValidationResult()
    }
}
