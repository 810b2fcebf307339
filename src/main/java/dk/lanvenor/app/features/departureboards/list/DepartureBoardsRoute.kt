/*
 * Compose entry point for the departure boards list: it collects the coordinator's screen state as
 * Compose state and builds one actions bundle that routes navigation calls to the coordinator and
 * reorder and flag calls to its viewModel. It asks the coordinator to refresh the boards inside a
 * resumed-lifecycle effect, then renders the themed screen with the actions both provided to the
 * content and passed in directly.
 */
package dk.lanvenor.app.features.departureboards.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import dk.lanvenor.app.core.designsystem.effects.LifecycleResumedEffect
import dk.lanvenor.app.core.designsystem.theme.AppTheme

@Composable
fun DepartureBoardsRoute(coordinator: DepartureBoardsCoordinator) {
    val uiState by coordinator.screenStateFlow.collectAsState()
    val actions = rememberDepartureBoardsActions(coordinator)

    LifecycleResumedEffect {
        coordinator.refreshBoards()
    }

    ProvideDepartureBoardsActions(actions) {
        AppTheme { DepartureBoardsScreen(state = uiState, actions = actions) }
    }
}

@Composable
fun rememberDepartureBoardsActions(coordinator: DepartureBoardsCoordinator): DepartureBoardsActions {
    // Keyed on coordinator, so recompositions reuse the same actions; a new coordinator rebuilds
    // them and rebinds the viewModel read at that moment.
    return remember(coordinator) {
        val viewModel = coordinator.viewModel
        DepartureBoardsActions(
            onDepartureClick = coordinator::openDepartureDetails,
            onCreateBoardClick = coordinator::openCreateDepartureBoardFlow,
            onEditBoardClick = coordinator::openEditDepartureBoardFlow,
            onSwapBoards = viewModel::swapBoards,
            onConfirmNewOrder = viewModel::confirmBoardsOrder,
            onOpenWidgetTeaser = coordinator::openWidgetTeaser,
            onResetChangedFlags = viewModel::resetChangedFlags,
        )
    }
}
