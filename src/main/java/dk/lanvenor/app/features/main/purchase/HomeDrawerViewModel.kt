/*
 * Loads the current customer, the events and the active orders as soon as it is created, and
 * exposes the results as flows for the home drawer screen to collect. Each use-case flow is
 * collected in viewModelScope, so collection ends when the ViewModel is cleared. Only success
 * values change any state. Map taps are turned into transit locations through findClickedLocation.
 * The info-screen checks read view counters from shared preferences.
 */
package dk.lanvenor.app.features.main.purchase

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.model.Event
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.TransitLocation
import dk.lanvenor.app.core.usecases.map.FindStopUseCase
import dk.lanvenor.app.core.usecases.orders.GetOrdersUseCase
import dk.lanvenor.app.core.usecases.tickets.GetEventsUseCase
import dk.lanvenor.app.core.usecases.user.GetCustomerUseCase
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import timber.log.Timber

@HiltViewModel
class HomeDrawerViewModel @Inject constructor(
    private val getCustomerUseCase: GetCustomerUseCase,
    private val getEventTicketUseCase: GetEventsUseCase,
    private val findStopUseCase: FindStopUseCase,
    private val sharedPrefsRepository: SharedPrefsRepository,
    private val getOrdersUseCase: GetOrdersUseCase
) : ViewModel() {
    /**
     * This stays null until the customer loads. canOrderCards() maps null to false, so any call
     * made before loading returns false.
     */
    private var canOrderCards: Boolean? = null
    /**
     * With no replay and a one-slot buffer that drops the oldest value, emit never suspends. A
     * slow collector gets only the latest location, and taps that arrive while nobody is
     * collecting are lost.
     */
    val clickedLocationFlow = MutableSharedFlow<TransitLocation>(0, 1, BufferOverflow.DROP_OLDEST)
    val eventsFlow = MutableStateFlow<List<Event>>(emptyList())
    val showNavigationHelp = MutableStateFlow<Boolean>(false)

    init {
        getCustomerUseCase.getCurrent().onSuccess {
            canOrderCards = it.canOrderCommuterCards()
            Timber.i("Customer loaded, birthday: ${it.birthday}")
        }.launchIn(viewModelScope)

        // Each call starts its own collection, so the order of these calls does not set the order
        // in which results arrive.
        getActiveEvents()
        getActiveOrders()
    }

    private fun getActiveEvents() {
        getEventTicketUseCase.getEvents().onSuccess {
            // Deactivated events are removed, so three events with one deactivated publish a list
            // of two.
            eventsFlow.value = it.filter { event -> !event.deactivated }
        }.launchIn(viewModelScope)
    }

    private fun getActiveOrders() {
        getOrdersUseCase.active().onSuccess {
            // This is true when at least one active order exists. An empty result hides the help
            // again.
            showNavigationHelp.value = it.isNotEmpty()
        }.launchIn(viewModelScope)
    }

    fun findClickedLocation(latLong: LatLong) {
        // Each tap starts a separate collection, so results from taps close together can overlap.
        findStopUseCase.atPosition(latLong).onSuccess {
            clickedLocationFlow.emit(it)
        }.launchIn(viewModelScope)
    }

    fun canOrderCards() = canOrderCards ?: false

    /**
     * The threshold is three views: a count of 2 gives false and a count of 3 gives true.
     */
    fun haveSeenCommute20Info() = sharedPrefsRepository.commute20InfoCount >= 3

    fun haveSeenWeekendInfo() = sharedPrefsRepository.weekendInfoCount >= 3
}
