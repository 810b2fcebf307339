package dk.lanvenor.app.features.main.mydot

import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.Ticket

/**
 * What the My tickets list can ask for. Every callback defaults to a no-op.
 */
data class MyOrdersActions(
    val onShowOrderHistoryClick: (Order?) -> Unit = {},
    val onActivateClick: (Order?) -> Unit = {},
    val onTicketClick: (Ticket) -> Unit = {},
    val onDismissTicketClick: (Ticket) -> Unit = {},
)
