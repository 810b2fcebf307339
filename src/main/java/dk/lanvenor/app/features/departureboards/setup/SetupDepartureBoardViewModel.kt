/*
 * Holds the state of every step of creating or editing a departure board, each step in its own
 * StateFlow, and saves through the use cases. The calls run in this order: search for and pick a
 * station, init with the lines-screen arguments, toggle lines, onContinueToDirectionSelection,
 * toggle directions, createDepartureBoard, and then, for a new board, the notification toggles,
 * which re-save the stored board. editedConfig, filled by init in edit mode, makes
 * createDepartureBoard update instead of create. The two shared flows tell the screens that a save
 * finished, and reset clears everything for the next flow.
 */
package dk.lanvenor.app.features.departureboards.setup

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardConfig
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardLine
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardStation
import dk.lanvenor.app.core.domain.model.departureboard.SubscriptionType
import dk.lanvenor.app.core.domain.model.transportation.LineAndDirection
import dk.lanvenor.app.core.domain.model.transportation.StopType
import dk.lanvenor.app.core.usecases.departureboards.CreateOrUpdateDepartureBoardUseCase
import dk.lanvenor.app.core.usecases.departureboards.DeleteDepartureBoardUseCase
import dk.lanvenor.app.core.usecases.departureboards.GetDepartureBoardConfigPresetUseCase
import dk.lanvenor.app.core.usecases.departureboards.GetDepartureBoardLinesUseCase
import dk.lanvenor.app.core.usecases.departureboards.SearchStationsUseCase
import dk.lanvenor.app.core.utilities.areNotificationsFullyEnabled
import dk.lanvenor.app.features.departureboards.setup.selectdirection.SelectDirectionState
import dk.lanvenor.app.features.departureboards.setup.selectline.SelectLineFragmentArgs
import dk.lanvenor.app.features.departureboards.setup.selectline.SelectLineState
import dk.lanvenor.app.features.departureboards.setup.selectnotification.SelectNotificationState
import dk.lanvenor.app.features.departureboards.setup.selectstop.SelectStationState
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Shared (activity-scoped) by the setup screens: station → lines → directions → notifications.
 * Opened with a board id (SelectLineFragmentArgs.id) it edits that board instead of creating one.
 */
