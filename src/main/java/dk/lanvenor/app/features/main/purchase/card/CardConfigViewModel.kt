/*
 * Holds the state of the screen where a commuter card is configured: zones, validity dates, add-on
 * choices and prices, shown through state flows, with one-off warnings sent on shared flows that
 * replay the latest value. useJourney or useZones starts it, and both end in setup, which sets
 * add-on availability and loads the customer and their active and future cards. setStartDate,
 * setEndDate, metro, dsb1 and the customer load all reprice through updatePrice, which then sets
 * up the matching ordering use case through makeOrder. checkOverlaps compares the chosen zones and
 * dates with the loaded cards.
 */
package dk.lanvenor.app.features.main.purchase.card

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.core.data.repositories.ServerDataRepository
import dk.lanvenor.app.core.domain.model.AddonOptions
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.CommuterAddOns
import dk.lanvenor.app.core.domain.model.Customer
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.usecases.orders.GetActiveAndFutureCardsUseCase
import dk.lanvenor.app.core.usecases.orders.OrderCommuterManualPurchaseUseCase
import dk.lanvenor.app.core.usecases.orders.OrderCommuterPurchaseUseCase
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
 * ViewModel for configuring a commuter card.
 * Adds the DSB1 and Metro add-ons as selected and validates overlaps, sweet 16, etc.
 */
