package dk.lanvenor.app.features.debug

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * State of the debug details screen: the departure it shows, none until one is handed over.
 */
@HiltViewModel
class DebugSettingsViewModel @Inject constructor() : ViewModel() {

    private val _stateFlow = MutableStateFlow(DebugSettingsState())
    val stateFlow: StateFlow<DebugSettingsState> = _stateFlow.asStateFlow()
}
