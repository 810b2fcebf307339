/*
 * Holds the add-on zone screen state as state flows: the chosen zone, the adult and child counts,
 * the per-ticket extension prices and their total. Loading a zone fetches the current customer,
 * adds one passenger when none is set, then starts the price loads. Every count change and every
 * price arrival recomputes the total. Each count change also sets the child warning flag unless
 * that warning is muted in shared preferences, and makeOrder copies the counts and the zone into
 * the purchase use case.
 */
package dk.lanvenor.app.features.main.purchase.addonzone

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.domain.model.Zone
import dk.lanvenor.app.core.usecases.orders.OrderAddonZonePurchaseUseCase
import dk.lanvenor.app.core.usecases.orders.OrderingUseCase
import dk.lanvenor.app.core.usecases.settings.GetTicketPriceUseCase
import dk.lanvenor.app.core.usecases.user.GetCustomerUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn

@HiltViewModel
class AddonZoneConfigViewModel @Inject constructor(
  private val getTicketPriceUseCase: GetTicketPriceUseCase,
  private val getCustomerUseCase: GetCustomerUseCase,
  private val zoneMap: ZoneMap,
  private val orderAddonZonePurchaseUseCase: OrderAddonZonePurchaseUseCase,
  private val sharedPrefsRepository: SharedPrefsRepository
) : ViewModel(), LoadingAware, ViewErrorAware {

  val selectedZoneFlow: MutableStateFlow<Zone?> = MutableStateFlow(null)
  val adultCount: MutableStateFlow<Int> = MutableStateFlow(0)
  val childCount: MutableStateFlow<Int> = MutableStateFlow(0)
  val adultPrice: MutableStateFlow<Double> = MutableStateFlow(0.0)
  val childPrice: MutableStateFlow<Double> = MutableStateFlow(0.0)
  val totalPrice: MutableStateFlow<Double> = MutableStateFlow(0.0)
  val childWarning: MutableStateFlow<Boolean> = MutableStateFlow(false)

  //loads the zone, then the customer and the extension prices
  fun loadZone(id: Int) {
    selectedZoneFlow.value = zoneMap.getZoneById(id)
    loadCustomer()
  }

  fun setAdultCount(a: Int) {
    // The warning is computed before the count is stored because the check compares against the
    // previous values. Passing 0 children means only the adult rule can fire here.
    childWarning.tryEmit(shouldShowChildWarning(0, a))
    adultCount.value = a
    reCalculatePrice()
  }

  fun setChildCount(c: Int) {

    childWarning.tryEmit(shouldShowChildWarning(c, 0))
    childCount.value = c
    reCalculatePrice()
  }

  //decides whether the child warning should be shown for a changed adult or child count
  private fun shouldShowChildWarning(newChildren: Int, newAdult: Int): Boolean {
    if (!sharedPrefsRepository.showChildWarning) return false
    val numAdults = adultCount.value
    val numChildren = childCount.value
    //if increasing child count EXTERNALLY
    if (newChildren > numChildren) {
      if (numChildren == 0 && numAdults > 0) {
        return true
      }
    }
    //if increasing adult count EXTERNALLY
    if (newAdult > numAdults) {
      if (numAdults == 0 && numChildren > 0) {
        return true
      }
    }
    return false
  }

  fun muteChildWarning() {
    sharedPrefsRepository.showChildWarning = false
  }

  private fun loadCustomer() {
    getCustomerUseCase.getCurrent()
      .onSuccess {
        //if adult and no passengers yet, auto add 1 adult
        if (it.isAdultAt() && adultCount.value == 0 && childCount.value == 0) {
          setAdultCount(1)
        }
        //if child and no passengers yet, auto add 1 child
        if (!it.isAdultAt() && adultCount.value == 0 && childCount.value == 0) {
          setChildCount(1)
        }

        updatePrices()
      }.launchIn(viewModelScope)
  }

  /**
   * The two prices load independently and each recomputes the total as it arrives, so for a moment
   * the total can reflect only one of them.
   */
  private fun loadPrices() {
    getTicketPriceUseCase.getExtensionTicketPriceAdult()
      .onSuccess {
        adultPrice.value = it
        reCalculatePrice()
      }.launchIn(viewModelScope)

    getTicketPriceUseCase.getExtensionTicketPriceChild()
      .onSuccess {
        childPrice.value = it
        reCalculatePrice()
      }.launchIn(viewModelScope)
  }

  //reloads the extension prices
  private fun updatePrices() {
    loadPrices()
  }

  private fun reCalculatePrice() {
    // Example: 2 adults at 25.0 and 1 child at 12.5 give 50.0 + 12.5 = 62.5. Until a price arrives
    // it is 0.0, so it adds nothing to the total.
    val a = adultCount.value * adultPrice.value
    val c = childCount.value * childPrice.value
    totalPrice.value = (a + c)
  }

  fun makeOrder(): OrderingUseCase {
    return orderAddonZonePurchaseUseCase.apply {
      this.adults = adultCount.value
      this.children = childCount.value
      // With no zone loaded, the zone is not set, but the counts are still set and the use case is
      // still returned.
      this.zone = selectedZoneFlow.value ?: return@apply
    }
  }
}
