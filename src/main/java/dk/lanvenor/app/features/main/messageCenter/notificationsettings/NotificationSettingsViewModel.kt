/*
 * Keeps the user's departure boards in a state flow for the notification settings screen.
 * Collection starts in init, so the boards load as soon as the ViewModel is created. Each emission
 * replaces only the boards field of the current state through copy. An error is logged and ends
 * the collection, so the state keeps the last boards it received.
 */
package dk.lanvenor.app.features.main.messageCenter.notificationsettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.core.usecases.departureboards.GetDepartureBoardsUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * The user's departure boards, each of which the screen offers to edit (notifications included).
 */
@HiltViewModel
class NotificationSettingsViewModel @Inject constructor(
    getDepartureBoardsUseCase: GetDepartureBoardsUseCase,
) : ViewModel() {
    /**
     * Mutable only inside this class; screens read it through the read-only stateFlow below.
     */
    private val _stateFlow = MutableStateFlow(NotificationSettingsState())
    val stateFlow: StateFlow<NotificationSettingsState> = _stateFlow.asStateFlow()

    init {
        getDepartureBoardsUseCase()
            .catch { Timber.e(it) }
            .onEach { boards -> _stateFlow.update { it.copy(boards = boards) } }
            .launchIn(viewModelScope)
    }
}