@HiltViewModel
class CardConfigViewModel @Inject constructor(
	private val getCustomerUseCase: GetCustomerUseCase,
	private val serverDataRepository: ServerDataRepository,
	private val getActiveAndFutureCardsUseCase: GetActiveAndFutureCardsUseCase,
	private val orderCommuterPurchaseUseCase: OrderCommuterPurchaseUseCase,
	private val orderCommuterManualPurchaseUseCase: OrderCommuterManualPurchaseUseCase
) :
	ViewModel(),
	LoadingAware,
	ViewErrorAware {
	/**
	 * Null until loadCustomer succeeds; until then updatePrice prices as adult and checkSweet6
	 * does nothing.
	 */
	private var customer: Customer? = null
	/**
	 * Set only by useJourney; when non-null it decides hasMetroZones, hasDSB1 and which use case
	 * makeOrder configures.
	 */
	private var journeyResult: CardResult? = null
	/**
	 * When true, a customer who is not an adult is priced as one and the flag is passed on as
	 * forceAdult; checkSweet6 resets it to false whenever it emits no warning.
	 */
	var overrideAdult = false
	/**
	 * Null until useAddons supplies a choice; metro compares each new selection against it to pick
	 * a warning.
	 */
	var overrideMetro: Boolean? = null
	var overrideDSBFirst: Boolean? = null
	var userLocation: LatLong? = null
	// The navigation arguments are applied once per view model, so a rotation keeps the customer's choices.
	var cardUsed = false
	val validZonesFlow = MutableStateFlow<List<Int>>(listOf())
	/**
	 * Passed to every price lookup; 2 until useJourney or useZones replaces it.
	 */
	private var amountOfZones: Int = 2

	val headingFlow = MutableStateFlow(Translation.cardconfig.title)
	/**
	 * The default period has 30 days counted inclusively: start now, end 29 days later, since
	 * updatePrice adds one day.
	 */
	val startDateFlow = MutableStateFlow(DotTime.nowDateTime().toDate())
	val endDateFlow = MutableStateFlow(DotTime.nowDateTime().plusDays(29).toDate())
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
	 * With replay = 1, a view that subscribes later, for example after a rotation, still receives
	 * the latest warning.
	 */
	val sweet16Warning = MutableSharedFlow<Boolean>(replay = 1)
	val dsb1ChangeWarning = MutableSharedFlow<Boolean>(replay = 1)
	val metroChangeWarning = MutableSharedFlow<Boolean>(replay = 1)
	val metroDeselectWarning = MutableSharedFlow<Boolean>(replay = 1)
	val areaOverlapWarning = MutableSharedFlow<Boolean>(replay = 1)
	val timeOverlapWarning = MutableSharedFlow<Boolean>(replay = 1)
	/**
	 * Filled by loadCustomer; while it is empty checkOverlaps passes every configuration.
	 */
	private val activeAndFutureCards = mutableListOf<Ticket>()

	/**
	 * Use the given journey. In this case the validZonesFlow will be set to the journey's [CardResult.zoneIds]
	 */
	fun useJourney(journeyResult: CardResult) {
		// Stored before setup, because hasMetroZones and hasDSB1 read it.
		this.journeyResult = journeyResult
		validZonesFlow.value = journeyResult.zoneIds
		amountOfZones = journeyResult.info.noZones
		headingFlow.value = journeyResult.zoneLabel
		setup()
	}

	/**
	 * Use the given zones instead of a journey.
	 */
	fun useZones(zones: List<Int>) {
		validZonesFlow.value = zones
		amountOfZones = zones.size
		// For three zones the heading is the count, a space, then the translated label.
		headingFlow.value = "${zones.size} ${Translation.manualzonepicker.zonesLabel}"
		setup()

	}

	private fun setup() {
		metroAvailable.value = hasMetroZones()
		// Metro starts selected whenever it is available; calling setup after useAddons would
		// overwrite the customer's metro choice.
		includeMetro.value = hasMetroZones()
		dsb1Available.value = hasDSB1()
		loadCustomer()
	}

	fun useAddons(addons: CommuterAddOns) {
		includeMetro.value = addons.metro
		// The given choices are kept so metro and dsb1 can warn when the customer changes them.
		overrideMetro = addons.metro
		includeDsb1.value = addons.dsb1
		overrideDSBFirst = addons.dsb1
	}

	private fun hasMetroZones(): Boolean {
		journeyResult?.let {
			return it.hasMetroZones()
		}
		// Without a journey, metro is available when the zones contain any of these four ids.
		for (zone in validZonesFlow.value) {
			if (zone == 1001 || zone == 1002 || zone == 1003 || zone == 1004) {
				return true
			}
		}

		return false
	}

	private fun hasDSB1(): Boolean {
		return journeyResult?.let {
			// With a journey, DSB1 is available only when its option is Available, so missing
			// addonOptions count as unavailable; without a journey it is always available.
			it.info.addonOptions?.dsb1regional == AddonOptions.Option.Available
		} ?: true
	}

	fun setStartDate(date: Date) {
		// The current length is kept when the start moves, then clamped: 10 days becomes 29, 70
		// becomes 59, so the card spans 30 to 60 days inclusive.
		val currentDuration = getDuration(startDateFlow.value, endDateFlow.value)

		startDateFlow.value = date
		endDateFlow.value = DateTime(date).plusDays(currentDuration).toDate()
		val newDuration = getDuration(startDateFlow.value, endDateFlow.value)
		Timber.v("New duration is $newDuration days")
		if (newDuration < 30) {
			endDateFlow.value = DateTime(startDateFlow.value).plusDays(29).toDate()
		}
		if (newDuration >= 60) {
			endDateFlow.value = DateTime(startDateFlow.value).plusDays(59).toDate()
		}
		checkSweet6()
		updatePrice()
	}

	fun setEndDate(date: Date) {
		// Unlike setStartDate, this applies no clamping to the chosen end.
		endDateFlow.value = date
		checkSweet6()
		updatePrice()
	}

	fun metro(useMetro: Boolean) {
		includeMetro.value = useMetro

		when {
			// With no given choice, only switching metro off warns; with one, any selection that
			// differs from it emits the new value.
			overrideMetro == null -> {
				if (!useMetro) {
					metroDeselectWarning.tryEmit(true)
				}
			}
			useMetro != overrideMetro -> {
				metroChangeWarning.tryEmit(useMetro)
			}
		}

		updatePrice()
	}

	fun dsb1(useDsb1: Boolean) {
		includeDsb1.value = useDsb1
		if (overrideDSBFirst != null && overrideDSBFirst != useDsb1) {
			dsb1ChangeWarning.tryEmit(useDsb1)
		}
		updatePrice()
	}

	private fun loadCustomer() {
		// Both loads run in viewModelScope and can finish in either order; the customer load
		// reprices once the age is known.
		getCustomerUseCase.getCurrent().onSuccess {
			customer = it
			checkSweet6()
			updatePrice()
		}.launchIn(viewModelScope)

		getActiveAndFutureCardsUseCase
			.run()
			.onSuccess {
				// Clearing first makes a repeated emission replace the list instead of appending
				// to it.
				activeAndFutureCards.clear()
				activeAndFutureCards.addAll(it)
			}.launchIn(viewModelScope)
	}

	private fun checkSweet6() {
		customer?.let {
			val cal = Calendar.getInstance()
			cal.time = it.birthday ?: Date(0L)
			val days = 30
			cal.add(Calendar.YEAR, 16) // The customer's 16th birthday
			val calDate = cal.time
			val endDate = endDateFlow.value
			// Positive when the card ends after the customer's 16th birthday; for example, an end
			// 31 days after it warns, while 30 days does not and resets overrideAdult.
			val daysBetween = getDuration(calDate, endDate)
			Timber.e("Customer isAdult: ${it.isAdultAt()} endDate: $endDate calDate: $calDate days: $daysBetween")
			if (daysBetween > days && !it.isAdultAt()) {
				sweet16Warning.tryEmit(true)
			} else {
				overrideAdult = false
			}
		}
	}

	private fun updatePrice() {
		val start = DateTime(startDateFlow.value).withTimeAtStartOfDay()
		val end = DateTime(endDateFlow.value).withTimeAtStartOfDay()
		// A card that starts and ends on the same day counts as 1 day.
		val duration = Days.daysBetween(start, end).days + 1 // Counts both the start and the end day

		val adult = customer?.let {
			it.isAdultAt() || overrideAdult
		} ?: true
		val basePrice = when (adult) {
			true -> serverDataRepository.getZoneAdultPriceCard(duration, amountOfZones)
			false -> serverDataRepository.getZoneChildPriceCard(duration, amountOfZones)
		}
		val metroPrice = when (adult) {
			true -> serverDataRepository.getMetroAdultPriceCard(duration, amountOfZones)
			false -> serverDataRepository.getMetroChildPriceCard(duration, amountOfZones)
		}
		val dsb1Price = when (adult) {
			true -> serverDataRepository.getDSB1ExtensionAdultPriceCard(duration, amountOfZones)
			false -> serverDataRepository.getDSB1ExtensionChildPriceCard(duration, amountOfZones)
		}

		this.basePrice.value = basePrice
		this.metroPrice.value = metroPrice
		this.dsb1Price.value = dsb1Price
		totalPrice.value = basePrice +
			(if (includeMetro.value) metroPrice else 0.0) +
				(if (includeDsb1.value) dsb1Price else 0.0)

		// The return value is ignored here; the call reconfigures the shared use case instances in
		// place so the order follows every price update.
		makeOrder()
	}

	/**
	 * Whole days between the two instants, with no start-of-day rounding, so a 29 here means a
	 * 30-day card.
	 */
	private fun getDuration(startDate: Date, endDate: Date): Int {
		val start = DateTime(startDate)
		val end = DateTime(endDate)
		return Days.daysBetween(start, end).days
	}

	fun checkOverlaps(): Boolean {
		if (activeAndFutureCards.isEmpty()) {
			return true
		}
		for (it in activeAndFutureCards) {
			// The first card that matches ends the loop; full zone overlap gives the time warning,
			// partial gives the area warning. Because a full overlap of non-empty zones is also
			// partial, the branch order decides which warning is sent. Zones that overlap with no
			// time overlap pass.
			when {
				hasFullZoneOverlap(it) && hasFullTimeOverlap(it) -> {
					timeOverlapWarning.tryEmit(true)
					return false
				}
				hasFullZoneOverlap(it) && hasPartialTimeOverlap(it) -> {
					timeOverlapWarning.tryEmit(true)
					return false
				}
				hasPartialZoneOverlap(it) && hasFullTimeOverlap(it) -> {
					areaOverlapWarning.tryEmit(true)
					return false
				}
				hasPartialZoneOverlap(it) && hasPartialTimeOverlap(it) -> {
					areaOverlapWarning.tryEmit(true)
					return false
				}
			}
		}
		return true
	}

	private fun hasFullZoneOverlap(other: Ticket): Boolean {
		val mine = validZonesFlow.value
		val theirs = other.journey?.validZones ?: listOf()

		// Set equality that ignores order and duplicates; a ticket without a journey only fully
		// matches an empty zone list.
		return theirs.containsAll(mine) && mine.containsAll(theirs)
	}

	private fun hasPartialZoneOverlap(other: Ticket): Boolean {
		val mine = validZonesFlow.value
		val theirs = other.journey?.validZones ?: listOf()
		return theirs.intersect(mine).isNotEmpty()
	}

	private fun hasFullTimeOverlap(other: Ticket): Boolean {
		val mine = Pair(startDateFlow.value, endDateFlow.value)
		val theirs = Pair(other.validFrom, other.validTo)

		// Dates are compared without time, after moving the other card's end back 4 hours, so a
		// card that ends before 04:00 counts as ending the previous day. A result below 1 means on
		// or before that day; full overlap needs both our start and our end inside the other
		// card's range.
		val hasStartOverlap = DateTimeComparator.getDateOnlyInstance()
			.compare(mine.first, theirs.first) >= 0 && DateTimeComparator
			.getDateOnlyInstance()
			.compare(mine.first, DateTime(theirs.second).minusHours(4)) < 1
		val hasEndOverlap = DateTimeComparator.getDateOnlyInstance()
			.compare(mine.second, theirs.first) >= 0 && DateTimeComparator
			.getDateOnlyInstance()
			.compare(mine.second, DateTime(theirs.second).minusHours(4)) < 1

		return hasStartOverlap && hasEndOverlap
	}

	private fun hasPartialTimeOverlap(other: Ticket): Boolean {
		val mine = Pair(startDateFlow.value, endDateFlow.value)
		val theirs = Pair(other.validFrom, other.validTo)

		val hasStartOverlap = DateTimeComparator.getDateOnlyInstance()
			.compare(mine.first, theirs.first) >= 0 && DateTimeComparator
			.getDateOnlyInstance()
			.compare(mine.first, DateTime(theirs.second).minusHours(4)) < 1
		val hasEndOverlap = DateTimeComparator.getDateOnlyInstance()
			.compare(mine.second, theirs.first) >= 0 && DateTimeComparator
			.getDateOnlyInstance()
			.compare(mine.second, DateTime(theirs.second).minusHours(4)) < 1

		// Also counts a card that starts on or before the other card and ends on or after its
		// adjusted end.
		val hasEnclosingOverlap = DateTimeComparator.getDateOnlyInstance()
			.compare(mine.first, theirs.first) < 1 && DateTimeComparator
			.getDateOnlyInstance()
			.compare(mine.second, DateTime(theirs.second).minusHours(4)) >= 0

		return hasStartOverlap || hasEndOverlap || hasEnclosingOverlap
	}

	/**
	 * Picks the journey use case when a journey was given and the manual one otherwise, copies the
	 * current selections into it and returns that same instance.
	 */
	fun makeOrder(): OrderingUseCase {
		val ouc: OrderingUseCase
		if (journeyResult != null) {
			ouc = orderCommuterPurchaseUseCase.apply {
				forceAdult = overrideAdult
				dsb1s = includeDsb1.value
				metro = includeMetro.value
				validFrom = startDateFlow.value
				validTo = endDateFlow.value
				journey = journeyResult!!
				searchLocation = userLocation
			}
		} else {
			ouc = orderCommuterManualPurchaseUseCase.apply {
				forceAdult = overrideAdult
				dsb1s = includeDsb1.value
				metro = includeMetro.value
				validFrom = startDateFlow.value
				validTo = endDateFlow.value
				zoneIds = validZonesFlow.value
			}
		}
		return ouc
	}
}
