/*
 * Renders a departure's track inside a widget row. When the planned and actual tracks differ and
 * the departure is not cancelled, the planned track is shown struck through in a muted label
 * color, followed by the actual track. Otherwise only the actual track is shown, struck through in
 * the error color when cancelled.
 */
package dk.lanvenor.app.features.widget

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text

import dk.lanvenor.app.core.domain.model.departureboard.DepartureTrack
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.widget.theme.WidgetTheme

import androidx.compose.ui.unit.dp

@Composable
internal fun RowScope.DepartureTrackItemContent(
    track: DepartureTrack,
    cancelled: Boolean,
    modifier: GlanceModifier
) {
    // A changed track shows the planned one struck through before the actual one
    if (track.expected != track.real && !cancelled) {
        Text(
            "${Translation.departureboard.trackSuffix} ${track.expected}",
            style = WidgetTheme.TextStyles.subHeaderStrike.copy(
                color = WidgetTheme.Colors.label4
            ),
            modifier = modifier
        )
        // The gap is built on the caller's modifier, so that modifier's settings also apply to
        // this 4 dp spacer.
        Spacer(modifier = modifier.width(4.dp))
    }

    Text(
        "${Translation.departureboard.trackSuffix} ${track.real}",
        style = if (cancelled) {
            // For example, with expected 3, real 5 and cancelled true, the block above is skipped,
            // so only the track suffix with 5 appears, struck through in the error color.
            WidgetTheme.TextStyles.subHeaderStrike.copy(
                color = WidgetTheme.Colors.error
            )
        } else {
            WidgetTheme.TextStyles.subHeader
        },
        modifier = modifier
    )
}
