/*
 * Loads a customer's orders from three sources (the active list, one order by id, or a fresh
 * purchase), filters their tickets for display, posts an opened event for orders that have
 * unopened tickets, and schedules a reload for when the earliest not-yet-valid ticket turns valid.
 * State flows carry the paging, scroll and display state and the loaded data for the UI to
 * collect. The init block starts a one-second heartbeat and reads the customer. Each load path
 * ends in setReloadTimer, which shares one reloadOrdersJob, so only the most recently scheduled
 * reload stays pending. onCleared stops the timer and that job.
 */
package dk.lanvenor.app.features.ticketviewer

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.bindLoading
import androidx.lifecycle.setLoading
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.arch.data.TrackingManager
import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.TicketHistoryEvent
import dk.lanvenor.app.core.domain.model.Zone
import dk.lanvenor.app.core.domain.model.zoneId
import dk.lanvenor.app.core.usecases.orders.GetOrdersUseCase
import dk.lanvenor.app.core.usecases.orders.PostTicketEventUseCase
import dk.lanvenor.app.core.usecases.user.GetCustomerUseCase
import dk.lanvenor.app.core.utilities.DotTime
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import timber.log.Timber

@HiltViewModel
class TicketViewModel @Inject constructor(
    private val getOrdersUseCase: GetOrdersUseCase,
    private val sharedPrefsRepository: SharedPrefsRepository,
    private val getCustomerUseCase: GetCustomerUseCase,
    private val postTicketEventUseCase: PostTicketEventUseCase,
    private val zoneMap: ZoneMap,
    private val trackingManager: TrackingManager,
) : ViewModel(), LoadingAware {

    val currentFragmentIndex = MutableStateFlow(0)
    val currentVisibleFragmentIndex = MutableStateFlow(0)
    val horizontalScrollPosition = MutableStateFlow(Pair(0.0f, 0))
    val currentScrollRel = MutableStateFlow(Pair(0.0f, 0))
    val snapEvent = MutableSharedFlow<Pair<TicketFragment, Boolean>>()
    val invisibilityCloak = MutableStateFlow(true)
    val colorInversion = MutableStateFlow(false)
    val activeOrders = MutableStateFlow<List<Order>>(listOf())
    /** The tickets of activeOrders that are shown, in page order. */
    val activeTickets = MutableStateFlow<List<Ticket>>(listOf())
    val singleOrder = MutableStateFlow<Order?>(null)
    val purchasedOrder = MutableStateFlow<Order?>(null)
    val purchaseTimeOut = MutableSharedFlow<String>()
    val orders = mutableMapOf<String, Order>()
    var customerPhone = ""
    val internetAvailability = MutableStateFlow(true)
    val heartbeat = MutableStateFlow(DotTime.nowDateTime().millis)
    /**
     * Runs as a daemon thread, so it does not keep the process alive. It is not tied to
     * viewModelScope, so it must be cancelled by hand.
     */
    private val timer = Timer("timeout", true)
    private var reloadOrdersJob: Job? = null
    var canOrderCommuterCards = false

    init {
        // Fires at once (0 ms delay) and then every 1000 ms, publishing the current epoch millis
        // so collectors can redraw time-dependent views each second.
        timer.scheduleAtFixedRate(
            object : TimerTask() {
                override fun run() {
                    heartbeat.value = DotTime.nowDateTime().millis
                }
            },
            0,
            1000,
        )
        invisibilityCloak.value = sharedPrefsRepository.useSecureAztec

        // The phone is stored as country code and number joined by one space.
        getCustomerUseCase.getCurrent().onSuccess {
            canOrderCommuterCards = it.canOrderCommuterCards()
            customerPhone = "${it.countryCode} ${it.phone}"
        }.launchIn(viewModelScope)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the heartbeat thread, which would otherwise keep firing after the view model is
        // gone.
        timer.cancel()
        reloadOrdersJob?.cancel()
    }

    /**
     * Checks active orders, then the single order, then the purchased order. Each one with a
     * NotYetValid ticket cancels and replaces the shared job, so the last match wins: a purchased
     * order overrides a single order, which overrides active orders. The delay is validFrom minus
     * now plus 1000 ms. For example, a ticket valid in 30 s gives 31000 ms. If validFrom has
     * already passed, the value is negative and delay returns at once.
     */
    private fun setReloadTimer() {
        // Cancels first, so that when no ticket is pending, a reload scheduled by an earlier load
        // is dropped.
        reloadOrdersJob?.cancel()

        activeOrders.value.flatMap { it.tickets }
            .filter { it.validityType == Ticket.Companion.ValidityType.NotYetValid }
            .minByOrNull { it.validFrom }?.let { nearestTicket ->
                val reloadIn = DateTime(nearestTicket.validFrom).millis - DotTime.nowDateTime().millis + 1000
                reloadOrdersJob?.cancel()
                reloadOrdersJob = viewModelScope.launch {
                    delay(reloadIn)
                    loadActiveOrders()
                }
                // Integer division truncates for the log only, so 31500 ms is shown as 31 seconds.
                Timber.d("Reloading active orders in ${(reloadIn / 1000).toInt().toDuration(DurationUnit.SECONDS)}")
            }

        singleOrder.value?.tickets?.filter { it.validityType == Ticket.Companion.ValidityType.NotYetValid }
            ?.minByOrNull { it.validFrom }?.let { nearestTicket ->
                val orderId = nearestTicket.orderId ?: ""
                val reloadIn = DateTime(nearestTicket.validFrom).millis - DotTime.nowDateTime().millis + 1000
                reloadOrdersJob?.cancel()
                reloadOrdersJob = viewModelScope.launch {
                    delay(reloadIn)
                    loadSingleOrder(orderId)
                }
                Timber.d("Reloading single order in ${(reloadIn / 1000).toInt().toDuration(DurationUnit.SECONDS)}")
            }

        purchasedOrder.value?.tickets?.filter { it.validityType == Ticket.Companion.ValidityType.NotYetValid }
            ?.minByOrNull { it.validFrom }?.let { nearestTicket ->
                val orderId = nearestTicket.orderId ?: ""
                val reloadIn = DateTime(nearestTicket.validFrom).millis - DotTime.nowDateTime().millis + 1000
                reloadOrdersJob?.cancel()
                reloadOrdersJob = viewModelScope.launch {
                    delay(reloadIn)
                    // Clears the purchase before reloading, so the refreshed order is shown
                    // through singleOrder instead.
                    purchasedOrder.emit(null)
                    loadSingleOrder(orderId)
                }
                Timber.d("Reloading new order in ${(reloadIn / 1000).toInt().toDuration(DurationUnit.SECONDS)}")
            }
    }

    fun setInternetAvailable(available: Boolean) {
        // On a MutableStateFlow, tryEmit always succeeds and just sets the value.
        internetAvailability.tryEmit(available)
    }

    /**
     * Builds the page list order by order. It keeps tickets whose showUntil is null or still in
     * the future, drops dismissed ids and invalid Commuter20 tickets, and sorts each order's
     * tickets by validityType before appending them. When showTicketId matches a kept ticket, that
     * page becomes visible.
     */
    fun loadActiveOrders(showTicketId: String? = null) {
        getOrdersUseCase.active().onSuccess { orders ->
            val tickets = mutableListOf<Ticket>()
            orders.forEach { order ->
                tickets.addAll(order.tickets.filter {
                    it.showUntil?.after(
                        DotTime.nowDateTime().toDate(),
                    ) ?: true
                }.filter { !sharedPrefsRepository.dismissedTicketIds.contains(it.id) }.filter {
                    // Hide invalid Commuter20 tickets
                    !(!it.valid && it.ticketType == Ticket.Companion.TicketType.Commuter20)
                }.sortedBy { it.validityType })
                // Runs for every fetched order, even one whose tickets were all filtered out.
                markOrderAsRead(order)
            }

            activeOrders.value = orders
            activeTickets.value = tickets
            val i = tickets.indexOfFirst { it.id == showTicketId }
            // When no ticket matches, indexOfFirst gives -1 and the visible page is left
            // unchanged.
            if (i >= 0) currentVisibleFragmentIndex.value = i

            setReloadTimer()
        }.launchIn(viewModelScope)
    }

    fun loadSingleOrder(orderId: String, useCached: Boolean = true) {
        getOrdersUseCase.single(orderId).onSuccess {
            singleOrder.value = it
            // A single order always opens on its first ticket.
            currentVisibleFragmentIndex.value = 0

            markOrderAsRead(it)

            setReloadTimer()
        }.launchIn(viewModelScope)
    }

    fun loadNewOrder(orderId: String) {
        getOrdersUseCase.newPurchase(orderId).bindLoading(this).onSuccess {
            // A status state of 0 emits the id on purchaseTimeOut and stops there, with no page
            // reset, count increment or reload scheduling. A null orderStatus does not equal 0, so
            // that order is shown.
            if (it.orderStatus?.state == 0) {
                purchaseTimeOut.emit(orderId)
                return@onSuccess
            }
            purchasedOrder.emit(it)
            currentVisibleFragmentIndex.value = 0
            incrementPurchaseCount()

            markOrderAsRead(it)

            setReloadTimer()
        }.launchIn(viewModelScope)
    }

    fun waitAndReloadNewOrder(orderId: String) {
        // Shows loading at once for the 5000 ms wait. bindLoading in loadNewOrder then drives the
        // loading state during the fetch.
        setLoading(true)
        Handler(Looper.getMainLooper()).postDelayed(
            {
                loadNewOrder(orderId)
            },
            5000,
        )
    }

    private fun incrementPurchaseCount() {
        // A plain read-then-write of the stored counter, with no guard against concurrent
        // increments.
        val current = sharedPrefsRepository.purchaseCount
        sharedPrefsRepository.purchaseCount = current + 1
    }

    //TICKET EVENTS

    fun markAsRead(ticketId: String) {
        val order = getOrderInfo(ticketId)
        if (order != null) {
            markOrderAsRead(order)
        }
    }

    private fun markOrderAsRead(order: Order) {
        // Posts one event for the whole order when at least one ticket has no TYPE_TICKET_OPENED
        // entry in its history, so orders that are already fully opened make no call.
        if (order.tickets.any { t -> t.ticketHistory.none { it.eventType == TicketHistoryEvent.TYPE_TICKET_OPENED } }) {
            postTicketEventUseCase.markAsOpened(order = order).launchIn(viewModelScope)
        }
    }

    fun getOrderInfo(ticketId: String): Order? {
        // Only the active-orders search checks the ticket id. Otherwise it falls back to
        // singleOrder and then purchasedOrder, whether or not they contain the ticket.
        return activeOrders.value.firstOrNull { it.tickets.any { t -> t.id == ticketId } }
            ?: singleOrder.value
            ?: purchasedOrder.value
    }

    fun getZoneById(id: Int): Zone {
        return try {
            // A missing id and any exception from reading zoneMap both yield Zone.errorZone(id),
            // so callers always get a Zone.
            zoneMap.zones.firstOrNull { it.zoneId == id } ?: Zone.errorZone(id)
        } catch (e: Throwable) {
            Zone.errorZone(id)
        }
    }

    fun getZonesById(ids: List<Int>): List<Zone> {
        return try {
            // Results follow ascending id order, for example [3, 1, 2] maps to zones 1, 2, 3. Any
            // failure returns an empty list.
            ids.sorted().map { getZoneById(it) }
        } catch (e: Throwable) {
            emptyList()
        }
    }
}
