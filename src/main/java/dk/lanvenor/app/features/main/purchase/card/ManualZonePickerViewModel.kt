/*
 * Keeps a manual zone selection for a card purchase and publishes it to the screen through state
 * flows. Taps and bulk selections change the `selection` set. `zoneMap.updateSelection` then works
 * out which zones may be added or removed, copies of the sets are pushed into the flows, and the
 * price is recalculated from the order type and the number of zones. The customer lookup started
 * at construction decides between adult and child prices and reprices once it arrives.
 */
package dk.lanvenor.app.features.main.purchase.card

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.data.repositories.ServerDataRepository
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.usecases.user.GetCustomerUseCase

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

import timber.log.Timber

@HiltViewModel
class ManualZonePickerViewModel
@Inject
constructor(
    private val getCustomerUseCase: GetCustomerUseCase,
    private val serverDataRepository: ServerDataRepository,
    internal val zoneMap: ZoneMap,
) : ViewModel(), LoadingAware, ViewErrorAware {

    // Read by `calculatePrice`. While it is unassigned, the price stays 0.0.
    lateinit var orderType: OrderType

    // `enableFlow` turns true only at two or more selected zones. Adds beyond eight are ignored.
    val MIN_ZONES = 2
    val MAX_ZONES = 8

    val selectedZones : MutableStateFlow<List<Int>> = MutableStateFlow(emptyList())
    val potentialZones : MutableStateFlow<List<Int>> = MutableStateFlow(emptyList())
    val removableZones : MutableStateFlow<List<Int>> = MutableStateFlow(emptyList())
    val priceFlow : MutableStateFlow<Double> = MutableStateFlow(0.0)
    val enableFlow : MutableStateFlow<Boolean> = MutableStateFlow(false)

    // Working sets changed in place. `potential` and `removable` are filled by
    // `zoneMap.updateSelection` from `selection`, and the public flows receive list copies.
    internal val selection = mutableSetOf<Int>()
    internal val potential = mutableSetOf<Int>()
    internal val removable = mutableSetOf<Int>()

    private var useAdultPrices = true

    fun selectZone(id: Int) {
        when {
            // `removable` is checked first, so a zone that is both removable and potential is
            // deselected. An empty `potential` set lets any zone be added, for example the first
            // tap on an empty selection. A tap on any other zone changes nothing, but the flows
            // and price are still refreshed.
            removable.contains(id) -> {
                removeZone(id)
            }
            potential.contains(id) || potential.isEmpty() -> {
                addZone(id)
            }
        }
        refreshZones()
        calculatePrice()
    }

    fun selectMultiple(zones: List<Int>) {
        // A list of more than 8 zones is ignored and the current selection kept, but the flows and
        // price are still refreshed.
        if(zones.size <= MAX_ZONES) {
            selection.clear()
            selection.addAll(zones)
        }
        refreshZones()
        calculatePrice()
    }

    private fun addZone(id: Int) {
        // With eight zones already selected, the id is dropped. Adding an id that is already
        // selected leaves the set unchanged.
        if (selection.size < MAX_ZONES) {
            selection.add(id)
        }
    }

    private fun removeZone(id: Int) {
        selection.remove(id)
    }

    @Suppress("OPT_IN_USAGE")
    private fun refreshZones() {
        // The update runs in a coroutine launched on `viewModelScope`, so the flows may update
        // after `calculatePrice` has already run. `calculatePrice` reads `selection` directly and
        // does not depend on them. Exceptions are turned into `Error` results instead of escaping.
        flow {
            try {
                zoneMap.updateSelection(selection, removable, potential)
                Timber.i("Selected: ${selection.size} zones, with ${potential.size} potentials and ${removable.size} removable")
                selectedZones.value = selection.toList()
                potentialZones.value = potential.toList()
                removableZones.value = removable.toList()
                // For example, one selected zone gives false and two give true.
                enableFlow.value = selectedZones.value.size>=MIN_ZONES
                emit(
                    UseCaseResult.Success(
                        Unit
                    )
                )
            } catch (model: ErrorModel) {
                emit(UseCaseResult.Error(model))
            } catch (e: Throwable) {
                emit(UseCaseResult.Error(e.toError()))
            }
        }.flowOn(GlobalScope.coroutineContext).launchIn(viewModelScope)
    }

    private fun calculatePrice() {
        priceFlow.value =
            try {
                // For example, `COMMUTER` with three zones for an adult calls
                // `getZoneAdultPriceCard(30, 3)`. Order types other than the two below price at
                // 0.0.
                when (orderType) {
                    OrderType.COMMUTER ->
                        if (useAdultPrices)
                            serverDataRepository.getZoneAdultPriceCard(
                                30,
                                selection.size
                            )
                        else
                            serverDataRepository.getZoneChildPriceCard(
                                30,
                                selection.size
                            )
                    OrderType.COMMUTER20 ->
                        if (useAdultPrices)
                            serverDataRepository.getZoneAdultPriceFlex(
                                20,
                                selection.size
                            )
                        else
                            serverDataRepository.getZoneChildPriceFlex(
                                20,
                                selection.size
                            )
                    else -> 0.0
                }
            } catch (e: UninitializedPropertyAccessException) {
                // orderType may not be set yet
                0.0
            }
    }

    init {
        // Until this result arrives, adult prices are used.
        getCustomerUseCase.getCurrent()
            .onSuccess { customer ->
                useAdultPrices = customer.isAdultAt()
                Timber.v("use Adult price: ${customer.isAdultAt()}")
                calculatePrice()
            }
            .launchIn(viewModelScope)
    }
}
