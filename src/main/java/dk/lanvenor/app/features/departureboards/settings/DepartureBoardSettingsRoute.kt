/*
 * Connects a settings coordinator to its Compose screen. The route collects the coordinator's
 * screen state flow and builds an actions bundle from the coordinator's methods. It then renders
 * the screen inside the app theme, both providing those actions down the tree and passing them
 * directly to the screen. The bundle is remembered per coordinator instance, so recompositions
 * reuse it until a different coordinator is passed in.
 */
package dk.lanvenor.app.features.departureboards.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import dk.lanvenor.app.core.designsystem.theme.AppTheme

@Composable
fun DepartureBoardSettingsRoute(coordinator: DepartureBoardSettingsCoordinator) {
    // A default state with every field at its default value is shown until the flow emits its
    // first value.
    val uiState by coordinator.screenStateFlow.collectAsState(DepartureBoardSettingsState())

    val actions = rememberDepartureBoardSettingsActions(coordinator)
    AppTheme {
        ProvideDepartureBoardSettingsActions(actions) {
            DepartureBoardSettingsScreen(
                screenState = uiState,
                actions = actions
            )
        }

    }
}

@Composable
fun rememberDepartureBoardSettingsActions(
    coordinator: DepartureBoardSettingsCoordinator
): DepartureBoardSettingsActions {
    val onBack: () -> Unit = coordinator::onBack
    val toggleNotifications = coordinator::toggleNotifications
    val disableNotifications = coordinator::disableNotifications
    val openEditDepartureBoardFlow = coordinator::openEditDepartureBoardFlow
    val showDeleteDialog = coordinator::showDeleteDialog
    val toggleSubscription = coordinator::toggleSubscription
    val confirmDeleteBoard=coordinator::confirmDeleteBoard
    val openDeviceSettings=coordinator::openDeviceSettings

    // Keyed on the coordinator, so only a new coordinator instance builds a fresh bundle; the
    // method references created above on later recompositions are dropped.
    return remember(coordinator) {
        DepartureBoardSettingsActions(
            onBackClick = onBack,
            onToggleNotificationClick = toggleNotifications,
            disableNotifications = disableNotifications,
            onEditBoardClick = openEditDepartureBoardFlow,
            onDeleteBoardClick = showDeleteDialog,
            onSubscriptionClick = toggleSubscription,
            onDeleteBoardConfirmation=confirmDeleteBoard,
            openNotificationSettings=openDeviceSettings
        )
    }
}
