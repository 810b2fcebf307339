/*
 * Connects the notification settings screen to its coordinator by collecting the coordinator's
 * state flow and binding click callbacks to its methods, then renders the screen themed with those
 * actions provided to descendants.
 */
package dk.lanvenor.app.features.main.messageCenter.notificationsettings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import dk.lanvenor.app.core.designsystem.theme.AppTheme

@Composable
fun NotificationSettingsRoute(coordinator: NotificationSettingsCoordinator) {
    // Shows a default NotificationSettingsState until the flow first emits.
    val uiState by coordinator.screenStateFlow.collectAsState(NotificationSettingsState())
    val actions = rememberNotificationSettingsActions(coordinator = coordinator)

    AppTheme {
        ProvideNotificationSettingsActions(actions = actions) {
            NotificationSettingsScreen(state = uiState, actions = actions)
        }
    }
}

@Composable
fun rememberNotificationSettingsActions(coordinator: NotificationSettingsCoordinator): NotificationSettingsActions {
    // Keyed on coordinator, so actions are rebuilt only when a different coordinator is passed.
    return remember(coordinator) {
        NotificationSettingsActions(
            onBackClick = coordinator::onBack,
            onEditBoardClick = coordinator::openEditDepartureBoardFlow
        )
    }
}
