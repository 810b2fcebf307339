/*
 * Composition local for the departure details callbacks, with no usable default. Reading it
 * outside ProvideDepartureDetailsActions throws, and the provider installs the given actions for
 * its content.
 */
package dk.lanvenor.app.features.departureboards.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

val LocalDepartureDetailsActions = staticCompositionLocalOf<DepartureDetailsActions> {
    error("{NAME} Actions Were not provided, make sure ProvideDepartureDetailsActions is called")
}

@Composable
fun ProvideDepartureDetailsActions(actions: DepartureDetailsActions, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalDepartureDetailsActions provides actions, content = content)
}
