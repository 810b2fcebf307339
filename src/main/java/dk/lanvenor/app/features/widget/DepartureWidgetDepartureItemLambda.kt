/*
 * Lays out one departure inside a caller's RowScope. The line label and direction share the
 * leftover width, then an optional track and the time follow. The cancelled flag is passed to
 * every part, so they all switch to their struck look together. The same modifier is reused for
 * each child.
 */
package dk.lanvenor.app.features.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text

import dk.lanvenor.app.core.domain.model.departureboard.Departure
import dk.lanvenor.app.features.widget.theme.WidgetTheme.TextStyles

private class DepartureWidgetDepartureItemLambda(
    private val modifier: GlanceModifier,
    private val departure: Departure,
    private val widget: DepartureWidget,
) {
    @Composable
    fun invoke(rowScope: RowScope) {
        with(rowScope) {
            // defaultWeight is only reachable inside RowScope, which is why invoke takes the
            // scope. It lets the label and direction absorb whatever width the track and time
            // leave.
            Row(
                modifier = modifier.defaultWeight(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The departure's raw color value is wrapped in a Compose Color for the line
                // label.
                widget.TransportLineLabel(
                    departure,
                    Color(departure.color),
                    departure.cancelled,
                    modifier,
                )
                Spacer(modifier.width(8.dp))
                Text(
                    text = departure.direction,
                    modifier = modifier,
                    style =
                        if (departure.cancelled) {
                            TextStyles.headerStrike
                        } else {
                            TextStyles.header1
                        },
                )
            }

            Spacer(modifier.width(4.dp))

            // With no track nothing is drawn here, but both 4 dp spacers still appear. The time
            // then sits 8 dp after the direction block.
            departure.track?.let { track ->
                widget.DepartureTrackItem(track, departure.cancelled, modifier)
            }

            Spacer(modifier.width(4.dp))

            widget.DepartureTimeItem(departure.time, departure.cancelled, modifier)
        }
    }
}
