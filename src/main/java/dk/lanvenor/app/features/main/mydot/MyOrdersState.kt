/*
 * Holds the orders screen's visibility flags and order lists; the empty view depends only on the
 * two flags, never on whether the lists are empty.
 */
package dk.lanvenor.app.features.main.mydot

import dk.lanvenor.app.core.domain.model.Order

data class MyOrdersState(
    val showExpiredTickets: Boolean = false,
    val showActiveTickets: Boolean = false,
    val activeOrders: List<Order> = emptyList(),
    val inactiveOrders: List<Order> = emptyList(),
) {
    val showEmptyView: Boolean
        get() = (!showActiveTickets && !showExpiredTickets)
}
