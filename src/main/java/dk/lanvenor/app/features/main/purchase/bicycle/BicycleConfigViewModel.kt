/*
 * Holds the bicycle metro ticket configuration screen's state in flows that the view observes. On
 * construction it loads the purchase message, the sorted zones of the bicycle area, the add-on
 * warning and the info-box visibility, then collects the bicycle price in viewModelScope. Every
 * price update and every setAmount call recomputes totalPrice as count times unit price. makeOrder
 * writes the current count into the injected order use case and hands back that same instance.
 */
package dk.lanvenor.app.features.main.purchase.bicycle

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.domain.model.Zone
import dk.lanvenor.app.core.usecases.orders.OrderBicycleMetroUseCase
import dk.lanvenor.app.core.usecases.purchaseMessages.GetPurchaseMessageUseCase
import dk.lanvenor.app.core.usecases.settings.GetTicketPriceUseCase
import dk.lanvenor.app.core.usecases.settings.GetTicketZonesUseCase
import dk.lanvenor.app.features.nstack.Translation

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn

@HiltViewModel
class BicycleConfigViewModel @Inject constructor(
    private val orderBicycleMetroUseCase: OrderBicycleMetroUseCase,
    private val getTicketPriceUseCase: GetTicketPriceUseCase,
    private val getTicketZonesUseCase: GetTicketZonesUseCase,
    private val getPurchaseMessageUseCase: GetPurchaseMessageUseCase,
    private val zoneMap: ZoneMap,
    private val sharedPrefsRepository: SharedPrefsRepository,
) : ViewModel(), LoadingAware, ViewErrorAware {

    /**
     * Starts at one ticket and takes whatever value setAmount is given.
     */
    val ticketCount = MutableStateFlow(1)
    /**
     * Stays 0.0 until the price flow delivers a value, so totalPrice also reads 0.0 until then.
     */
    val bicyclePrice = MutableStateFlow(0.0)
    val totalPrice = MutableStateFlow(0.0)
    val zoneArea = MutableStateFlow<List<Zone>>(emptyList())
    val showBicycleInfo = MutableStateFlow(true)
    val bicycleWarning = MutableStateFlow<AddonWarning?>(null)

    /**
     * Stays null when the use case has no bicycle message.
     */
    val purchaseMessageFlow = MutableStateFlow<Pair<String, String>?>(null)

    init {
        getPurchaseMessage()
        zoneArea.value = zoneMap.getZonesById(
            getTicketZonesUseCase.findTicketArea(
                "BicycleMetro"
            ).sorted()
        )
        checkBicycleWarnings()
        checkBicycleInfoCounter()

        // Stores each price it receives and then recomputes the total, so a later setAmount
        // multiplies by the newest price.
        getTicketPriceUseCase.getRingZoneBicyclePrice().onSuccess {
            bicyclePrice.value = it
            updatePrice()
        }.launchIn(viewModelScope)
    }

    private fun getPurchaseMessage() {
        getPurchaseMessageUseCase.getBicycleMessage()?.let { purchaseMessage ->
            purchaseMessageFlow.value = purchaseMessage
        }
    }

    fun setAmount(count: Int) {
        ticketCount.value = count

        updatePrice()
    }

    /**
     * Reads both flows' current values, so it has to run after either one changes; for example, a
     * count of 3 at a price of 24.0 gives 72.0.
     */
    private fun updatePrice() {
        totalPrice.value = ticketCount.value * bicyclePrice.value
    }

    // The info is shown until it has been dismissed three times
    private fun checkBicycleInfoCounter() {
        showBicycleInfo.value = sharedPrefsRepository.bicycleMetroInfoCount < 3
    }

    /**
     * Hides the box at once and persists the raised counter. Once the counter reaches 3, the next
     * construction starts with the box hidden.
     */
    fun increaseInfoCount() {
        showBicycleInfo.value = false
        val count = sharedPrefsRepository.bicycleMetroInfoCount
        sharedPrefsRepository.bicycleMetroInfoCount = count + 1
    }

    /**
     * Always sets a non-null warning built from translation strings.
     */
    private fun checkBicycleWarnings() {
        bicycleWarning.value = AddonWarning(
            warning = Translation.metroBicycleConfig.warning,
            url = Translation.metroBicycleConfig.infoUrl,
            icon = R.drawable.ic_freebike,
            dialogTitle = Translation.metroBicycleConfig.dialogTitle,
            dialogMessage = Translation.metroBicycleConfig.dialogMessage
        )
    }

    data class AddonWarning(
        var warning: String? = null,
        var url: String? = null,
        var icon: Int = 0,
        val dialogTitle: String? = null,
        val dialogMessage: String? = null
    )

    /**
     * Returns the injected instance itself, so the count set here stays on it until the next call.
     */
    fun makeOrder(): OrderBicycleMetroUseCase {
        orderBicycleMetroUseCase.count = ticketCount.value
        return orderBicycleMetroUseCase
    }
}
