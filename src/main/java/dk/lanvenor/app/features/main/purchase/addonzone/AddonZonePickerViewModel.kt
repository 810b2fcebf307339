package dk.lanvenor.app.features.main.purchase.addonzone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.domain.model.Zone
import dk.lanvenor.app.core.domain.model.zoneId
import dk.lanvenor.app.core.usecases.map.MakeCombinedPrimaryOutlineUseCase
import dk.lanvenor.app.core.usecases.map.MakeCombinedSecondaryOutlineUseCase
import dk.lanvenor.app.core.usecases.orders.GetActiveAndFutureCardsUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn

/**
 * The one zone an add-on zone ticket is for: the zone tapped on the map, if it adjoins the zones
 * of the customer's commuter cards. The map outlines the cards' zones and the zone picked.
 */
@HiltViewModel
class AddonZonePickerViewModel @Inject constructor(
    private val zoneMap: ZoneMap,
    getActiveAndFutureCardsUseCase: GetActiveAndFutureCardsUseCase,
    private val makeCombinedPrimaryOutlineUseCase: MakeCombinedPrimaryOutlineUseCase,
    private val makeCombinedSecondaryOutlineUseCase: MakeCombinedSecondaryOutlineUseCase,
) : ViewModel() {

    /** Null until a zone is picked. */
    val selectedZoneFlow = MutableStateFlow<Zone?>(null)

    /** The map's outlines: the cards' zones, then the zone picked. */
    val outlinesFlow = MutableStateFlow<List<PolygonOptions>>(emptyList())

    private var cardZones = emptyList<Int>()

    init {
        getActiveAndFutureCardsUseCase.run().onSuccess { cards ->
            cardZones = cards.flatMap { it.journey?.validZones ?: listOf() }.distinct()
            outline()
        }.launchIn(viewModelScope)
    }

    /** Picks the zone at [point]; a zone that doesn't adjoin the cards' zones is not picked. */
    fun selectZoneAt(point: LatLng) {
        val zone = zoneMap.getZoneAt(point) ?: return
        val adjoining = mutableSetOf<Int>()
        zoneMap.updateSelection(cardZones.toSet(), mutableSetOf(), adjoining)
        if (zone.zoneId !in adjoining) return
        selectedZoneFlow.value = zone
        outline()
    }

    private fun outline() {
        makeCombinedPrimaryOutlineUseCase.mergeAndReturnOutline(cardZones).onSuccess { cards ->
            makeCombinedSecondaryOutlineUseCase.mergeAndReturnOutline(listOfNotNull(selectedZoneFlow.value?.zoneId))
                .onSuccess { outlinesFlow.value = cards + it }.collect()
        }.launchIn(viewModelScope)
    }
}
