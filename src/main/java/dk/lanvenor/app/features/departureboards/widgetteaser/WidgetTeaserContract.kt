/*
 * Shares WidgetTeaserActions with nested composables via a composition local.
 */
package dk.lanvenor.app.features.departureboards.widgetteaser

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Reading this without an enclosing provider throws; being static, a new value recomposes the
 * whole provided content, not just its readers.
 */
val LocalWidgetTeaserActions = staticCompositionLocalOf<WidgetTeaserActions> {
    error("{NAME} Actions Were not provided, make sure ProvideWidgetTeaserActions is called")
}

@Composable
fun ProvideWidgetTeaserActions(actions: WidgetTeaserActions, content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalWidgetTeaserActions provides actions,
        content = content,
    )
}
