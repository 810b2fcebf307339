package dk.lanvenor.app.features.main.purchase.addonzone

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.domain.model.Zone
import dk.lanvenor.app.core.domain.model.zoneId
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The one zone an add-on zone ticket is for, picked among the zones of the map.
 */
@HiltViewModel
class AddonZonePickerViewModel @Inject constructor(
    private val zoneMap: ZoneMap,
) : ViewModel() {

    /** Null until a zone is picked. */
    val selectedZoneFlow = MutableStateFlow<Zone?>(null)

    val zones: List<Zone>
        get() = zoneMap.zones.sortedBy { it.zoneId }

    fun selectZone(id: Int) {
        selectedZoneFlow.value = zoneMap.getZoneById(id)
    }
}
