/*
 * Connects a SelectLineCoordinator to the line-selection UI. The route collects the coordinator's
 * state flow, builds the action callbacks once per coordinator and sends the system back press to
 * the coordinator. It then renders SelectLineScreen inside the app theme.
 */
package dk.lanvenor.app.features.departureboards.setup.selectline

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import dk.lanvenor.app.core.designsystem.theme.AppTheme

@Composable
fun SelectLineRoute(coordinator: SelectLineCoordinator) {
    // Until the flow emits, the screen renders a default SelectLineState().
    val state by coordinator.screenStateFlow.collectAsState(initial = SelectLineState())
    val actions = rememberSelectLineActions(coordinator = coordinator)
    // The back press is sent to the coordinator's navigateBack, the same callback that the navBack
    // action uses.
    BackHandler {
        coordinator.navigateBack()
    }
    AppTheme {
        ProvideSelectLineActions(actions) {
            SelectLineScreen(
                state = state,
                actions = actions
            )
        }
    }
}

@Composable
fun rememberSelectLineActions(coordinator: SelectLineCoordinator) = remember(coordinator) {
    SelectLineActions(
        selectLine = coordinator::selectLine,
        selectLineAll = coordinator::selectAllLines,
        selectDirection = coordinator::navigateToDirectionSelector,
        navBack = coordinator::navigateBack,
        changeStation = coordinator::navigateToStationSelector,
        deleteBoard = coordinator::deleteDepartureBoard
    )
}
