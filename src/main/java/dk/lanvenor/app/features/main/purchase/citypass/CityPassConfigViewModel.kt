/*
 * Holds the state of a city-pass purchase setup screen as observable flows and turns it into an
 * order. loadType sets the pass type, label and zones, then loads the current customer to
 * preselect one adult or one child. setHours fetches adult and child prices for that type and
 * duration, and every count or price change recomputes the total. The date and time setters merge
 * into one validFrom timestamp, and makeOrder copies the collected values onto the injected order
 * use case; loadType must run before setHours or makeOrder.
 */
package dk.lanvenor.app.features.main.purchase.citypass

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.model.Customer
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.usecases.orders.OrderCityPassUseCase
import dk.lanvenor.app.core.usecases.settings.GetTicketPriceUseCase
import dk.lanvenor.app.core.usecases.user.GetCustomerUseCase
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.features.nstack.Translation
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import org.joda.time.DateTime

@HiltViewModel
class CityPassConfigViewModel @Inject constructor(
    private val getTicketPriceUseCase: GetTicketPriceUseCase,
    private val getCustomerUseCase: GetCustomerUseCase,
    private val orderCityPassUseCase: OrderCityPassUseCase,
    private val sharedPrefsRepository: SharedPrefsRepository
) : ViewModel(), LoadingAware, ViewErrorAware {

    /**
     * Null until loadType runs: setHours then returns without fetching prices, and makeOrder
     * throws on its non-null assertion.
     */
    val selectedTypeFlow: MutableStateFlow<OrderType?> = MutableStateFlow(null)
    val hourSelectorVisibility = MutableStateFlow(true)
    val typeName = MutableStateFlow("")
    val zoneRange = MutableStateFlow("")
    val adultCount = MutableStateFlow(0)
    val childCount = MutableStateFlow(0)
    val adultPrice = MutableStateFlow(0.0)
    val childPrice = MutableStateFlow(0.0)
    val totalPrice = MutableStateFlow(0.0)
    /**
     * Starts at 24 while both prices start at 0.0, so the total stays 0.0 until setHours has
     * loaded prices.
     */
    val hours = MutableStateFlow(24)
    val childWarning = MutableStateFlow(false)
    val ticketDateFlow: MutableStateFlow<DateTime> = MutableStateFlow(DotTime.nowDateTime())
    val ticketTimeFlow: MutableStateFlow<DateTime?> = MutableStateFlow(DotTime.nowDateTime())
    val validFromFlow: MutableStateFlow<DateTime> = MutableStateFlow(DotTime.nowDateTime())

    fun loadType(type: OrderType) {
        selectedTypeFlow.value = type
        // Small and large passes show the hour selector and the others hide it; any other type
        // keeps the previous label, zones and visibility but still loads the customer.
        when (type) {
            OrderType.CITY_PASS_SMALL -> {
                hourSelectorVisibility.tryEmit(true)
                typeName.tryEmit(Translation.citypassconfig.cityPassSmallLabel)
                zoneRange.tryEmit(Translation.citypassconfig.zonesSmall)
            }
            OrderType.CITY_PASS_LARGE -> {
                hourSelectorVisibility.tryEmit(true)
                typeName.tryEmit(Translation.citypassconfig.cityPassLargeLabel)
                zoneRange.tryEmit(Translation.citypassconfig.zonesLarge)
            }
            OrderType.CITY_PASS_XL -> {
                hourSelectorVisibility.tryEmit(false)
                typeName.tryEmit(Translation.citypassconfig.cityPassXLLabel)
                zoneRange.tryEmit(Translation.citypassconfig.zonesXL)
            }
            OrderType.CITY_PASS_WEST -> {
                hourSelectorVisibility.tryEmit(false)
                typeName.tryEmit(Translation.citypassconfig.cityPassWestLabel)
                zoneRange.tryEmit(Translation.citypassconfig.zonesWest)
            }
            OrderType.CITY_PASS_SOUTH -> {
                hourSelectorVisibility.tryEmit(false)
                typeName.tryEmit(Translation.citypassconfig.cityPassSouthLabel)
                zoneRange.tryEmit(Translation.citypassconfig.zonesSouth)
            }
            else -> {}
        }
        loadCustomerAge()
    }

    fun setAdultCount(a: Int) {
        // Runs before adultCount changes so the check compares against the old counts. Passing 0
        // children means only the adult branch can fire, e.g. children=2, adults=0,
        // setAdultCount(1) gives true.
        childWarning.tryEmit(shouldShowChildWarning(0, a))
        adultCount.value = a
        updatePrice()
    }

    fun setChildCount(c: Int) {
        childWarning.tryEmit(shouldShowChildWarning(c, 0))
        childCount.value = c
        updatePrice()
    }

    // Warns when the first child joins an adults-only order or the first adult joins a children-only order.
    private fun shouldShowChildWarning(newChildren: Int, newAdults: Int): Boolean {
        // The flag is stored in shared preferences, so after muteChildWarning the warning stays
        // off.
        if (!sharedPrefsRepository.showChildWarning) {
            return false
        }
        val adults = adultCount.value
        val children = childCount.value
        // With adults=1 and children=0, moving to 1 child gives true; with children=1, moving to 2
        // gives false, because only the first added child counts.
        return if (newChildren > children && children == 0 && adults > 0) {
            true
        } else if (newAdults > adults && adults == 0 && children > 0) {
            true
        } else false
    }

    fun muteChildWarning() {
        sharedPrefsRepository.showChildWarning = false
    }

    fun setHours(h: Int) {
        val selectedTypeFlowValue = this.selectedTypeFlow.value ?: return
        // The adult and child prices come from two separate flows launched in viewModelScope. Each
        // one stores its price and recomputes the total when it arrives, while hours is updated at
        // once.
        this.getTicketPriceUseCase
            .getCityPassPriceAdult(
                selectedTypeFlowValue,
                h
            )
            .onSuccess {
                adultPrice.value = it
                updatePrice()
            }
            .launchIn(viewModelScope)

        this.getTicketPriceUseCase
            .getCityPassPriceChild(
                selectedTypeFlowValue,
                h
            )
            .onSuccess {
                childPrice.value = it
                updatePrice()
            }
            .launchIn(viewModelScope)
        hours.value = h
    }

    fun setTicketDate(d: DateTime) {
        // Keeps validFrom's time of day and replaces only the date. ticketTimeFlow is cleared so
        // no time shows as picked, and ticketDateFlow holds the new date at midnight.
        val newValue = validFromFlow.value.withDate(
            d.year,
            d.monthOfYear,
            d.dayOfMonth
        )
        ticketTimeFlow.value = null
        ticketDateFlow.value = newValue.withTimeAtStartOfDay()
        validFromFlow.value = newValue
    }

    fun setTicketTime(d: DateTime) {
        // Keeps the chosen date and replaces hour, minute and second, with milliseconds set to 0.
        val newValue = validFromFlow.value
            .withTime(d.hourOfDay, d.minuteOfHour, d.secondOfMinute, 0)
        ticketTimeFlow.value = newValue
        validFromFlow.value = newValue
    }

    private fun loadCustomerAge() {
        this.getCustomerUseCase
            .getCurrent()
            .onSuccess {
                // Preselects only while both counts are zero, so a later loadType does not
                // overwrite counts the user has set. With both counts at zero,
                // shouldShowChildWarning returns false for this call.
                if (it.isAdultAt() && adultCount.value == 0 && childCount.value == 0) setAdultCount(
                    1
                )
                if (!it.isAdultAt() && adultCount.value == 0 && childCount.value == 0) setChildCount(
                    1
                )
                updatePrice()
            }.launchIn(viewModelScope)
    }

    private fun updatePrice() {
        // For example, 2 adults at 24.0 plus 1 child at 12.0 gives 60.0.
        totalPrice.value = adultCount.value * adultPrice.value + childCount.value * childPrice.value
    }

    /**
     * Sets properties on the same injected instance and returns it, so the caller receives that
     * object with these values written in.
     */
    fun makeOrder(): OrderCityPassUseCase {
        orderCityPassUseCase.adults = adultCount.value
        orderCityPassUseCase.children = childCount.value
        orderCityPassUseCase.type = selectedTypeFlow.value!!
        orderCityPassUseCase.duration = hours.value
        orderCityPassUseCase.validFrom = validFromFlow.value
        return orderCityPassUseCase
    }
}
