/*
 * Builds the widget header row: a column holding the stop name and a last-update line, then a
 * weighted spacer, then the logo image. A blank stop name falls back to the translated error
 * title, and a blank clock shows a fixed updating text instead of the prefixed time.
 */
package dk.lanvenor.app.features.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Column
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.size
import androidx.glance.text.Text

import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoard
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.widget.theme.WidgetTheme

@Composable
internal fun RowScope.WidgetHeaderContent(
    modifier: GlanceModifier,
    boardConfig: DepartureBoard,
    clock: String
) {
    Column(modifier = modifier) {
        // A stop name made only of spaces counts as blank here, so it also shows the error title.
        Text(
            if (boardConfig.stopName.isBlank()) Translation.error.errorTitle else boardConfig.stopName,
            modifier = modifier,
            style = WidgetTheme.TextStyles.header1
        )
        // An empty clock means no update has finished yet
        Text(
            if (clock.isBlank()) "Updating..."
            else "${Translation.departureboard.widgetLastUpdatedAtPrefix} $clock",
            modifier = modifier,
            style = WidgetTheme.TextStyles.caption
        )
    }

    // defaultWeight lets the spacer take the row's remaining width, which pushes the 36 by 14 dp
    // logo to the row's end.
    Spacer(modifier = modifier.defaultWeight())

    Image(
        ImageProvider(R.drawable.logo_widget),
        contentDescription = "DOT",
        modifier = modifier.size(36.dp, 14.dp)
    )
}
