/*
 * Defines a stored composable that draws the app top bar titled with the translated add-widget
 * header.
 */
package dk.lanvenor.app.features.widget.setup

import androidx.compose.runtime.Composable
import dk.lanvenor.app.core.designsystem.components.AppTopBar
import dk.lanvenor.app.features.nstack.Translation

internal val widgetSetupTopBar: @Composable () -> Unit =
@Composable {
    AppTopBar(title = Translation.departureboard.widgetAddWidgetHeader)
}
