package dk.lanvenor.app.features.main.purchase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.PolygonOptions
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.usecases.map.MakeCombinedActiveUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn

/**
 * The zone map's content: the outline of the zones that the customer's valid tickets cover,
 * merged into one area.
 */
@HiltViewModel
class MapViewModel @Inject constructor(
    private val makeCombinedActiveUseCase: MakeCombinedActiveUseCase,
) : ViewModel() {

    val activeZonesFlow = MutableStateFlow<List<PolygonOptions>>(emptyList())

    fun loadActiveZones() {
        makeCombinedActiveUseCase.mergeAndReturnOutlined()
            .onSuccess { activeZonesFlow.value = it }
            .launchIn(viewModelScope)
    }
}
