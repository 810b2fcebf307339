/*
 * Keeps the widget setup screen's state and fills it with departure board configs once the view
 * model is created. The init block collects the use case's flow in viewModelScope, so collection
 * ends when the view model is cleared. Each emitted list replaces the configs held in the state
 * that the UI reads through stateFlow.
 */
package dk.lanvenor.app.features.widget.setup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.core.usecases.departureboards.GetDepartureBoardConfigsUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import timber.log.Timber

@HiltViewModel
class WidgetSetupViewModel @Inject constructor(
    private val getDepartureBoardsUseCase: GetDepartureBoardConfigsUseCase
) : ViewModel() {

    private val _stateFlow = MutableStateFlow(WidgetSetupState())
    val stateFlow: StateFlow<WidgetSetupState> = _stateFlow.asStateFlow()

    init {
        loadDepartureBoards()
    }

    private fun loadDepartureBoards() {
        getDepartureBoardsUseCase()
            .catch {
                Timber.e(it)
                emit(emptyList())
            }
            .onEach { departureBoards ->
                Timber.i("Departure boards loaded: ${departureBoards.size}")
                departureBoards.forEach {
                    Timber.d(" - ${it.id}: ${it.stopType}: ${it.stopName}")

                    it.lines.forEach { line ->
                        Timber.v("   - ${line.line.label}: ${line.direction}")
                    }
                }

                // copy swaps only configs and keeps the state's other fields; each emission
                // overwrites the earlier list.
                _stateFlow.update { state -> state.copy(configs = departureBoards) }
            }
            .launchIn(viewModelScope)
    }
}
