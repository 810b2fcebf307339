/*
 * ViewModel for one departure board's settings screen. It holds a single state flow, applies each
 * notification or subscription edit to that state, and then persists it at once through
 * saveDepartureBoard. saveDepartureBoard rebuilds the config from the current state and emits
 * boardUpdatedEvent after a successful write. Deleting takes two calls: the first shows a
 * confirmation dialog, and the second, with confirmed = true, marks the board as deleted and emits
 * boardDeletedEvent. One of the init overloads must set departureConfig first, otherwise saving
 * and deleting do nothing.
 */
package dk.lanvenor.app.features.departureboards.settings

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardConfig
import dk.lanvenor.app.core.domain.model.departureboard.SubscriptionType
import dk.lanvenor.app.core.usecases.departureboards.CreateOrUpdateDepartureBoardUseCase
import dk.lanvenor.app.core.usecases.departureboards.DeleteDepartureBoardUseCase
import dk.lanvenor.app.core.usecases.departureboards.GetDepartureBoardConfigsUseCase
import dk.lanvenor.app.core.utilities.areNotificationsFullyEnabled
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class DepartureBoardSettingsViewModel @Inject constructor(
    private val getDepartureBoardConfigsUseCase: GetDepartureBoardConfigsUseCase,
    private val deleteDepartureBoardUseCase: DeleteDepartureBoardUseCase,
    private val createOrUpdateDepartureBoardUseCase: CreateOrUpdateDepartureBoardUseCase,
    private val notMan: NotificationManagerCompat,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * These flows have no replay or buffer, so an event emitted while nothing collects is lost.
     */
    private val _boardDeletedEvent = MutableSharedFlow<Unit>()
    private val _boardUpdatedEvent = MutableSharedFlow<Unit>()
    val boardDeletedEvent: SharedFlow<Unit> = _boardDeletedEvent.asSharedFlow()
    val boardUpdatedEvent: SharedFlow<Unit> = _boardUpdatedEvent.asSharedFlow()
    private val _stateFlow = MutableStateFlow(DepartureBoardSettingsState())
    val stateFlow: StateFlow<DepartureBoardSettingsState> = _stateFlow.asStateFlow()

    /**
     * Reads the config list once through first(), so later changes to the stored configs are not
     * picked up. If no config matches configId, isLoading stays true. Notifications show as
     * enabled only when the config enables them and the system allows them.
     */
    fun init(configId: String) {
        _stateFlow.update { s -> s.copy(isLoading = true) }
        viewModelScope.launch {
            val configs = getDepartureBoardConfigsUseCase().first()
            configs.firstOrNull { it.id == configId }?.also { config ->
                _stateFlow.update { s ->
                    s.copy(
                        isLoading = false,
                        isNotificationEnabled = config.notificationEnabled && notMan.areNotificationsFullyEnabled(),
                        departureConfig = config,
                        // A subscription counts as selected when all of its intervals are configured
                        subscribed = SubscriptionType.entries.filter { config.subscriptionTimeIntervals.containsAll(it.intervals) },
                    )
                }
            }
        }
    }

    /**
     * Sets only departureConfig and leaves the loading, notification and subscription fields as
     * they are.
     */
    fun init(board: DepartureBoardConfig) {
        _stateFlow.update { s -> s.copy(departureConfig = board) }
    }


    /**
     * Enabling while system notifications are not fully enabled keeps the flag off and calls
     * dialogState.show() instead. The save still runs, with the unchanged flag.
     */
    fun toggleNotifications() {
        val willEnable = !_stateFlow.value.isNotificationEnabled
        _stateFlow.update {
            when {
                willEnable && !notMan.areNotificationsFullyEnabled() -> it.copy()
                    .also { _s -> _s.dialogState.show() }

                else -> it.copy(isNotificationEnabled = willEnable, subscribed = if (willEnable && it.subscribed.isEmpty()) listOf(
                    SubscriptionType.WeekdaysDay) else it.subscribed)
            }
        }
        _stateFlow.update { it.copy(hasUnsavedChanges = true) }
        saveDepartureBoard()
    }

    /**
     * Removing a selected type is ignored when it is the only one, so at least one type stays
     * selected. For example, with subscribed = [WeekdaysDay], tapping WeekdaysDay changes nothing,
     * but the save still runs.
     */
    fun selectSubscription(sub: SubscriptionType) {
        when (sub) {
            in _stateFlow.value.subscribed -> {
                if (_stateFlow.value.subscribed.size > 1) {
                    _stateFlow.update { s -> s.copy(subscribed = s.subscribed - sub) }
                }
            }

            else -> _stateFlow.update { s -> s.copy(subscribed = s.subscribed + sub) }
        }
        // The save reads the state synchronously here, so setting hasUnsavedChanges afterwards has
        // no effect on what is written.
        saveDepartureBoard()
        _stateFlow.update { it.copy(hasUnsavedChanges = true) }
    }

    fun disableNotifications() {
        _stateFlow.update { it.copy(isNotificationEnabled = false, hasUnsavedChanges = true) }
        saveDepartureBoard()
    }

    fun deleteBoard(confirmed: Boolean = false) {
        when (confirmed) {
            // update returns the same state object here, so stateFlow emits no new value. Only
            // confirmDeleteDialog.show() acts.
            false -> _stateFlow.update { s -> s.also { _s -> _s.confirmDeleteDialog.show() } }
            true -> {
                _stateFlow.update { it.copy(isLoading = true) }
                _stateFlow.value.departureConfig?.id?.also { id ->
                    viewModelScope.launch {
                        // The board is only marked as deleted here; the list deletes it once shown.
                        deleteDepartureBoardUseCase(configId = id, markAsDeleted = true).let { r ->
                            when {
                                // On success the event is emitted before loading is cleared. Since
                                // the shared flow has no buffer, the emit suspends until
                                // collectors have taken it.
                                r.isSuccess -> {
                                    Timber.i("Board marked for deletion")
                                    _boardDeletedEvent.emit(Unit)
                                    _stateFlow.update { it.copy(isLoading = false) }
                                }
                            }
                            // On failure the error is only logged and loading is cleared. No event
                            // is emitted.
                            when (val e = r.exceptionOrNull()) {
                                null -> Unit
                                else -> {
                                    Timber.e(e)
                                    _stateFlow.update { it.copy(isLoading = false) }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * fold joins the intervals of each selected type in selection order. For example, [A, B] gives
     * A.intervals followed by B.intervals, with no duplicates removed. If departureConfig is null,
     * nothing is written.
     */
    private fun saveDepartureBoard() {
        _stateFlow.value.departureConfig?.also { config ->
            config.copy(
                notificationEnabled = _stateFlow.value.isNotificationEnabled,
                subscriptionTimeIntervals = _stateFlow.value.subscribed.fold(emptyList()) { acc, sub ->
                    acc + sub.intervals
                },
            ).also { cfg ->
                viewModelScope.launch {
                    // Each call launches its own coroutine, and hasUnsavedChanges is not reset on
                    // either outcome.
                    createOrUpdateDepartureBoardUseCase(cfg).let { r ->
                        when {
                            r.isSuccess -> {
                                Timber.i("Board updated")
                                _boardUpdatedEvent.emit(Unit)
                            }
                        }
                        // A failed write is only logged. No event is emitted and the state is left
                        // unchanged.
                        when (val e = r.exceptionOrNull()) {
                            null -> Unit
                            else -> Timber.e(e)
                        }
                    }
                }
            }
        }
    }
}
