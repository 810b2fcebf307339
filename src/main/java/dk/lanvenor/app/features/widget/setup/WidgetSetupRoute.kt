/*
 * Collects the coordinator's state and renders the setup screen in the app theme. The actions go
 * both through the composition local and directly as a parameter, and they send clicks back to
 * selectBoard and openApp.
 */
package dk.lanvenor.app.features.widget.setup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import dk.lanvenor.app.core.designsystem.theme.AppTheme

@Composable
internal fun WidgetSetupRoute(
    coordinator: WidgetSetupCoordinator,
) {
    val uiState by coordinator.screenStateFlow.collectAsState()
    val actions = rememberWidgetSetupActions(coordinator)
    ProvideWidgetSetupActions(actions = actions) {
        AppTheme {
            WidgetSetupScreen(uiState, actions)
        }
    }
}

@Composable
internal fun rememberWidgetSetupActions(
    coordinator: WidgetSetupCoordinator,
) = remember(coordinator) {
    WidgetSetupActions(
        onDepartureBoardClick = coordinator::selectBoard,
        onLaunchAppClick = coordinator::openApp,
    )
}
