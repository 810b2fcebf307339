package dk.lanvenor.app.features.main.purchase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.usecases.map.MakeCombinedActiveUseCase
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn

/**
 * The zone map's content: the outline of the zones that the customer's valid tickets cover,
 * merged into one area. One for the activity: the purchase screens over the map take its taps
 * and may show their own outlines instead.
 */
@HiltViewModel
class MapViewModel @Inject constructor(
    private val makeCombinedActiveUseCase: MakeCombinedActiveUseCase,
) : ViewModel() {

    val activeZonesFlow = MutableStateFlow<List<PolygonOptions>>(emptyList())

    /** The outlines of the screen over the map, shown instead of the active zones while not null. */
    val screenOutlinesFlow = MutableStateFlow<List<PolygonOptions>?>(null)

    /** Taps on the map, for the screen over it that collects them; with none, a tap is dropped. */
    val clickFlow = MutableSharedFlow<LatLng>(0, 1, BufferOverflow.DROP_OLDEST)

    fun loadActiveZones() {
        makeCombinedActiveUseCase.mergeAndReturnOutlined()
            .onSuccess { activeZonesFlow.value = it }
            .launchIn(viewModelScope)
    }
}
