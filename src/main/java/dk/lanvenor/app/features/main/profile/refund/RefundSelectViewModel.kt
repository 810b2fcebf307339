/*
 * Loads the orders the refundable query returns and turns them into one flat list of tickets that
 * can be refunded, published on ticketsFlow for the picker. The orders are kept as well, so
 * orderOf can map a picked ticket back to the order the refund is made for. loadRefundables has to
 * succeed before orderOf finds anything, and each success replaces both the orders and the ticket
 * list.
 */
package dk.lanvenor.app.features.main.profile.refund

import androidx.lifecycle.ViewModel
import androidx.lifecycle.bindError
import androidx.lifecycle.bindLoading
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.canRefund
import dk.lanvenor.app.core.usecases.orders.GetOrdersUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn

/** The tickets the customer can refund, one row each, with the orders they belong to. */
@HiltViewModel
class RefundSelectViewModel @Inject constructor(
    private val getOrdersUseCase: GetOrdersUseCase,
) : ViewModel(), LoadingAware, ViewErrorAware {

    private var orders: List<Order> = emptyList()
    val ticketsFlow = MutableStateFlow<List<Ticket>>(emptyList())

    fun loadRefundables() {
        getOrdersUseCase.refundable()
            .bindLoading(this)
            .bindError(this)
            .onSuccess { result ->
                orders = result
                // Orders [a refundable, b not] and [c refundable] give [a, c]; an order with no
                // refundable tickets adds no row.
                ticketsFlow.value = result.flatMap { order -> order.tickets.filter { it.canRefund() } }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Matched by ticket id, so a copy of the ticket still finds its order; null when no loaded
     * order holds the id.
     */
    fun orderOf(ticket: Ticket): Order? = orders.firstOrNull { order -> order.tickets.any { it.id == ticket.id } }
}
