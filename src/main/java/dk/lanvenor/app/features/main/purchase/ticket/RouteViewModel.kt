/*
 * Backs a ticket route search: it turns a chosen start and end into a route query and publishes
 * the results. On creation it collects the current customer to choose between adult and child
 * ring-zone prices. Callers must set the start, end and search terms before calling findJourney.
 * findJourney runs the route lookup, feeds loading and errors through the mixin interfaces, and
 * emits the matches on journeys with the search terms stamped on. Price getters read the server
 * data repository directly.
 */
package dk.lanvenor.app.features.main.purchase.ticket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.bindLoading
import androidx.lifecycle.emitViewError
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.data.repositories.ServerDataRepository
import dk.lanvenor.app.core.domain.model.JourneyFavourite
import dk.lanvenor.app.core.domain.model.JourneyResult
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.TransitLocation
import dk.lanvenor.app.core.ui.errorhandling.mapToViewError
import dk.lanvenor.app.core.usecases.journey.AddRecentJourneyUseCase
import dk.lanvenor.app.core.usecases.journey.FindRouteUseCase
import dk.lanvenor.app.core.usecases.journey.FindZoneJourneyUseCase
import dk.lanvenor.app.core.usecases.user.GetCustomerUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import timber.log.Timber

@HiltViewModel
class RouteViewModel @Inject constructor(
    private val getCustomerUseCase: GetCustomerUseCase,
    private val findZoneJourneyUseCase: FindZoneJourneyUseCase,
    private val findRouteUseCase: FindRouteUseCase,
    private val addRecentJourneyUseCase: AddRecentJourneyUseCase,
    private val serverDataRepository: ServerDataRepository,
) : ViewModel(), LoadingAware, ViewErrorAware {

    /**
     * Starts as true, so adult prices apply until the customer flow delivers a value.
     */
    val isAdult = MutableStateFlow(true)

    /**
     * With no replay buffer, results emitted while nothing is collecting are lost.
     */
    val journeys = MutableSharedFlow<List<JourneyResult>>()

    // * Set from outside
    lateinit var srcLocation: TransitLocation
    lateinit var dstLocation: TransitLocation
    /**
     * findJourney reads srcLocation, dstLocation and searchTerms, so all three must be assigned
     * before it runs or access throws.
     */
    lateinit var searchTerms: SearchTerms
    lateinit var orderType: OrderType

    /**
     * Both times are passed unchanged to the route search and stay empty unless set.
     */
    var departureTime: String = ""
    var arrivalTime: String = ""

    fun reset() {
    }

    init {
        reset()
        getCustomerUseCase
            .getCurrent()
            .onSuccess { customer ->
                isAdult.value = customer.isAdultAt()
            }
            .launchIn(viewModelScope)
    }

    fun findJourney() {
        var longS1 = "0"
        var latS1 = "0"
        var longE1 = "0"
        var latE1 = "0"
        srcLocation.latLong.let {
            // Each coordinate is multiplied by 1E6 and truncated toward zero, so 12.5 becomes
            // "12500000".
            longS1 = (it.latitude * 1E6).toLong().toString()
            latS1 = (it.longitude * 1E6).toLong().toString()
        }
        dstLocation.latLong.let {
            longE1 = (it.latitude * 1E6).toLong().toString()
            latE1 = (it.longitude * 1E6).toLong().toString()
        }

        // A known stop id replaces the coordinates
        val srcId = srcLocation.id
        // When an id exists it fills the first slot and the second becomes "0", so each end is
        // sent either as two scaled coordinates or as an id plus "0".
        if (!srcId.isNullOrBlank()) {
            longS1 = srcId
            latS1 = "0"
        }

        val dstId = dstLocation.id
        if (!dstId.isNullOrBlank()) {
            longE1 = dstId
            latE1 = "0"
        }

        findRouteUseCase
            .find(
                longS1,
                latS1,
                longE1,
                latE1,
                departureTime,
                arrivalTime
            )
            .bindLoading(this)
            .onError { error -> emitViewError(error.mapToViewError()) }
            .onSuccess {
                journeys.emit(
                    it.map { journeyResult ->
                        journeyResult.journeyInfo.searchStart = searchTerms.searchStart
                        journeyResult.journeyInfo.searchEnd = searchTerms.searchEnd
                        journeyResult.journeyInfo.searchMethodStart = searchTerms.startType.value
                        journeyResult.journeyInfo.searchMethodEnd = searchTerms.endType.value
                        journeyResult
                    }
                )
            }.launchIn(viewModelScope)
    }

    fun ringZonePrice(zones: Int): Double {
        // The price depends on isAdult at call time, so it can change once the customer loads.
        return if (isAdult.value) {
            serverDataRepository.getRingZoneTicketPriceAdult(zones)
        } else {
            serverDataRepository.getRingZoneTicketPriceChild(zones)
        }
    }

    fun bicycleZonePrice(): Double {
        return serverDataRepository.getRingZoneBicyclePrice();
    }

    fun dsb1ZonePrice(): Double {
        return serverDataRepository.getRingZoneDSB1ExtensionPrice()
    }

    fun addRecentJourney(journeyFavourite: JourneyFavourite) {
        addRecentJourneyUseCase
            .add(journeyFavourite)
            .onSuccess {
                // Only success is observed here; nothing is emitted to the view.
                Timber.v("Added recent")
            }.launchIn(viewModelScope)
    }
}
