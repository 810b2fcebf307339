/*
 * Renders a transport line badge and then its direction text in one row, centred vertically with 4
 * dp between them; the badge takes its text and colours from the line.
 */
package dk.lanvenor.app.core.designsystem.components.transportation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.domain.model.transportation.LineAndDirection

@Composable
fun LineAndDirectionLabel(
    lineAndDirection: LineAndDirection,
    modifier: Modifier = Modifier
) = Row(
    modifier,
    horizontalArrangement = Arrangement.spacedBy(4.dp),
    verticalAlignment = Alignment.CenterVertically,
) {
    // Calls the Line overload, so the label text and the background and content colours come from
    // the line's own label and colours.
    TransportLineLabel(line = lineAndDirection.line)
    // The direction uses plain caption2, while the badge defaults to bold caption2.
    Text(
        text = lineAndDirection.direction,
        style = Theme.typography.caption2,
        textAlign = TextAlign.Start
    )
}
