/*
 * Loads the user's orders, splits them into active and inactive lists, and exposes them for the
 * screen as flows, along with the unread-message count and two visibility flags. getActiveOrders
 * is the hub: on each successful load it sets the commuter tracking flag and fills both order
 * lists, then decideWhatToShow derives the flags and may emit one ticket to open, and setTimer
 * schedules a forced reload. dismissTicket and the timer both call getActiveOrders again, and
 * reloadOrdersJob holds the single pending reload, which is cancelled on each reschedule and when
 * the view model is cleared.
 */
package dk.lanvenor.app.features.main.mydot

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dk.lanvenor.app.arch.data.TrackingManager
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.Ticket.Companion.ValidityType
import dk.lanvenor.app.core.usecases.messages.NewMessagesUseCase
import dk.lanvenor.app.core.usecases.orders.DismissExpiredTicketUseCase
import dk.lanvenor.app.core.usecases.orders.GetOrdersUseCase
import dk.lanvenor.app.core.utilities.DotTime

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
class MyDotViewModel @Inject constructor(
    private val newMessagesUseCase: NewMessagesUseCase,
    private val getOrdersUseCase: GetOrdersUseCase,
    private val dismissExpiredTicketUseCase: DismissExpiredTicketUseCase,
    private val sharedPrefsRepository: SharedPrefsRepository,
    private val trackingManager: TrackingManager
) : ViewModel() {

    val newMessagesFlow = MutableStateFlow(0)
    val activeOrdersFlow = MutableStateFlow<List<Order>>(emptyList())
    val inactiveOrdersFlow = MutableStateFlow<List<Order>>(emptyList())
    /**
     * Has no replay, so an emitted ticket reaches only collectors subscribed at that moment and is
     * dropped if there are none.
     */
    val openTicketFlow = MutableSharedFlow<Ticket>()
    val showMyTicketsFlow = MutableStateFlow<Boolean>(false)
    val showExTicketsFlow = MutableStateFlow<Boolean>(false)

    fun getUnreadCount(forceUpdate: Boolean=false) {
        newMessagesUseCase
            .getNewCount(forceUpdate)
            .onSuccess { newMessagesFlow.value = it }
            .launchIn(viewModelScope)
    }

    fun getActiveOrders(force: Boolean=false) {
        getOrdersUseCase
            .active(force)
            .onSuccess { list ->
                val isCommuter = list.any { it.tickets.any { it.ticketType == Ticket.Companion.TicketType.Commuter } }
                trackingManager.isCommuter = isCommuter

                // An order counts as inactive when any of its tickets is an expired Commuter or
                // Commuter20, and its other tickets move to the inactive list with it.
                inactiveOrdersFlow.value =
                    list.filter {
                        it.tickets.any {
                            it.validityType == ValidityType.Expired &&
                                    (it.ticketType == Ticket.Companion.TicketType.Commuter || it.ticketType == Ticket.Companion.TicketType.Commuter20)
                        }
                    }
                // Must run after the inactive assignment because it reads that list; membership is
                // tested by Order equality.
                activeOrdersFlow.value =
                    list.filter { !inactiveOrdersFlow.value.contains(it) }
                // Both steps read the lists just assigned above, so they must stay after them.
                decideWhatToShow()
                setTimer()
            }
            .launchIn(viewModelScope)
    }
    private var reloadOrdersJob : Job? = null

    override fun onCleared() {
        super.onCleared()
        reloadOrdersJob?.cancel()
    }

    private fun setTimer() {
        reloadOrdersJob?.cancel()
        // Reload one second after the earliest not-yet-valid ticket becomes valid
        val nextUpdateIn = activeOrdersFlow.value
            .flatMap { it.tickets }
            .filter { it.validityType == ValidityType.NotYetValid }
            .minByOrNull { it.validFrom }?.let { ticket ->
                DateTime(ticket.validFrom).millis - DotTime.nowDateTime().millis + 1000
            }
        // For example, if the earliest ticket's validFrom is 10:00:00 and now is 09:59:30,
        // nextUpdateIn is 31000 ms; delay returns immediately for zero or negative values.
        if (nextUpdateIn!=null) {
            reloadOrdersJob = viewModelScope.launch {
                delay(nextUpdateIn)
                getActiveOrders(true)
            }
            // Integer division truncates to whole seconds, so 31500 ms logs as 31s.
            Timber.d("Reloading active orders in ${(nextUpdateIn / 1000).toInt().toDuration(
                DurationUnit.SECONDS)}")
        }
    }

    fun dismissTicket(t: Ticket) {
        dismissExpiredTicketUseCase
            .dismiss(t)
            .onSuccess {
                // Reloads without forcing once the dismissal succeeds.
                getActiveOrders()
            }
            .launchIn(viewModelScope)
    }

    private suspend fun decideWhatToShow() {
        val activeTickets = arrayListOf<Ticket>()
        activeOrdersFlow.value.forEach { activeTickets += it.tickets }
        // A one-shot flag that is cleared before the emit, so one setting opens at most one valid
        // active ticket.
        if (sharedPrefsRepository.showTicket) {
            sharedPrefsRepository.showTicket = false
            activeTickets.firstOrNull { it.validityType == ValidityType.Valid }?.let {
                openTicketFlow.emit(it)
            }
        }
        // apply mutates activeTickets itself, so the inactive orders' tickets are appended after
        // the open-ticket check has used the active-only list.
        val allTickets = activeTickets.apply {
            addAll(inactiveOrdersFlow.value.flatMap { it.tickets }) }

        val c = allTickets.filter { it.ticketType == Ticket.Companion.TicketType.Commuter && it.validityType != ValidityType.Expired }
        val cExpired = allTickets.filter { it.ticketType == Ticket.Companion.TicketType.Commuter && it.validityType == ValidityType.Expired }
        val c20 = allTickets.filter { it.ticketType == Ticket.Companion.TicketType.Commuter20 && it.validityType != ValidityType.Expired }
        val c20Expired = allTickets.filter { it.ticketType == Ticket.Companion.TicketType.Commuter20 && it.validityType == ValidityType.Expired }
        val o = allTickets.filter { it.ticketType != Ticket.Companion.TicketType.Commuter && it.ticketType != Ticket.Companion.TicketType.Commuter20 }
        // My tickets show if any non-commuter ticket of any validity exists, or any non-expired
        // Commuter or Commuter20 ticket.
        showMyTicketsFlow.value = o.isNotEmpty() || c.isNotEmpty() || c20.isNotEmpty()
        // The expired section shows only when an expired Commuter or Commuter20 ticket exists in
        // either list.
        showExTicketsFlow.value = cExpired.isNotEmpty() || c20Expired.isNotEmpty()
    }
}
