/*
 * Renders one departure row: a line label in the departure's colour, the direction, an optional
 * track and the time. A cancelled departure has its direction struck through and passes the
 * cancelled flag on to the track and time items. Tapping anywhere on the row calls onClick.
 */
package dk.lanvenor.app.features.departureboards.list.components.board

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import dk.lanvenor.app.core.designsystem.components.transportation.TransportLineLabel
import dk.lanvenor.app.core.designsystem.modifiers.clickable
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.domain.model.departureboard.Departure

/**
 * One departure: its line in the line's colour, its direction, track and times; tapping it opens
 * its details.
 */
@Composable
internal fun DepartureItem(
    departure: Departure,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = Theme.dimens.medium2, vertical = Theme.dimens.medium1),
        horizontalArrangement = Arrangement.spacedBy(Theme.dimens.medium1),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TransportLineLabel(text = departure.name, backgroundColor = Color(departure.color))
        Text(
            text = departure.direction,
            modifier = Modifier.weight(1f),
            style = Theme.typography.body2,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            textDecoration = if (departure.cancelled) TextDecoration.LineThrough else TextDecoration.None,
        )
        // When the track is null there is no track item at all, so the time sits right after the
        // direction.
        departure.track?.let { DepartureTrackItem(it, departure.cancelled) }
        DepartureTimeItem(departure.time, departure.cancelled)
    }
}
