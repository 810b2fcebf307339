/*
 * Connects a SelectStationCoordinator to the station picker by collecting its screen state,
 * building the actions that forward back, selection and query changes, and passing those actions
 * both directly and through a composition local.
 */
package dk.lanvenor.app.features.departureboards.setup.selectstop

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import dk.lanvenor.app.core.designsystem.theme.AppTheme

@Composable fun SelectStationRoute(coordinator: SelectStationCoordinator) {
    // Until the flow emits, the screen draws a default SelectStationState.
    val state by coordinator.screenStateFlow.collectAsState(SelectStationState())
    val actions = rememberSelectStationActions(coordinator)

    // System back calls the same coordinator method as backAction.
    BackHandler { coordinator.navigateBack() }

    ProvideSelectStationActions(actions) {
        AppTheme { SelectStationScreen(state, actions) }
    }
}

@Composable
fun rememberSelectStationActions(coordinator: SelectStationCoordinator): SelectStationActions {
    // Keyed on the coordinator, so the actions object survives recomposition and is rebuilt only
    // when a different coordinator is passed.
    return remember(coordinator) {
        SelectStationActions(
            backAction = coordinator::navigateBack,
            selectItem = coordinator::selectStation,
            updateQuery = coordinator.viewModel::onSearchQueryChange
        )
    }
}
