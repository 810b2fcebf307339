/*
 * Holds the departure details screen state and loads a departure's details from the repository
 * once per departure.
 */
package dk.lanvenor.app.features.departureboards.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.core.data.repositories.DepartureBoardRepository
import dk.lanvenor.app.core.domain.model.departureboard.Departure
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class DepartureDetailsViewModel @Inject constructor(
    private val repository: DepartureBoardRepository,
) : ViewModel() {

    private val _stateFlow = MutableStateFlow(DepartureDetailsState())
    val stateFlow: StateFlow<DepartureDetailsState> = _stateFlow.asStateFlow()

    /**
     * Loads the details of [departure] once; a second call with the same departure does nothing.
     */
    fun init(departure: Departure) {
        // Departures are compared with ==, so a repeated init for the same departure (for example
        // after the fragment is recreated) keeps the current state and starts no new load.
        if (_stateFlow.value.departure == departure) return
        // Replaces the whole state, dropping any earlier details or error, so the new departure
        // shows at once with the spinner.
        _stateFlow.update { DepartureDetailsState(departure = departure, isLoading = true) }
        viewModelScope.launch {
            // On failure the departure stays visible, loading stops and showError is set, while
            // details stay null, so neither stops nor messages appear.
            runCatching { repository.getDepartureDetails(departure) }
                .onSuccess { details -> _stateFlow.update { it.copy(details = details, isLoading = false) } }
                .onFailure { e ->
                    Timber.e(e)
                    _stateFlow.update { it.copy(isLoading = false, showError = true) }
                }
        }
    }
}
