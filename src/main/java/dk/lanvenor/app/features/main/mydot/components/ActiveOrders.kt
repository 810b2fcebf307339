/*
 * Shows every ticket from all the given orders in one top-aligned column. Each ticket becomes
 * either a commuter card with open and activate actions or a compact item with a delete action.
 * Each ticket's order is looked up again by id, so the order callbacks can receive null.
 */
package dk.lanvenor.app.features.main.mydot.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.Ticket

@Composable
fun ActiveOrders(
    orders: List<Order>,
    modifier: Modifier = Modifier,
    onShowOrderHistoryClick: (Order?) -> Unit,
    onActivateClick: (Order?) -> Unit,
    onTicketClick: (ticket: Ticket) -> Unit,
    onDismissTicket: (ticket: Ticket) -> Unit
) {
    // The flattened list is recomputed only when an unequal orders list arrives. Tickets stay
    // grouped by order, in each order's own sequence.
    val ticketsList = remember(orders) { orders.flatMap { it.tickets } }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        for (ticket in ticketsList) {
            // This is a linear search for each ticket. When no order's id matches the ticket's
            // orderId, the result is null and that null is passed to the history and activate
            // callbacks.
            val order = orders.firstOrNull { it.id == ticket.orderId }
            when {
                // A Commuter20 ticket whose validity is Expired falls through to the small item,
                // as does any other ticket type.
                isCommuter20AndNotExpired(ticket) -> {
                    Commuter20Item(
                        ticket = ticket,
                        onClick = { onTicketClick(ticket) },
                        onOpen = { onShowOrderHistoryClick(order) },
                        onActivate = { onActivateClick(order) }
                    )
                }

                else -> {
                    SmallTicketItem(
                        ticket = ticket,
                        onClick = { onTicketClick(ticket) },
                        onDelete = { onDismissTicket(ticket) }
                    )
                }
            }
        }
    }
}

/**
 * Any validity other than Expired counts as usable, so only that one value excludes a Commuter20
 * ticket.
 */
private fun isCommuter20AndNotExpired(ticket: Ticket): Boolean {
    return ticket.ticketType == Ticket.Companion.TicketType.Commuter20 &&
        ticket.validityType != Ticket.Companion.ValidityType.Expired
}
