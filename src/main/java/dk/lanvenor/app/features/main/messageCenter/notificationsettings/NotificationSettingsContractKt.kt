/*
 * Hands NotificationSettingsActions down the composition through a static composition local
 * instead of parameters.
 */
package dk.lanvenor.app.features.main.messageCenter.notificationsettings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * With no provider above it, reading this local throws through error rather than returning a
 * default.
 */
val LocalNotificationSettingsActions = staticCompositionLocalOf<NotificationSettingsActions> {
    error("{NAME} Actions Were not provided, make sure ProvideNotificationSettingsActions is called")
}

@Composable
fun ProvideNotificationSettingsActions(
    actions: NotificationSettingsActions,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(LocalNotificationSettingsActions provides actions, content = content)
}
