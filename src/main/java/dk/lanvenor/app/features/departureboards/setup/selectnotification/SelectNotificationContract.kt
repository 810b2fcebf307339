/*
 * Supplies the screen's action callbacks through composition: content wrapped by
 * ProvideSelectNotificationActions can read them from LocalSelectNotificationActions without
 * passing them down as parameters.
 */
package dk.lanvenor.app.features.departureboards.setup.selectnotification

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalSelectNotificationActions: ProvidableCompositionLocal<SelectNotificationActions> = staticCompositionLocalOf { // Here we can add Default Actions [SelectNotificationActions]
    // Reading the local with no provider above it runs this factory, which throws
    // IllegalStateException instead of falling back to no-op actions.
    error("{NAME} Actions Were not provided, make sure ProvideSelectNotificationActions is called")
}

@Composable
fun ProvideSelectNotificationActions(actions: SelectNotificationActions, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalSelectNotificationActions provides actions) { content() }
}
