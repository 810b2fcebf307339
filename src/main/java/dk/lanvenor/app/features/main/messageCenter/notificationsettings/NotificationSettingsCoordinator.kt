/*
 * Wraps the screen's view model and NavController. It exposes the view model's state flow to the
 * UI and turns back and edit requests into navigation calls.
 */
package dk.lanvenor.app.features.main.messageCenter.notificationsettings

import androidx.navigation.NavController
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoard
import kotlinx.coroutines.flow.StateFlow

class NotificationSettingsCoordinator(
    val viewModel: NotificationSettingsViewModel,
    val navController: NavController
) {

    val screenStateFlow: StateFlow<NotificationSettingsState> = viewModel.stateFlow

    fun onBack() {
        navController.popBackStack()
    }

    fun openEditDepartureBoardFlow(board: DepartureBoard) {
        // Passes the chosen board as the navigation argument for the board settings destination.
        navController.safeNavigate(
            NotificationSettingsFragmentDirections
                .actionNotificationSettingsToBoardSettings(
                    board = board
                )
        )
    }
}
