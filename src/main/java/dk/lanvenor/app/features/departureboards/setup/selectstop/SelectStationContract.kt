/*
 * Passes SelectStationActions down the composition. ProvideSelectStationActions binds one instance
 * for its content, and reading localSelectStationActions without such a provider throws an
 * IllegalStateException.
 */
package dk.lanvenor.app.features.departureboards.setup.selectstop

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

val localSelectStationActions = staticCompositionLocalOf<SelectStationActions> {
    error("{NAME} Actions Were not provided, make sure ProvideSelectStationActions is called")
}

@Composable
fun ProvideSelectStationActions(actions: SelectStationActions, content: @Composable () -> Unit) {
    CompositionLocalProvider(localSelectStationActions provides actions, content = content)
}
