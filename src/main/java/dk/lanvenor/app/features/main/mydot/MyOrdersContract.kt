package dk.lanvenor.app.features.main.mydot

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Defaults to no-op actions, so MyDotScreen can be shown without a coordinator.
 */
val LocalMyOrdersActions = staticCompositionLocalOf { MyOrdersActions() }

@Composable
fun ProvideMyOrdersActions(actions: MyOrdersActions, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalMyOrdersActions provides actions) { content() }
}
