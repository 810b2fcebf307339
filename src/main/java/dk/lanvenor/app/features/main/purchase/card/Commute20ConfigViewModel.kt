/*
 * Holds the state behind configuring a commuter card purchase, either from a journey search result
 * or from a manually picked zone list. useJourney or useZones stores the zones and heading, then
 * calls setup. setup sets metro and DSB1 availability and starts loading the customer and their
 * existing cards. Each time the customer arrives, and on each date or add-on change, the age check
 * and updatePrice run. updatePrice then writes the current choices into one of the two injected
 * order use cases through makeOrder. checkOverlaps compares the chosen zones and dates against the
 * loaded cards and emits a warning on the first clash.
 */
package dk.lanvenor.app.features.main.purchase.card

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.data.repositories.ServerDataRepository
import dk.lanvenor.app.core.domain.model.AddonOptions
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.CommuterAddOns
import dk.lanvenor.app.core.domain.model.Customer
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.usecases.orders.GetActiveAndFutureCardsUseCase
import dk.lanvenor.app.core.usecases.orders.OrderCommute20ManualPurchaseUseCase
import dk.lanvenor.app.core.usecases.orders.OrderCommute20PurchaseUseCase
import dk.lanvenor.app.core.usecases.orders.OrderingUseCase
import dk.lanvenor.app.core.usecases.user.GetCustomerUseCase
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.features.nstack.Translation

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn

import org.joda.time.DateTime
import org.joda.time.DateTimeComparator
import org.joda.time.Days

import timber.log.Timber

/**
 * makeOrder configures the two order use cases that Hilt injects, changing their fields in place
 * rather than building a new order object each time.
 */