@HiltViewModel
class SetupDepartureBoardViewModel @Inject constructor(
    private val searchStationsUseCase: SearchStationsUseCase,
    private val getDepartureBoardLinesUseCase: GetDepartureBoardLinesUseCase,
    private val createOrUpdateDepartureBoardUseCase: CreateOrUpdateDepartureBoardUseCase,
    private val getDepartureBoardConfigPresetUseCase: GetDepartureBoardConfigPresetUseCase,
    private val deleteDepartureBoardUseCase: DeleteDepartureBoardUseCase,
    private val notMan: NotificationManagerCompat,
) : ViewModel() {

    private val _stationsStateFlow = MutableStateFlow(SelectStationState())
    val stationsStateFlow: StateFlow<SelectStationState> = _stationsStateFlow.asStateFlow()
    private val _linesStateFlow = MutableStateFlow(SelectLineState())
    val linesStateFlow: StateFlow<SelectLineState> = _linesStateFlow.asStateFlow()
    private val _directionsStateFlow = MutableStateFlow(SelectDirectionState())
    val directionsStateFlow: StateFlow<SelectDirectionState> = _directionsStateFlow.asStateFlow()
    private val _notificationsStateFlow = MutableStateFlow(SelectNotificationState())
    val notificationsStateFlow: StateFlow<SelectNotificationState> = _notificationsStateFlow.asStateFlow()

    /** The board was created: the notifications step follows. */
    private val _boardIsCreatedEvent = MutableSharedFlow<Unit>()
    val boardIsCreatedEvent: SharedFlow<Unit> = _boardIsCreatedEvent.asSharedFlow()

    /** An edited board was saved or deleted: the edit ends. */
    private val _boardIsUpdatedEvent = MutableSharedFlow<Unit>()
    val boardIsUpdatedEvent: SharedFlow<Unit> = _boardIsUpdatedEvent.asSharedFlow()

    /**
     * The running station search. Each new query cancels it, so a slower earlier result can't
     * overwrite a newer one.
     */
    private var searchJob: Job? = null
    /**
     * The last arguments given to init, compared to skip repeat calls. It is null before init and
     * after reset.
     */
    private var args: SelectLineFragmentArgs? = null
    /**
     * The board loaded in edit mode. It is null while creating, and that is what makes
     * createDepartureBoard create.
     */
    private var editedConfig: DepartureBoardConfig? = null

    /** The id of the board being edited, or null while creating one. */
    val editedBoardId: String?
        get() = args?.id

    fun onSearchQueryChange(query: String) {
        searchJob?.cancel()
        // The list is emptied at once. Loading is shown only for a non-blank query, and a blank
        // query stops here without searching.
        _stationsStateFlow.update { it.copy(query = query, isLoading = query.isNotBlank(), stations = emptyList()) }
        if (query.isBlank()) return
        searchJob = viewModelScope.launch {
            // A failed search is logged and shows as an empty result.
            val stations = searchStationsUseCase(query)
                .onFailure { Timber.e(it) }
                .getOrDefault(emptyList())
            _stationsStateFlow.update { it.copy(isLoading = false, stations = stations.map { s -> DepartureBoardStation(s) }) }
        }
    }

    fun onSelectStation(station: DepartureBoardStation) {
        _stationsStateFlow.update { it.copy(selectedStation = station) }
    }

    /**
     * Loads the lines of the station in [args] (and, with a board id, that board's choices). Called
     * on every composition of the lines screen, so the same arguments load only once.
     */
    fun init(args: SelectLineFragmentArgs) {
        // Relies on equality of the arguments: the same station and id again return at once, so
        // the user's selections are kept.
        if (args == this.args) return
        this.args = args
        editedConfig = null
        // A provider index outside StopType.entries, such as -1, falls back to StopType.Unknown. A
        // missing id or name becomes an empty string.
        val station = DepartureBoardStation(
            args.stationId.orEmpty(),
            args.stationName.orEmpty(),
            StopType.entries.getOrElse(args.stationProvider) { StopType.Unknown },
        )
        val boardId = args.id
        _linesStateFlow.value = SelectLineState(selectedStation = station, showLoading = true, isEditMode = boardId != null)
        viewModelScope.launch {
            // In edit mode the preset supplies both the station's lines and the board's chosen
            // lines, and its config is kept in editedConfig. Otherwise nothing starts selected.
            val loaded = if (boardId != null) {
                getDepartureBoardConfigPresetUseCase(boardId, station.station).map { preset ->
                    editedConfig = preset.config
                    preset.lines to preset.selectedLines.toSet()
                }
            } else {
                getDepartureBoardLinesUseCase(station.station).map { it to emptySet<DepartureBoardLine>() }
            }
            loaded
                .onSuccess { (lines, selected) ->
                    _linesStateFlow.update { it.copy(lines = lines, selected = selected, showLoading = false) }
                }
                .onFailure {
                    Timber.e(it)
                    _linesStateFlow.update { s -> s.copy(showLoading = false) }
                }
        }
    }

    fun onSelectLine(line: DepartureBoardLine) {
        _linesStateFlow.update {
            // Works as a toggle: a chosen line is removed, any other line is added, and the error
            // hides.
            it.copy(selected = if (line in it.selected) it.selected - line else it.selected + line, showError = false)
        }
    }

    fun onSelectAllLines() {
        _linesStateFlow.update {
            // When all lines are chosen this clears the choice; with anything less it chooses all.
            it.copy(selected = if (it.allLinesSelected) emptySet() else it.lines.toSet(), showError = false)
        }
    }

    /**
     * With at least one line chosen, offers the directions of the chosen lines (an edited board's
     * directions chosen again) and returns true; else shows the error and returns false.
     */
    fun onContinueToDirectionSelection(): Boolean {
        val state = _linesStateFlow.value
        if (state.selected.isEmpty()) {
            _linesStateFlow.update { it.copy(showError = true) }
            return false
        }
        // Directions keep the order of the line list. In edit mode a direction starts chosen when
        // the saved board has a line with the same reference and direction. A line that was not on
        // the saved board therefore starts with none of its directions chosen.
        val directions = state.lines.filter { it in state.selected }.flatMap { it.directions }
        val chosen = editedConfig?.lines.orEmpty()
        _directionsStateFlow.value = SelectDirectionState(
            directions = directions,
            selected = directions.filter { d -> chosen.any { it.line.reference == d.line.reference && it.direction == d.direction } }.toSet(),
            isEditMode = state.isEditMode,
        )
        // linesConfirmed is set only here and reset only by a new state.
        _linesStateFlow.update { it.copy(linesConfirmed = true) }
        return true
    }

    fun onSelectDirection(direction: LineAndDirection) {
        _directionsStateFlow.update {
            it.copy(selected = if (direction in it.selected) it.selected - direction else it.selected + direction, showError = false)
        }
    }

    fun onSelectAllDirections() {
        _directionsStateFlow.update {
            it.copy(selected = if (it.allSelected) emptySet() else it.directions.toSet(), showError = false)
        }
    }

    /**
     * Creates the board (with the notifications the next step shows: on, weekdays by day, when the
     * system allows them) or saves the edited one.
     */
    fun createDepartureBoard() {
        val state = _directionsStateFlow.value
        // Without a selected station nothing happens, not even the error.
        val station = _linesStateFlow.value.selectedStation?.station ?: return
        if (state.selected.isEmpty()) {
            _directionsStateFlow.update { it.copy(showError = true) }
            return
        }
        // Chosen directions are saved in list order.
        val lines = state.directions.filter { it in state.selected }
        // Read once, so the branch taken after the save matches the config built here even if init
        // or reset changes editedConfig in the meantime.
        val edited = editedConfig
        val notifications = SelectNotificationState()
        // Editing keeps the board's other settings and replaces only the stop and the lines. A new
        // board takes its notification settings from the defaults of SelectNotificationState, and
        // is enabled only when both those defaults and the system allow it.
        val config = edited?.copy(stopId = station.id, stopName = station.name, lines = lines)
            ?: DepartureBoardConfig(station, lines).copy(
                notificationEnabled = notifications.isNotificationEnabled && notMan.areNotificationsFullyEnabled(),
                subscriptionTimeIntervals = notifications.subscribed.flatMap { it.intervals },
            )
        _directionsStateFlow.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            createOrUpdateDepartureBoardUseCase(config)
                .onSuccess { saved ->
                    _directionsStateFlow.update { it.copy(isLoading = false) }
                    if (edited != null) {
                        _boardIsUpdatedEvent.emit(Unit)
                    } else {
                        // Seeded before the event is emitted, so the notifications step finds the
                        // saved board and its real enabled flag.
                        _notificationsStateFlow.value = notifications.copy(
                            isNotificationEnabled = saved.notificationEnabled,
                            departureBoard = saved,
                        )
                        _boardIsCreatedEvent.emit(Unit)
                    }
                }
                .onFailure {
                    Timber.e(it)
                    // On failure loading stops and no event is sent, so the flow stays on the
                    // directions step.
                    _directionsStateFlow.update { s -> s.copy(isLoading = false) }
                }
        }
    }

    /** Marks the edited board as deleted (the boards list deletes it once it has shown that). */
    fun deleteDepartureBoard() {
        // Without an edited board, as when creating a new one, there is nothing to delete.
        val id = editedConfig?.id ?: return
        viewModelScope.launch {
            deleteDepartureBoardUseCase(configId = id, markAsDeleted = true)
                .onSuccess { _boardIsUpdatedEvent.emit(Unit) }
                .onFailure { Timber.e(it) }
        }
    }

    fun toggleNotifications() {
        val state = _notificationsStateFlow.value
        val willEnable = !state.isNotificationEnabled
        // Turning notifications on while the system blocks them only shows the system dialog. The
        // state stays off and nothing is saved.
        if (willEnable && !notMan.areNotificationsFullyEnabled()) {
            state.systemDialogState.show()
            return
        }
        _notificationsStateFlow.update {
            it.copy(
                isNotificationEnabled = willEnable,
                subscribed = if (willEnable && it.subscribed.isEmpty()) listOf(SubscriptionType.WeekdaysDay) else it.subscribed,
            )
        }
        saveNotifications()
    }

    /** Adds or removes a time slot; the last one stays. */
    fun selectSubscription(sub: SubscriptionType) {
        _notificationsStateFlow.update {
            when {
                sub !in it.subscribed -> it.copy(subscribed = it.subscribed + sub)
                it.subscribed.size > 1 -> it.copy(subscribed = it.subscribed - sub)
                else -> it
            }
        }
        // The board is saved even when nothing changed, for example when the only remaining slot
        // is selected again.
        saveNotifications()
    }

    private fun saveNotifications() {
        val state = _notificationsStateFlow.value
        // Only a board seeded by createDepartureBoard can be saved here. In edit mode this state
        // holds none, so toggles change only what the screen shows.
        val board = state.departureBoard ?: return
        val config = board.copy(
            notificationEnabled = state.isNotificationEnabled,
            subscriptionTimeIntervals = state.subscribed.flatMap { it.intervals },
        )
        viewModelScope.launch {
            createOrUpdateDepartureBoardUseCase(config)
                .onSuccess { saved -> _notificationsStateFlow.update { it.copy(departureBoard = saved) } }
                .onFailure { Timber.e(it) }
        }
    }

    /** Forgets the flow, so the next one starts empty. */
    fun reset() {
        searchJob?.cancel()
        // Clearing args makes the next init load again, even with the same arguments.
        args = null
        editedConfig = null
        _stationsStateFlow.value = SelectStationState()
        _linesStateFlow.value = SelectLineState()
        _directionsStateFlow.value = SelectDirectionState()
        _notificationsStateFlow.value = SelectNotificationState()
    }
}
