/*
 * Holds the departure boards screen state in one state flow, fed by collecting the boards use case
 * from construction onward. Each emitted list replaces the boards and starts a check for placed
 * departure widgets that sets hasWidgets. Board reordering happens in memory through swapBoards,
 * and only confirmBoardsOrder writes that order out.
 */
package dk.lanvenor.app.features.departureboards.list

import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.core.domain.model.departureboard.Departure
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoard
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoard.Status
import dk.lanvenor.app.core.usecases.departureboards.GetDepartureBoardsUseCase
import dk.lanvenor.app.core.usecases.departureboards.ResetChangedDepartureConfigsUseCase
import dk.lanvenor.app.core.usecases.departureboards.UpdateDepartureBoardOrderUseCase
import dk.lanvenor.app.core.utilities.swap
import dk.lanvenor.app.features.widget.DepartureWidget
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class DepartureBoardsViewModel @Inject constructor(
	private val getDepartureBoardsUseCase: GetDepartureBoardsUseCase,
	private val updateDepartureBoardOrderUseCase: UpdateDepartureBoardOrderUseCase,
	private val resetChangedDepartureConfigsUseCase: ResetChangedDepartureConfigsUseCase,
	private val widgetMan: GlanceAppWidgetManager
) : ViewModel() {

	/**
	 * Holds the running collection so a later refresh can cancel it.
	 */
	private var refreshDepartureBoardsJob: Job? = null
	private val _stateFlow: MutableStateFlow<DepartureBoardsState> = MutableStateFlow(value = DepartureBoardsState())
	val stateFlow: StateFlow<DepartureBoardsState> = _stateFlow.asStateFlow()

	init {
		refreshDepartureBoards()
	}

	fun setSelectedDeparture(departure: Departure) {
		_stateFlow.update {
			it.copy(selectedDeparture = departure)
		}
	}

	/**
	 * Each board is found by the first configId match, and the swap works on a copy made by
	 * toMutableList.
	 */
	fun swapBoards(first: String, second: String) {
		_stateFlow.update {
			it.copy(boards = it.boards.toMutableList().swap(it.boards.indexOfFirst { it?.configId == first },
				it.boards.indexOfFirst { it?.configId == second }))
		}
	}

	fun confirmBoardsOrder() {
		viewModelScope.launch {
			// Sends the order the state holds when this runs, so earlier swaps are included;
			// failures are only logged.
			updateDepartureBoardOrderUseCase.invoke(_stateFlow.value.boards)
				.onSuccess {
					Timber.d("Order updated")
				}
				.onFailure { Timber.e(it) }
		}
	}

	private fun checkWidgetTeaser() {
		viewModelScope.launch {
			val activeWidgets = widgetMan.getGlanceIds(DepartureWidget::class.java)
			_stateFlow.update {
				it.copy(hasWidgets = activeWidgets.isNotEmpty())
			}
		}
	}

	fun refreshDepartureBoards() {
		// Cancelling first stops an older collector from writing stale boards over the new ones.
		refreshDepartureBoardsJob?.cancel()
		refreshDepartureBoardsJob = createRefreshDepartureBoardJob()
	}

	fun resetChangedFlags() {
		// Drop deleted boards locally and mark the remaining ones unchanged before persisting the reset
		// A new list: the screen's list keeps reading the one it was given
		_stateFlow.update { s ->
			s.copy(boards = s.boards.filter { it.status != Status.Deleted }.map { it.copy(status = Status.Unchanged) }.toMutableList())
		}
		// The local state has already changed without waiting for this call, and its result is not
		// checked.
		viewModelScope.launch {
			resetChangedDepartureConfigsUseCase.invoke()
		}
	}

	private fun createRefreshDepartureBoardJob(): Job {
		return getDepartureBoardsUseCase.invoke()
			.catch { error ->
				Timber.e(error)
				// A failure is logged and replaced by one empty list, which clears the boards; the
				// flow then ends, so boards change again only after another refresh.
				emit(listOf())
			}
			.onEach { configs ->
				Timber.d("Configs Emitted: ${configs.size}")
				_stateFlow.update { it.copy(boards = configs.toMutableList()) }
				// Runs on every emission in its own coroutine, so hasWidgets can update after the
				// boards.
				checkWidgetTeaser()
			}
			.launchIn(viewModelScope)
	}
}
