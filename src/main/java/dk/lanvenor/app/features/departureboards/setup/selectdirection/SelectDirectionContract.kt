/*
 * Supplies SelectDirectionActions to the direction screen's composables through a static
 * composition local that has no usable default.
 */
package dk.lanvenor.app.features.departureboards.setup.selectdirection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

val LocalSelectDirectionActions = staticCompositionLocalOf<SelectDirectionActions> {
    // Reading the local outside ProvideSelectDirectionActions throws an IllegalStateException with
    // this message.
    error("{NAME} Actions Were not provided, make sure ProvideSelectDirectionActions is called")
}

@Composable
fun ProvideSelectDirectionActions(actions: SelectDirectionActions, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalSelectDirectionActions provides actions, content = content)
}
