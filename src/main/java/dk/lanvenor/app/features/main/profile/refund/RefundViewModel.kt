package dk.lanvenor.app.features.main.profile.refund

import androidx.lifecycle.ViewModel
import androidx.lifecycle.bindError
import androidx.lifecycle.bindLoading
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.arch.data.TrackingManager
import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.canRefund
import dk.lanvenor.app.core.domain.model.isRefunded
import dk.lanvenor.app.core.usecases.orders.GetOrdersUseCase
import dk.lanvenor.app.core.usecases.orders.GetRefundAmountUseCase
import dk.lanvenor.app.core.usecases.orders.RefundOrderUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn

/**
 * One order's refund: the tickets it refunds, the amount the server offers for them, and the
 * refund itself. The server refunds the whole order, so every ticket not yet refunded is listed.
 */
@HiltViewModel
class RefundViewModel @Inject constructor(
    private val refundAmountUseCase: GetRefundAmountUseCase,
    private val refundOrderUseCase: RefundOrderUseCase,
    private val getOrdersUseCase: GetOrdersUseCase,
    private val zoneMap: ZoneMap,
) : ViewModel(), ViewErrorAware, LoadingAware {

    @Inject
    lateinit var trackingManager: TrackingManager

    val orderFlow = MutableStateFlow<Order?>(null)

    /** The ticket the refund is about (the first refundable one), for the card shown on top. */
    val refundableTicket = MutableStateFlow<Ticket?>(null)
    val ticketsFlow = MutableStateFlow<List<Ticket>>(emptyList())

    /** In øre; null until the server has answered. */
    val refundAmountFlow = MutableStateFlow<Int?>(null)
    val refundSuccessFlow = MutableStateFlow<Boolean?>(null)

    fun setOrder(order: Order) {
        orderFlow.value = order
        ticketsFlow.value = order.tickets.filterNot { it.isRefunded() }
        refundableTicket.value = order.tickets.firstOrNull { it.canRefund() } ?: ticketsFlow.value.firstOrNull()
        loadRefundAmount(order.id)
    }

    /** For a refund opened with an order id only. */
    fun loadOrder(orderId: String) {
        getOrdersUseCase.single(orderId)
            .bindLoading(this)
            .bindError(this)
            .onSuccess { orderFlow.value = it }
            .launchIn(viewModelScope)
    }

    private fun loadRefundAmount(orderId: String) {
        refundAmountFlow.value = null
        refundAmountUseCase.check(orderId)
            .bindError(this)
            .onSuccess { refundAmountFlow.value = it }
            .launchIn(viewModelScope)
    }

    fun refundOrder() {
        val order = orderFlow.value ?: return
        refundOrderUseCase.refund(order.id)
            .bindLoading(this)
            .bindError(this)
            .onSuccess {
                trackingManager.trackRefund(order, "app")
                refundSuccessFlow.value = it
            }
            .launchIn(viewModelScope)
    }

    /** The zone's name on the map, or "" when the map doesn't know it. */
    fun zoneName(zoneId: Int): String = try {
        zoneMap.getZoneById(zoneId)?.name.orEmpty()
    } catch (e: Throwable) {
        ""
    }
}
