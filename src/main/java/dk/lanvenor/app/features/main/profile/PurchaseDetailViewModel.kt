package dk.lanvenor.app.features.main.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.bindError
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.canRefund
import dk.lanvenor.app.core.domain.model.canRenew
import dk.lanvenor.app.core.usecases.orders.GetOrdersUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn

/**
 * The receipt of one order. The order it opens with is shown at once and then replaced by the
 * server's current state of it (a refund or a travel day since changes it).
 */
@HiltViewModel
class PurchaseDetailViewModel @Inject constructor(
    private val getOrdersUseCase: GetOrdersUseCase,
) : ViewModel(), ViewErrorAware {

    val orderFlow = MutableStateFlow<Order?>(null)

    fun setOrder(order: Order) {
        if (orderFlow.value?.id == order.id) return
        orderFlow.value = order
        refresh()
    }

    fun refresh() {
        val id = orderFlow.value?.id ?: return
        getOrdersUseCase.single(id)
            .bindError(this)
            .onSuccess { orderFlow.value = it }
            .launchIn(viewModelScope)
    }

    /** The ticket a refund is about, when the order has one that can be refunded. */
    fun refundableTicket(order: Order): Ticket? =
        if (order.isRefunded()) null else order.tickets.firstOrNull { it.canRefund() }

    /** The commuter card or Commute20 card that can be renewed, if any. */
    fun renewableTicket(order: Order): Ticket? = order.tickets.firstOrNull { it.canRenew() }
}
