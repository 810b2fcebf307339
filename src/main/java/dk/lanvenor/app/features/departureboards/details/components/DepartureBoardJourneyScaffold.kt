/*
 * Lays out three rows around a vertical route line. The top row has the icon in a filled 24dp
 * circle and the start name. The middle row has a 4dp bar centred in a 24dp column beside the
 * extras. The bottom row has a 12dp dot and the end name. All three rows share the 24dp leading
 * column and 8dp spacing, so the icon, bar and dot line up on one centre line.
 */
package dk.lanvenor.app.features.departureboards.details.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A journey drawn as a line in the line's colour: the start (with the transport icon) on top, the
 * extras along the line and the end at the bottom.
 */
@Composable
internal fun DepartureBoardJourneyScaffold(
    color: Color,
    icon: @Composable () -> Unit,
    startName: @Composable RowScope.() -> Unit,
    endName: @Composable RowScope.() -> Unit,
    extras: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The icon is centred on a circle filled with the line colour.
            Box(Modifier.size(24.dp).background(color, CircleShape), contentAlignment = Alignment.Center) { icon() }
            startName()
        }
        // IntrinsicSize.Min gives the row a definite height taken from the extras, so the
        // fillMaxHeight bar stretches exactly along them.
        Row(Modifier.height(IntrinsicSize.Min), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Box(Modifier.width(24.dp).fillMaxHeight(), contentAlignment = Alignment.Center) {
                Box(Modifier.width(4.dp).fillMaxHeight().background(color))
            }
            // The 4dp vertical padding keeps the extras clear of the start and end rows while the
            // bar runs through it.
            Box(Modifier.padding(vertical = 4.dp)) { extras() }
        }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Box(Modifier.width(24.dp), contentAlignment = Alignment.Center) {
                // The end marker is a smaller dot in the same colour, centred in the 24dp column
                // like the bar.
                Box(Modifier.size(12.dp).background(color, CircleShape))
            }
            endName()
        }
    }
}
