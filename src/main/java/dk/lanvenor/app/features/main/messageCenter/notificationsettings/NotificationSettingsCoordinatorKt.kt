/*
 * Remembers one NotificationSettingsCoordinator across recompositions for the given view model and
 * NavController.
 */
package dk.lanvenor.app.features.main.messageCenter.notificationsettings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

@Composable
fun rememberNotificationSettingsCoordinator(
    model: NotificationSettingsViewModel = hiltViewModel(),
    navController: NavController
): NotificationSettingsCoordinator = remember(model, navController) {
    NotificationSettingsCoordinator(model, navController)
}
