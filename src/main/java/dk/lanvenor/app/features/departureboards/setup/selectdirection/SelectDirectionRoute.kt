/*
 * Hosts the direction-selection screen. It collects the coordinator's state into Compose state and
 * builds callbacks bound to the coordinator and its view model. The screen gets those callbacks
 * both as a parameter and through a provider, and system back goes to the coordinator.
 */
package dk.lanvenor.app.features.departureboards.setup.selectdirection

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

import dk.lanvenor.app.core.designsystem.theme.AppTheme

@Composable
fun SelectDirectionRoute(
  coordinator: SelectDirectionCoordinator,
) {
  // Uses a default state until the flow emits, so the screen can render at once.
  val uiState by coordinator.screenStateFlow.collectAsState(
    SelectDirectionState()
  )

  val actions = rememberSelectDirectionActions(coordinator)

  BackHandler { coordinator.navigateBack() }

  AppTheme {
    ProvideSelectDirectionActions(actions) {
      SelectDirectionScreen(
        uiState,
        actions,
      )
    }
  }
}

@Composable
fun rememberSelectDirectionActions(coordinator: SelectDirectionCoordinator): SelectDirectionActions {
  // Keyed on the coordinator, so the callbacks are rebuilt only when a different coordinator is
  // passed in.
  return remember(coordinator) {
    SelectDirectionActions(
      onBackClick = coordinator::navigateBack,
      onConfirmButtonClick = coordinator.viewModel::createDepartureBoard,
      onToggleDirectionClick = coordinator.viewModel::onSelectDirection,
      onToggleAllDirectionsClick = coordinator.viewModel::onSelectAllDirections,
    )
  }
}
