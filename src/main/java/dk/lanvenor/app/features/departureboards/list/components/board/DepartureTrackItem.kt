/*
 * Shows a departure's real track as the translated track label followed by the track value. It is
 * drawn in label3, or in the theme error colour with a strike-through when cancelled.
 */
package dk.lanvenor.app.features.departureboards.list.components.board

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.designsystem.theme.label3
import dk.lanvenor.app.core.domain.model.departureboard.DepartureTrack
import dk.lanvenor.app.features.nstack.Translation

@Composable
fun DepartureTrackItem(
    track: DepartureTrack,
    cancelled: Boolean,
    modifier: Modifier = Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        // Label and track are joined by a single space, and track.real is rendered through its
        // string form.
        val text = Translation.departureboard.trackSuffix + " " + track.real
        // Unlike the time item, this colour switches at once, with no animation.
        val color = if (cancelled) Theme.colors.error else label3
        Text(
            color = color,
            text = text,
            style = Theme.typography.caption2,
            textDecoration = if(cancelled) {
                TextDecoration.LineThrough
            } else {
                TextDecoration.None
            }
        )
    }
}
