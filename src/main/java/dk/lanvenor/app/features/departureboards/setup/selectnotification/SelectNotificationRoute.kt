/*
 * Connects a SelectNotificationCoordinator to its screen: the coordinator's state flow is
 * collected into Compose state, and its methods are bundled into remembered actions that are both
 * provided down the tree and passed straight to the screen, all inside AppTheme.
 */
package dk.lanvenor.app.features.departureboards.setup.selectnotification

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import dk.lanvenor.app.core.designsystem.theme.AppTheme

@Composable
fun SelectNotificationRoute(coordinator: SelectNotificationCoordinator) {
    // A default SelectNotificationState is shown until the flow emits.
    val uiState by coordinator.screenStateFlow.collectAsState(SelectNotificationState())

    val actions = rememberSelectNotificationActions(coordinator)
    AppTheme {
        ProvideSelectNotificationActions(actions) {
            SelectNotificationScreen(uiState, actions)
        }
    }
}

/**
 * Remember and configure all callbacks for the select notification screen.
 * Groups related callbacks in the SelectNotificationActions data.
 */
@Composable
fun rememberSelectNotificationActions(coordinator: SelectNotificationCoordinator): SelectNotificationActions {
    // Keyed on coordinator, so the actions are rebuilt only when a different coordinator instance
    // arrives.
    return remember(coordinator) {
        // Arguments are positional, so this order must match the SelectNotificationActions
        // parameters.
        SelectNotificationActions(
            coordinator::onBack,
            coordinator::toggleNotifications,
            coordinator::toggleSubscription,
            coordinator::finish,
            coordinator::openDeviceSettings,
        )
    }
}
