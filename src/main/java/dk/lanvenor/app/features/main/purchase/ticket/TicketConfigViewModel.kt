/*
 * Drives the ticket configuration screen for a chosen journey: it holds passenger counts, zone
 * count, DSB1 add-ons, prices and warnings as state flows for the view. useJourney must run first,
 * because it stores the journey that the price, DSB1 and order code all read. It sets the place
 * names, DSB1 availability and warning, and zone count, then loads the customer to pick one
 * default passenger. Each count setter stores its value and recomputes the total, and the DSB1
 * price arrives later through a coroutine. makeOrder then fills either the zone or the relation
 * purchase use case with the counts and journey data and returns it.
 */
package dk.lanvenor.app.features.main.purchase.ticket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.model.AddonOptions
import dk.lanvenor.app.core.domain.model.JourneyResult
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.SearchType
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.Zone
import dk.lanvenor.app.core.domain.model.getDOTPrice
import dk.lanvenor.app.core.domain.model.includesIC
import dk.lanvenor.app.core.domain.model.includesRegional
import dk.lanvenor.app.core.domain.model.isZone
import dk.lanvenor.app.core.usecases.orders.OrderRelationTicketPurchaseUseCase
import dk.lanvenor.app.core.usecases.orders.OrderZoneTicketPurchaseUseCase
import dk.lanvenor.app.core.usecases.orders.OrderingUseCase
import dk.lanvenor.app.core.usecases.settings.GetTicketPriceUseCase
import dk.lanvenor.app.core.usecases.user.GetCustomerUseCase
import dk.lanvenor.app.features.nstack.Translation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TicketConfigViewModel @Inject constructor(
    private val getTicketPriceUseCase: GetTicketPriceUseCase,
    private val getCustomerUseCase: GetCustomerUseCase,
    private val orderZoneTicketPurchaseUseCase: OrderZoneTicketPurchaseUseCase,
    private val orderRelationTicketPurchaseUseCase: OrderRelationTicketPurchaseUseCase,
    private val sharedPrefsRepository: SharedPrefsRepository
) : ViewModel(), LoadingAware, ViewErrorAware {

    /**
     * Set only by useJourney. Reading it earlier, through zoneCount, a count setter or makeOrder,
     * makes Kotlin throw UninitializedPropertyAccessException.
     */
    private lateinit var journeyResult: JourneyResult
    /**
     * Never set in this class; whatever it holds when makeOrder runs is handed to the purchase use
     * case as searchLocation.
     */
    var userLocation: LatLong? = null
    // The navigation arguments are applied once per view model, so a rotation keeps the customer's choices.
    var journeyUsed = false
    val validZonesFlow = MutableStateFlow<List<Zone>>(listOf())
    /**
     * Holds 2 only until useJourney replaces it with the journey's zone count.
     */
    val amountOfZonesFlow = MutableStateFlow(2)
    val ticketTypeFlow = MutableStateFlow(Ticket.Companion.TicketType.Zone)
    val sourceFlow = MutableStateFlow("")
    val destFlow = MutableStateFlow("")

    val adultCount = MutableStateFlow(0)
    val childCount = MutableStateFlow(0)
    val dsb1Count = MutableStateFlow(0)
    /**
     * Per-passenger prices: adult and child are read from the journey on every updatePrice, and
     * DSB1 comes from the ticket price use case.
     */
    val adultPrice = MutableStateFlow(0.0)
    val childPrice = MutableStateFlow(0.0)
    val dsb1Price = MutableStateFlow(0.0)
    val totalPrice = MutableStateFlow(0.0)
    val regularTicketAvailable = MutableStateFlow(true)
    val dsbAvailable = MutableStateFlow(true)

    var orderType: OrderType = OrderType.TICKET

    /**
     * Stays null unless the journey includes both IC and regional travel; then it carries
     * translated text, a link and dialog content.
     */
    val dsb1Warning = MutableStateFlow<AddonWarning?>(null)
    val childWarning = MutableStateFlow(false)

    data class AddonWarning(
        var warning: String? = null,
        var url: String? = null,
        var icon: Int = 0,
        val dialogTitle: String? = null,
        val dialogMessage: String? = null
    )

    fun useJourney(result: JourneyResult, type: OrderType) {
        // Stored before anything else, because checkDsb1Relevance, zoneCount and loadCustomer
        // below all read journeyResult.
        journeyResult = result
        orderType = type
        sourceFlow.value = journeyResult.journeyInfo.sourceName
        destFlow.value = journeyResult.journeyInfo.destName
        when (orderType) {
            OrderType.TICKET -> {
                regularTicketAvailable.value = true
                checkDsb1Relevance()
            }
            OrderType.DSB_ONE -> {
                // The true written to dsbAvailable here is replaced right after by
                // checkDsb1Relevance, which uses the journey's dsb1regional option.
                regularTicketAvailable.value = false
                dsbAvailable.value = true
                checkDsb1Relevance()
            }
            else -> {
                // Nothing to do for other order types.
            }
        }
        zoneCount(journeyResult.journeyInfo.noZones)
        loadCustomer()
    }

    fun zoneCount(amount: Int) {
        amountOfZonesFlow.value = amount
        updatePrice()
    }

    fun setAdultCount(a: Int) {
        // The warning is worked out before the new count is stored, so shouldShowChildWarning
        // compares the new value with the old one.
        childWarning.tryEmit(shouldShowChildWarning(newAdults = a))
        adultCount.value = a
        updatePrice()
    }

    fun setChildCount(c: Int) {
        childWarning.tryEmit(shouldShowChildWarning(newChildren = c))
        childCount.value = c
        updatePrice()
    }

    fun setDSB1Count(c: Int) {
        dsb1Count.value = c
        updatePrice()
    }

    @Suppress("RedundantIf")
    private fun shouldShowChildWarning(
        newChildren: Int = 0,
        newAdults: Int = 0
    ): Boolean {
        // After muteChildWarning stores false in the preferences, no warning is raised again.
        if (!sharedPrefsRepository.showChildWarning) return false

        val adultCount = this.adultCount.value
        val childCount = this.childCount.value

        // Example: with 1 adult and 0 children, setChildCount(2) gives 2 > 0, old children 0 and
        // adults > 0, so true. The default of 0 for the argument that is not passed keeps that
        // branch false.
        if (newChildren > childCount && childCount == 0 && adultCount > 0) {
            // New children added, and no old children
            // Going from 0 -> n children
            // Also check adults.
            return true
        } else if (newAdults > adultCount && adultCount == 0 && childCount > 0) {
            // New adults added, and no old adults
            // Going from 0 -> n adults
            return true
        }
        return false
    }

    fun muteChildWarning() {
        sharedPrefsRepository.showChildWarning = false
    }

    private fun loadCustomer() {
        getCustomerUseCase.getCurrent().onSuccess { customer ->
            when (orderType) {
                OrderType.TICKET -> {
                    // A passenger is added only when both counts are still 0, so choices made
                    // before the customer loads are kept. isAdultAt decides between one adult and
                    // one child.
                    if (customer.isAdultAt() && adultCount.value == 0 && childCount.value == 0) {
                        setAdultCount(1)
                    }
                    if (!customer.isAdultAt() && adultCount.value == 0 && childCount.value == 0) {
                        setChildCount(1)
                    }
                }
                OrderType.DSB_ONE -> {
                    // DSB_ONE orders start with one DSB1 where the route has it (the option shows).
                    if (dsbAvailable.value) setDSB1Count(1)
                }
                else -> {
                    // Nothing to do for other order types.
                }
            }
            updatePrice()
        }.launchIn(viewModelScope)
    }

    private fun updatePrice() {
        adultPrice.value = journeyResult.journeyInfo.prices.adult.getDOTPrice()
        childPrice.value = journeyResult.journeyInfo.prices.child.getDOTPrice()
        // Each call starts another collection in viewModelScope. When the extension price arrives,
        // it is stored and the total is worked out again.
        getTicketPriceUseCase.getRingZoneDSB1ExtensionPrice().onSuccess {
            dsb1Price.value = it
            updateTotal()
        }.launchIn(viewModelScope)
        // Runs at once with the last known DSB1 price, which is 0.0 before the first load, so
        // adult and child totals show right away.
        updateTotal()
    }

    /**
     * Example: 2 adults at 24.0, 1 child at 12.0 and 0 DSB1 give 60.0. Runs again once the DSB1
     * price has loaded.
     */
    private fun updateTotal() {
        totalPrice.value =
            (adultCount.value * adultPrice.value) +
                (childCount.value * childPrice.value) +
                (dsb1Count.value * dsb1Price.value)
    }

    /**
     * Determine whether or not DSB1s are available for use. This is dependent on the
     * addon options of the journey.
     */
    private fun checkDsb1Relevance() {
        // The warning is set only when the journey includes both IC and regional travel; in every
        // other case dsb1Warning keeps its previous value.
        if (journeyResult.includesIC()) {
            if (journeyResult.includesRegional()) {
                dsb1Warning.value = AddonWarning(
                    warning = Translation.ticketconfig.warningDSB1IC,
                    url = Translation.dSBIntercityWarningDialog.url,
                    dialogTitle = Translation.dSBIntercityWarningDialog.title,
                    dialogMessage = Translation.dSBIntercityWarningDialog.message
                )
            }
        }

        // Availability follows only the regional DSB1 add-on option, whatever the IC check above
        // found.
        dsbAvailable.value = journeyResult.addonOptions.dsb1regional == AddonOptions.Option.Available
    }

    fun makeOrder(): OrderingUseCase {
        // Zone journeys are ordered by zones and search terms; all other journeys are ordered by
        // relation with the whole journey. The chosen injected use case is filled in place and
        // returned.
        if (journeyResult.journeyInfo.isZone) {
            orderZoneTicketPurchaseUseCase.apply {
                adults = adultCount.value
                children = childCount.value
                dsb1s = dsb1Count.value

                startZones = journeyResult.journeyInfo.startZones
                // The zone count is read from the journey info.
                zoneCount = journeyResult.journeyInfo.noZones
                searchTerms = SearchTerms(
                    searchStart = journeyResult.journeyInfo.searchStart.orEmpty(),
                    searchEnd = journeyResult.journeyInfo.searchEnd.orEmpty(),
                    startType = SearchType.parse(journeyResult.journeyInfo.searchMethodStart),
                    endType = SearchType.parse(journeyResult.journeyInfo.searchMethodEnd)
                )
                searchLocation = userLocation
            }
            return orderZoneTicketPurchaseUseCase
        } else {
            orderRelationTicketPurchaseUseCase.apply {
                adults = adultCount.value
                children = childCount.value
                dsb1s = dsb1Count.value
                // The relation purchase receives the whole journey instead of start zones and
                // search terms.
                journey = journeyResult
                searchLocation = userLocation
            }
            return orderRelationTicketPurchaseUseCase
        }
    }
}
