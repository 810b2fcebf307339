/*
 * Loads the user's orders and turns them into a flat list for the purchase history screen, with
 * month headers between groups. getOrders runs the all-orders flow, filters and sorts the result
 * newest first, inserts headers and publishes the list in orderFlow. Orders with no tickets count
 * as all-card and are dropped as well. getRefundables separately publishes refundable orders in
 * refundableOrdersFlow. Both flows are collected in viewModelScope, so they stop when the view
 * model is cleared.
 */
package dk.lanvenor.app.features.main.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.bindLoading
import androidx.lifecycle.emitViewError
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.ui.errorhandling.ViewError
import dk.lanvenor.app.core.usecases.orders.GetOrdersUseCase
import dk.lanvenor.app.core.usecases.settings.PaymentSettingsUseCase
import dk.lanvenor.app.core.utilities.longMonthFormat
import dk.lanvenor.app.features.nstack.Translation
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn

@HiltViewModel
class PurchaseHistoryViewModel @Inject constructor(
    private val getOrdersUseCase: GetOrdersUseCase,
    private val paymentSettingsUseCase: PaymentSettingsUseCase,
) : ViewModel(), ViewErrorAware, LoadingAware {
    val orderFlow = MutableStateFlow<List<PurchaseListItem>>(listOf())
    var refundableOrdersFlow = MutableStateFlow<List<Order>>(listOf())
    /**
     * Asked of the settings use case on every read rather than cached here.
     */
    val refundEnabled: Boolean get() = paymentSettingsUseCase.isRefundEnabled()

    fun getOrders() {
        getOrdersUseCase.all()
            .bindLoading(this)
            .onSuccess { orders ->
                orderFlow.value = addHeaders(filter(orders))
            }
            .onError {
                // Only a failure of the all-orders load is reported to the view. getRefundables
                // has no error branch, so on failure refundableOrdersFlow keeps its last value.
                this.emitViewError(ViewError("", Translation.purchasehistory.errorLabel))
            }
            .launchIn(viewModelScope)
    }

    fun getRefundables() {
        getOrdersUseCase.refundable()
            .onSuccess { orders ->
                refundableOrdersFlow.value = orders
            }
            .launchIn(viewModelScope)
    }

    // Drops orders that hold only card tickets, newest purchase first.
    private fun filter(orders: List<Order>): List<Order> =
        orders
            .filterNot { order ->
                order.tickets.all { ticket ->
                    ticket.ticketType == Ticket.Companion.TicketType.CompanyCard || ticket.ticketType == Ticket.Companion.TicketType.YouthCard || ticket.ticketType == Ticket.Companion.TicketType.BusinessCard
                }
            }
            .sortedWith { o1, o2 ->
                when {
                    // Returning 1 when o1 is earlier places it later, which gives descending
                    // purchase dates. Equal dates keep their input order because sortedWith is
                    // stable.
                    o1.purchaseDate.before(o2.purchaseDate) -> 1
                    o1.purchaseDate.after(o2.purchaseDate) -> -1
                    else -> 0
                }
            }

    /**
     * Expects orders already sorted, so each change in the formatted month starts a new group.
     * Example: March, March, February gives header March, order, order, header February, order. A
     * header is always added first, so empty input still yields one header item and no orders.
     */
    private fun addHeaders(orders: List<Order>): List<PurchaseListItem> {
        val temp = mutableListOf<PurchaseListItem>()
        val firstOrder = orders.firstOrNull()
        var currentMonth = firstOrder?.let { it.purchaseDate.longMonthFormat() }.orEmpty()
        temp.add(PurchaseListItem(null, currentMonth))
        orders.forEach { order ->
            val orderMonth = order.purchaseDate.longMonthFormat()
            if (!orderMonth.contentEquals(currentMonth)) {
                temp.add(PurchaseListItem(null, orderMonth))
                currentMonth = orderMonth
            }
            temp.add(PurchaseListItem(order, null))
        }
        return temp
    }

    /**
     * As addHeaders builds them, each item carries either an order or a month header, never both.
     */
    inner class PurchaseListItem(
        var order: Order?,
        var monthHeader: String?,
    )
}
