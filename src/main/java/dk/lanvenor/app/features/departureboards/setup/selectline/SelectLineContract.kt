/*
 * Passes SelectLineActions down the composition so they need not be handed through every call.
 * ProvideSelectLineActions binds one instance, and reading LocalSelectLineActions outside such a
 * provider throws an IllegalStateException.
 */
package dk.lanvenor.app.features.departureboards.setup.selectline

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

val LocalSelectLineActions = staticCompositionLocalOf<SelectLineActions> {
    error("{NAME} Actions Were not provided, make sure ProvideSelectLineActions is called")
}

@Composable
fun ProvideSelectLineActions(actions: SelectLineActions, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalSelectLineActions provides actions, content = content)
}
