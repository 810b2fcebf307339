/*
 * Loads the adult price for 24 hours of each City Pass type when the view model is created, and
 * collects the results into one map keyed by type. The chosen type starts as null and is set by
 * selectType.
 */
package dk.lanvenor.app.features.main.purchase.citypass

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.usecases.settings.GetTicketPriceUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn

/**
 * The City Pass variants with their adult price for 24 hours, and the one chosen.
 */
@HiltViewModel
class CityPassTypeViewModel @Inject constructor(
    private val getTicketPriceUseCase: GetTicketPriceUseCase,
) : ViewModel(), LoadingAware, ViewErrorAware {

    val types = listOf(
        OrderType.CITY_PASS_SMALL,
        OrderType.CITY_PASS_LARGE,
        OrderType.CITY_PASS_XL,
        OrderType.CITY_PASS_WEST,
        OrderType.CITY_PASS_SOUTH,
    )

    val pricesFlow = MutableStateFlow<Map<OrderType, Double>>(emptyMap())
    val selectedTypeFlow = MutableStateFlow<OrderType?>(null)

    init {
        // Each type has its own request in viewModelScope, so prices can arrive in any order. Each
        // success makes a new map with that entry added, and a type whose request doesn't succeed
        // stays absent.
        types.forEach { type ->
            getTicketPriceUseCase.getCityPassPriceAdult(type, 24).onSuccess { price ->
                pricesFlow.value = pricesFlow.value + (type to price)
            }.launchIn(viewModelScope)
        }
    }

    fun selectType(type: OrderType) {
        selectedTypeFlow.value = type
    }
}
