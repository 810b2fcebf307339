/*
 * Configures a quick zone ticket purchase from the device's position. startLocation resolves the
 * nearest stop, publishes its zones in startZoneFlow, and then loadZoneArea fills validZonesFlow
 * with the zones reachable for the chosen count. At the same time it loads the customer, who may
 * supply a default passenger and zone count. Counts and per-unit prices are state flows, and every
 * change recomputes totalPrice. makeOrder copies the current state into the injected order use
 * case, so it carries a start place only after startLocation's lookup has succeeded.
 */
package dk.lanvenor.app.features.main.purchase.fastpurchase

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.SearchType
import dk.lanvenor.app.core.domain.model.TransitLocation
import dk.lanvenor.app.core.domain.model.Zone
import dk.lanvenor.app.core.domain.model.zoneId
import dk.lanvenor.app.core.usecases.map.FindStopUseCase
import dk.lanvenor.app.core.usecases.map.FindZoneNeighborsUseCase
import dk.lanvenor.app.core.usecases.orders.OrderZoneTicketPurchaseUseCase
import dk.lanvenor.app.core.usecases.settings.GetTicketDurationUseCase
import dk.lanvenor.app.core.usecases.settings.GetTicketPriceUseCase
import dk.lanvenor.app.core.usecases.user.GetCustomerUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.math.absoluteValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn

