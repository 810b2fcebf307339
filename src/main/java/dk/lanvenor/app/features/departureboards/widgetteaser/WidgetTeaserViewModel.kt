/*
 * Provides a Hilt-injected view model that exposes the teaser state as a read-only StateFlow over
 * a private mutable one.
 */
package dk.lanvenor.app.features.departureboards.widgetteaser

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class WidgetTeaserViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val _stateFlow = MutableStateFlow(WidgetTeaserState())
    /**
     * asStateFlow hides the mutable flow, so only this class can emit new states.
     */
    val stateFlow: StateFlow<WidgetTeaserState> = _stateFlow.asStateFlow()
}
