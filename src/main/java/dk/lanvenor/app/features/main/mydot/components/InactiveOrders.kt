/*
 * Composable that lists every ticket of every given order as a SmallTicketItem under an uppercased
 * expired header, from the top. Tickets are flattened in order, then ticket order, and the list is
 * rebuilt only when the orders list changes. Each row passes its own ticket to onTicketClick or
 * onDismissTicketClick.
 */
package dk.lanvenor.app.features.main.mydot.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.features.nstack.Translation

/**
 * Orders holding an expired commuter or Commute20 card, kept as shortcuts to renew until dismissed.
 */
@Composable
fun InactiveOrders(
    orders: List<Order>,
    modifier: Modifier = Modifier,
    onTicketClick: (ticket: Ticket) -> Unit,
    onDismissTicketClick: (ticket: Ticket) -> Unit,
) {
    val tickets = remember(orders) { orders.flatMap { it.tickets } }
    Column(modifier = modifier, verticalArrangement = Arrangement.Top) {
        Text(text = Translation.tickethome.expiredLabel.uppercase(), style = Theme.typography.overline)
        for (ticket in tickets) {
            SmallTicketItem(
                ticket = ticket,
                onClick = { onTicketClick(ticket) },
                onDelete = { onDismissTicketClick(ticket) }
            )
        }
    }
}