@HiltViewModel
class Commute20ConfigViewModel @Inject constructor(
    private val getCustomerUseCase: GetCustomerUseCase,
    private val serverDataRepository: ServerDataRepository,
    private val getActiveAndFutureCardsUseCase: GetActiveAndFutureCardsUseCase,
    private val orderCommute20PurchaseUseCase: OrderCommute20PurchaseUseCase,
    private val orderCommute20ManualPurchaseUseCase: OrderCommute20ManualPurchaseUseCase,
) : ViewModel(), LoadingAware, ViewErrorAware {

    /**
     * Stays null until the flow in loadCustomer emits. While it is null, checkSweet6 does nothing
     * and updatePrice uses adult prices.
     */
    private var customer: Customer? = null
    /**
     * Set only by useJourney. Whether it is null decides the metro and DSB1 availability rules and
     * which order use case makeOrder fills.
     */
    private var journeyResult: CardResult? = null
    /**
     * Makes updatePrice use adult prices and is passed on as forceAdult. checkSweet6 resets it to
     * false whenever it emits no warning.
     */
    var overrideAdult = false
    /**
     * Stays null until useAddons runs. Once set, a dsb1 or metro choice that differs from it emits
     * a change warning.
     */
    var overrideDSBFirst: Boolean? = null
    var overrideMetro: Boolean? = null

    /**
     * Only the journey-based order receives this value, as searchLocation.
     */
    var userLocation: LatLong? = null
    // The navigation arguments are applied once per view model, so a rotation keeps the customer's choices.
    var cardUsed = false

    val validZonesFlow = MutableStateFlow<List<Int>>(emptyList())
    /**
     * Stays 2 until useJourney or useZones runs. It is the zone count passed to every price
     * lookup.
     */
    private var amountOfZones: Int = 2
    val headingFlow = MutableStateFlow(Translation.cardconfig.title)

    val startDateFlow = MutableStateFlow(DotTime.nowDateTime().toDate())
    /**
     * Set 59 days after the start, so the range spans 60 calendar days counting the start day.
     * setStartDate keeps this same gap.
     */
    val endDateFlow = MutableStateFlow(DotTime.nowDateTime().plusDays(59).toDate())

    val adultCount = MutableStateFlow(0)
    val childCount = MutableStateFlow(0)

    val basePrice = MutableStateFlow(0.0)
    val metroPrice = MutableStateFlow(0.0)
    val dsb1Price = MutableStateFlow(0.0)
    val totalPrice = MutableStateFlow(0.0)
    val includeMetro = MutableStateFlow(false)
    val includeDsb1 = MutableStateFlow(false)

    val metroAvailable = MutableStateFlow(true)
    val dsb1Available = MutableStateFlow(true)

    /**
     * replay = 1 keeps the latest value, so a collector that subscribes after tryEmit still
     * receives it.
     */
    val sweet16Warning = MutableSharedFlow<Boolean>(replay = 1)
    val dsb1ChangeWarning = MutableSharedFlow<Boolean>(replay = 1)
    val metroChangeWarning = MutableSharedFlow<Boolean>(replay = 1)
    val metroDeselectWarning = MutableSharedFlow<Boolean>(replay = 1)

    val areaOverlapWarning = MutableSharedFlow<Boolean>(replay = 1)
    val timeOverlapWarning = MutableSharedFlow<Boolean>(replay = 1)

    /**
     * The whole list is replaced on each emission. Until the first emission it stays empty, so
     * checkOverlaps returns true.
     */
    private val activeAndFutureCards = mutableListOf<Ticket>()

    fun useJourney(journeyResult: CardResult) {
        this.journeyResult = journeyResult
        validZonesFlow.value = journeyResult.zoneIds
        // The count comes from info.noZones rather than zoneIds.size, so the priced zone count can
        // differ from the number of listed zones.
        amountOfZones = journeyResult.info.noZones
        headingFlow.value = journeyResult.zoneLabel

        setup()
    }

    fun useZones(zones: List<Int>) {
        validZonesFlow.value = zones
        amountOfZones = zones.size
        // For three zones, the heading is "3 " followed by the translated zones label.
        headingFlow.value = zones.size.toString() + " " + Translation.manualzonepicker.zonesLabel

        setup()
    }

    /**
     * includeMetro is reset here to match metro availability, so choices applied earlier by
     * useAddons are overwritten. Call useAddons after useJourney or useZones.
     */
    private fun setup() {
        metroAvailable.value = hasMetroZones()
        includeMetro.value = hasMetroZones()
        dsb1Available.value = hasDSB1()
        loadCustomer()
    }

    /**
     * This records the choices as overrides but does not reprice. The new values are used the next
     * time updatePrice runs.
     */
    fun useAddons(addons: CommuterAddOns) {
        includeMetro.value = addons.metro
        overrideMetro = addons.metro
        includeDsb1.value = addons.dsb1
        overrideDSBFirst = addons.dsb1
    }

    private fun hasMetroZones(): Boolean {
        // With a journey, its own answer is used. With manual zones, the result is true only if
        // any zone id is 1001, 1002, 1003 or 1004.
        return journeyResult?.hasMetroZones() ?: validZonesFlow.value.any {
            it == 1001 || it == 1002 || it == 1003 || it == 1004
        }
    }

    private fun hasDSB1(): Boolean {
        // Manual zones always allow DSB1. A journey allows it only when its addonOptions exist and
        // mark dsb1regional as Available.
        return journeyResult?.let { it.info.addonOptions?.dsb1regional == AddonOptions.Option.Available } ?: true
    }

    fun setStartDate(date: Date) {
        startDateFlow.value = date
        // The end date moves along with the start date, so the age check runs again against the
        // new end date before repricing.
        endDateFlow.value = DateTime(date).plusDays(59).toDate()
        checkSweet6()
        updatePrice()
    }

    fun metro(useMetro: Boolean) {
        includeMetro.value = useMetro
        // Without add-on overrides, only deselecting metro warns. With overrides, any choice that
        // differs from the override emits metroChangeWarning carrying the new value.
        if (overrideMetro == null) {
            if (!useMetro) metroDeselectWarning.tryEmit(true)
        } else {
            if (overrideMetro != useMetro) {
                metroChangeWarning.tryEmit(useMetro)
            }
        }
        updatePrice()
    }

    fun dsb1(useDsb1: Boolean) {
        includeDsb1.value = useDsb1
        // A warning is raised only when add-ons were applied and the new choice differs from them.
        if (overrideDSBFirst != null) {
            if (overrideDSBFirst != useDsb1) dsb1ChangeWarning.tryEmit(useDsb1)
        }
        updatePrice()
    }

    private fun loadCustomer() {
        // Both flows run in viewModelScope, so they are cancelled when the view model is cleared.
        // Each customer emission repeats the age check and repricing.
        getCustomerUseCase.getCurrent().onSuccess {
            customer = it
            checkSweet6()
            updatePrice()
        }.launchIn(viewModelScope)
        getActiveAndFutureCardsUseCase.run().onSuccess {
            activeAndFutureCards.clear()
            activeAndFutureCards.addAll(it)
        }.launchIn(viewModelScope)
    }

    private fun checkSweet6() {
        customer?.let {
            val calendar = Calendar.getInstance()
            // A missing birthday falls back to the epoch. Example: if the 16th birthday falls 45
            // days before the end date, days is 45, and a non-adult customer gets sweet16Warning.
            calendar.time = it.birthday ?: Date(0L)
            calendar.add(Calendar.YEAR, 16)
            val days = getDuration(calendar.time, endDateFlow.value)
            Timber.e("Customer isAdult: ${it.isAdultAt()} endDate: ${endDateFlow.value} calDate: ${calendar.time} days: $days")
            if (days > 30 && !it.isAdultAt()) {
                sweet16Warning.tryEmit(true)
            } else {
                // If the 16th birthday is at most 30 days before the end date, or after it
                // (negative days), or the customer is already an adult, any forced adult pricing
                // is dropped.
                overrideAdult = false
            }
        }
    }

    private fun updatePrice() {
        // If customer is null, let yields null, and null != false is true, so pricing defaults to
        // adult.
        val adult = customer?.let { (it.isAdultAt() || overrideAdult) } != false
        val zonePrice = if (adult) {
            serverDataRepository.getZoneAdultPriceFlex(20, amountOfZones)
        } else {
            serverDataRepository.getZoneChildPriceFlex(20, amountOfZones)
        }
        val metroPrice = if (adult) {
            serverDataRepository.getMetroAdultPriceFlex(20, amountOfZones)
        } else {
            serverDataRepository.getMetroChildPriceFlex(20, amountOfZones)
        }
        val dsb1Price = if (adult) {
            serverDataRepository.getDSB1ExtensionAdultPriceFlex(20, amountOfZones)
        } else {
            serverDataRepository.getDSB1ExtensionChildPriceFlex(20, amountOfZones)
        }

        this@Commute20ConfigViewModel.basePrice.value = zonePrice
        this@Commute20ConfigViewModel.metroPrice.value = metroPrice
        this@Commute20ConfigViewModel.dsb1Price.value = dsb1Price

        // Example: base 100, metro 20, DSB1 30, with metro on and DSB1 off, gives a total of 120.
        // Unselected add-on prices are still published for display.
        val totalPrice = zonePrice +
                (if (includeMetro.value) metroPrice else 0.0) +
                (if (includeDsb1.value) dsb1Price else 0.0)

        this@Commute20ConfigViewModel.totalPrice.value = totalPrice

        // This refreshes the order use case fields with the new choices. Its return value is not
        // needed here.
        makeOrder()
    }

    private fun getDuration(startDate: Date, endDate: Date): Int {
        // The result is negative when endDate is before startDate, and only whole days are
        // counted.
        return Days.daysBetween(DateTime(startDate), DateTime(endDate)).days
    }

    /**
     * Check overlaps
     *
     * returns true if there is no overlap and false
     * if an overlap was found
     * */
    fun checkOverlaps(): Boolean {
        // No active or future tickets, no need to check for overlap
        if (activeAndFutureCards.isEmpty()) return true

        // Same-zone clashes are checked first and emit timeOverlapWarning. Shared-zone clashes
        // come after and emit areaOverlapWarning. The first ticket that matches stops the loop.
        activeAndFutureCards.forEach {
            if (hasFullZoneOverlap(it) && hasFullTimeOverlap(it)) {
                timeOverlapWarning.tryEmit(true)
                return false
            }
            if (hasFullZoneOverlap(it) && hasPartialTimeOverlap(it)) {
                timeOverlapWarning.tryEmit(true)
                return false
            }
            if (hasPartialZoneOverlap(it) && hasFullTimeOverlap(it)) {
                areaOverlapWarning.tryEmit(true)
                return false
            }
            if (hasPartialZoneOverlap(it) && hasPartialTimeOverlap(it)) {
                areaOverlapWarning.tryEmit(true)
                return false
            }
        }

        return true
    }

    private fun hasFullZoneOverlap(other: Ticket): Boolean {
        val thisZones = validZonesFlow.value
        val otherZones = other.journey?.validZones ?: emptyList()
        // Both lists must contain each other, so duplicates and order are ignored. Example: [1, 2]
        // and [2, 1, 1] match fully.
        return otherZones.containsAll(thisZones) && thisZones.containsAll(otherZones)
    }

    private fun hasPartialZoneOverlap(other: Ticket): Boolean {
        val zones = validZonesFlow.value
        // Example: [1, 2] against [2, 3] shares zone 2, so this returns true even though it is not
        // a full overlap.
        return (other.journey?.validZones ?: emptyList()).intersect(zones).isNotEmpty()
    }

    private fun hasFullTimeOverlap(other: Ticket): Boolean {
        val startDateA: Date = startDateFlow.value
        val endDateA: Date = endDateFlow.value

        val firstCompare = DateTimeComparator.getDateOnlyInstance().compare(startDateA, other.validFrom)
        // Subtracting 4 hours before the day-only comparison makes a validTo before 04:00 count as
        // the previous day. Example: 02:00 on one day becomes 22:00 on the day before.
        val secondCompare = DateTimeComparator.getDateOnlyInstance().compare(startDateA, DateTime(other.validTo).minusHours(4))
        val thirdCompare = DateTimeComparator.getDateOnlyInstance().compare(endDateA, other.validFrom)
        val fourthCompare = DateTimeComparator.getDateOnlyInstance().compare(endDateA, DateTime(other.validTo).minusHours(4))

        // This returns true when both our start and end days fall within the other ticket's range,
        // from its validFrom day to its adjusted validTo day.
        return firstCompare >= 0
                && secondCompare < 1
                && thirdCompare >= 0
                && fourthCompare < 1
    }

    /**
     * Partial means at least one of our endpoints falls inside the other's range, or the other's
     * range lies within ours, using the same day-only and 4-hour rules.
     */
    private fun hasPartialTimeOverlap(other: Ticket): Boolean {
        val startDateA: Date = startDateFlow.value
        val endDateA: Date = endDateFlow.value

        val firstCompare = DateTimeComparator.getDateOnlyInstance().compare(startDateA, other.validFrom)
        val secondCompare = DateTimeComparator.getDateOnlyInstance().compare(startDateA, DateTime(other.validTo).minusHours(4))
        val thirdCompare = DateTimeComparator.getDateOnlyInstance().compare(endDateA, other.validFrom)
        val fourthCompare = DateTimeComparator.getDateOnlyInstance().compare(endDateA, DateTime(other.validTo).minusHours(4))

        // Example: the other ticket covers days 10 to 40 and ours covers 30 to 89. Our start lies
        // inside its range, so the first clause returns true.
        return (firstCompare >= 0 && secondCompare < 1)
                || (thirdCompare >= 0 && fourthCompare < 1)
                || (firstCompare < 1 && fourthCompare >= 0)
    }

    fun makeOrder(): OrderingUseCase {
        // Both branches return the same injected instance after changing its fields. Only the
        // journey order gets the journey and location, and only the manual order gets zoneIds.
        return if (journeyResult != null) {
            orderCommute20PurchaseUseCase.apply {
                forceAdult = overrideAdult
                dsb1s = includeDsb1.value
                metro = includeMetro.value
                validFrom = startDateFlow.value
                validTo = endDateFlow.value
                journey = journeyResult!!
                searchLocation = userLocation
            }
        } else {
            orderCommute20ManualPurchaseUseCase.apply {
                forceAdult = overrideAdult
                dsb1s = includeDsb1.value
                metro = includeMetro.value
                validFrom = startDateFlow.value
                validTo = endDateFlow.value
                zoneIds = validZonesFlow.value
            }
        }
    }

}
