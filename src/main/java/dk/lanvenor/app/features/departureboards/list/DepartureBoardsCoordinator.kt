/*
 * Turns departure-board list events into view model calls and into navigation on the main graph's
 * controller. Composables read screenStateFlow and call these methods. Each opening step goes
 * through safeNavigate with a direction from LandingFragmentDirections, and
 * rememberDepartureBoardsCoordinator keeps one instance per view model and controller.
 */
package dk.lanvenor.app.features.departureboards.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.core.domain.model.departureboard.Departure
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoard
import dk.lanvenor.app.features.main.LandingFragmentDirections
import kotlinx.coroutines.flow.StateFlow

/**
 * Navigation of the departure boards list. [navController] is the main graph's controller: the
 * boards' screens are destinations of the landing.
 */
class DepartureBoardsCoordinator(
    val viewModel: DepartureBoardsViewModel,
    val navController: NavController,
) {
    val screenStateFlow: StateFlow<DepartureBoardsState> = viewModel.stateFlow

    fun refreshBoards() = viewModel.refreshDepartureBoards()

    fun openDepartureDetails(departure: Departure) {
        // The details destination takes no argument, so the chosen departure is stored in the view
        // model first and read from there after navigating.
        viewModel.setSelectedDeparture(departure)
        navController.safeNavigate(LandingFragmentDirections.actionLandingFragmentToDepartureDetailsFragment())
    }

    fun openCreateDepartureBoardFlow() {
        navController.safeNavigate(LandingFragmentDirections.actionAddDepartureBoard())
    }

    fun openEditDepartureBoardFlow(board: DepartureBoard) {
        navController.safeNavigate(LandingFragmentDirections.actionLandingFragmentToDepartureBoardSettingFragment(board))
    }

    fun openWidgetTeaser() {
        navController.safeNavigate(LandingFragmentDirections.actionLandingFragmentToWidgetTeaserFragment())
    }
}

/**
 * A new coordinator is built only when the view model or the controller changes.
 */
@Composable
fun rememberDepartureBoardsCoordinator(
    viewModel: DepartureBoardsViewModel,
    navController: NavController,
) = remember(viewModel, navController) { DepartureBoardsCoordinator(viewModel, navController) }