@HiltViewModel
class FastConfigViewModel @Inject constructor(
    private val getTicketPriceUseCase: GetTicketPriceUseCase,
    private val getTicketDurationUseCase: GetTicketDurationUseCase,
    private val getCustomerUseCase: GetCustomerUseCase,
    private val findStopUseCase: FindStopUseCase,
    private val findZoneNeighborsUseCase: FindZoneNeighborsUseCase,
    private val zoneMap: ZoneMap,
    private val orderZoneTicketPurchaseUseCase: OrderZoneTicketPurchaseUseCase,
    private val sharedPrefsRepository: SharedPrefsRepository
) : ViewModel(), LoadingAware, ViewErrorAware {

    /**
     * Both stay null until startLocation runs and its stop lookup succeeds; makeOrder falls back
     * to empty values while they are null.
     */
    private var startingLatLong: LatLong? = null
    private var startingPlace: TransitLocation? = null

    /**
     * Zone ids that zoneMap cannot resolve are dropped, so this list may be shorter than the
     * stop's zoneIds.
     */
    val startZoneFlow: MutableStateFlow<List<Zone>> = MutableStateFlow(emptyList())
    val validZonesFlow: MutableStateFlow<List<Zone>> = MutableStateFlow(emptyList())
    // Negative until a zone count has been chosen
    val amountOfZonesFlow = MutableStateFlow(-2)

    val adultCount = MutableStateFlow(0)
    val childCount = MutableStateFlow(0)
    val bicycleCount = MutableStateFlow(0)
    val dsb1Count = MutableStateFlow(0)

    /**
     * Prices start at 0, so a count times a price that has not loaded yet adds nothing to the
     * total.
     */
    val adultPrice: MutableStateFlow<Double> = MutableStateFlow(0.toDouble())
    val childPrice: MutableStateFlow<Double> = MutableStateFlow(0.toDouble())
    val bicyclePrice: MutableStateFlow<Double> = MutableStateFlow(0.toDouble())
    val dsb1Price: MutableStateFlow<Double> = MutableStateFlow(0.toDouble())

    /**
     * Sum of each count times its price, e.g. 2 adults at 24.0 plus 1 child at 12.0 gives 60.0.
     */
    val totalPrice: MutableStateFlow<Double> = MutableStateFlow(0.toDouble())

    val showBicycleInfo = MutableStateFlow(false)
    val childWarning = MutableStateFlow(false)

    /**
     * The customer load runs in parallel and does not wait for the stop lookup.
     */
    fun startLocation(loc: Location) {
        LatLong(loc.latitude, loc.longitude).also { latLong ->
            startingLatLong = latLong
            findStopUseCase.atPosition(latLong).onSuccess { startStop ->
                startingPlace = startStop
                startZoneFlow.value = startStop.zoneIds.mapNotNull { zoneMap.getZoneById(it) }
                loadZoneArea()
            }.launchIn(viewModelScope)
            loadCustomer()
        }
    }

    /**
     * loadZoneArea uses startZoneFlow as it is now, so before the stop is found it queries with an
     * empty zone list.
     */
    fun zoneCount(amount: Int) {
        amountOfZonesFlow.value = amount
        loadZoneArea()
        updatePrices()
    }

    fun setAdultCount(a: Int) {
        // The warning is computed before the count is stored, because shouldShowChildWarning
        // compares the new value with the current one.
        childWarning.tryEmit(shouldShowChildWarning(newAdults = a))
        adultCount.value = a
        reCalculatePrice()
    }

    fun setChildCount(c: Int) {
        childWarning.tryEmit(shouldShowChildWarning(newChildren = c))
        childCount.value = c
        reCalculatePrice()
    }

    fun setBicycleCount(c: Int) {
        // Info is shown only when bicycles go from 0 to a positive count; any other change hides
        // it.
        showBicycleInfo.value = if ((bicycleCount.value == 0) && (c > 0)) true else false
        bicycleCount.value = c
        reCalculatePrice()
    }

    fun setDSB1Count(c: Int) {
        dsb1Count.value = c
        reCalculatePrice()
    }

    /**
     * Warns when the first child joins adults or the first adult joins children, e.g. adults 1,
     * children 0, setChildCount(1) gives true. The argument left at its default of 0 never passes
     * its comparison.
     */
    private fun shouldShowChildWarning(newChildren: Int = 0, newAdults: Int = 0): Boolean {
        if (!sharedPrefsRepository.showChildWarning) return false
        val currentAdults = adultCount.value
        val currentChildren = childCount.value
        if ((newChildren > currentChildren) && currentChildren == 0 && currentAdults > 0) {
            return true
        }
        if ((newAdults > currentAdults) && currentAdults == 0 && currentChildren > 0) {
            return true
        }
        return false
    }

    /**
     * Persisted, so every later call to shouldShowChildWarning returns false.
     */
    fun muteChildWarning() {
        sharedPrefsRepository.showChildWarning = false
    }

    /**
     * Each call launches a new collection without cancelling earlier ones, so validZonesFlow holds
     * whichever result arrives last.
     */
    private fun loadZoneArea() {
        startZoneFlow.value.map { it.zoneId }.also { zones ->
            findZoneNeighborsUseCase.getZoneNeighbours(zones, amountOfZonesFlow.value).onSuccess { neighbors ->
                validZonesFlow.value = neighbors
            }.launchIn(viewModelScope)
        }
    }

    /**
     * A default of one passenger is set only when both counts are still 0, so choices made before
     * the response are kept; isAdultAt decides adult or child.
     */
    private fun loadCustomer() {
        getCustomerUseCase.getCurrent().onSuccess { customer ->
            if (customer.isAdultAt() && adultCount.value == 0 && childCount.value == 0) setAdultCount(
                1
            )
            if (!customer.isAdultAt() && adultCount.value == 0 && childCount.value == 0) setChildCount(
                1
            )
            // The first favourite is used as the zone count only if none has been chosen yet.
            customer.favoriteFastPurchases?.firstOrNull()?.let { favTuple ->
                if (amountOfZonesFlow.value < 0) zoneCount(favTuple)
            }
            updatePrices()
        }.launchIn(viewModelScope)
    }

    /**
     * Starts four independent requests, and each result recomputes the total, so totalPrice passes
     * through partial sums. For example, the initial -2 is priced as 2 zones.
     */
    private fun loadPrices() {
        // A count not chosen yet (negative) is priced as its default, so that its answer, arriving
        // after a chosen count's, can't set a price of 0.
        amountOfZonesFlow.value.absoluteValue.also { amount ->
            getTicketPriceUseCase.getRingZoneTicketPriceAdult(amount).onSuccess { price ->
                adultPrice.value = price
                reCalculatePrice()
            }.launchIn(viewModelScope)
            getTicketPriceUseCase.getRingZoneTicketPriceChild(amount).onSuccess { price ->
                childPrice.value = price
                reCalculatePrice()
            }.launchIn(viewModelScope)
            getTicketPriceUseCase.getRingZoneBicyclePrice().onSuccess { price ->
                bicyclePrice.value = price
                reCalculatePrice()
            }.launchIn(viewModelScope)
            getTicketPriceUseCase.getRingZoneDSB1ExtensionPrice().onSuccess { price ->
                dsb1Price.value = price
                reCalculatePrice()
            }.launchIn(viewModelScope)
        }
    }

    private fun updatePrices() {
        loadPrices()
    }

    private fun reCalculatePrice() {
        totalPrice.value =
            (adultCount.value * adultPrice.value) + (childCount.value * childPrice.value) + (bicycleCount.value * bicyclePrice.value) + (dsb1Count.value * dsb1Price.value)
    }

    /**
     * Sets fields on the shared injected instance and returns that same instance, so a second call
     * overwrites the first order's values.
     */
    fun makeOrder() : OrderZoneTicketPurchaseUseCase{
        orderZoneTicketPurchaseUseCase.apply {
            adults = adultCount.value
            children = childCount.value
            bicycles = bicycleCount.value
            dsb1s = dsb1Count.value
            // The destination text is empty, with a Gps start type and an Unknown end type.
            searchTerms = SearchTerms(
                startingPlace?.displayName ?: "",
                "",
                SearchType.Gps,
                SearchType.Unknown
            )
            searchLocation = startingLatLong
            // Uses the stop's raw zone ids, not the resolved list in startZoneFlow.
            startZones = startingPlace?.zoneIds ?: emptyList()
            zoneCount = amountOfZonesFlow.value
        }
        return orderZoneTicketPurchaseUseCase
    }
}
