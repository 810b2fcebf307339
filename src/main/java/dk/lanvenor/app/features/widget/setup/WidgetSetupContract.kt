/*
 * Supplies WidgetSetupActions to composables inside ProvideWidgetSetupActions through a static
 * composition local.
 */
package dk.lanvenor.app.features.widget.setup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

internal val LocalWidgetSetupActions = staticCompositionLocalOf<WidgetSetupActions> {
    // The default runs only when no provider is above the reader, so any read outside
    // ProvideWidgetSetupActions throws.
    error("{NAME} Actions Were not provided, make sure ProvideDepartureBoardsActions is called")
}

@Composable
internal fun ProvideWidgetSetupActions(
    actions: WidgetSetupActions,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(LocalWidgetSetupActions provides actions) {
        content()
    }
}
