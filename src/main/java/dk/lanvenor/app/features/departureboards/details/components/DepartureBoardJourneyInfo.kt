/*
 * Renders the summary block for one departure: a top row with the line name and departure time, a
 * caption naming the destination and the number of stops, and a warning row when the departure is
 * cancelled. The departure supplies the name, transport type, color, time, destination and
 * cancelled flag, while the stops list contributes only its size. The cancelled flag is used in
 * three places: it strikes through and recolors the name, it is passed to the time item, and it
 * adds the warning row.
 */
package dk.lanvenor.app.features.departureboards.details.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dk.lanvenor.app.R
import dk.lanvenor.app.core.designsystem.extentions.bold
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.domain.model.departureboard.Departure
import dk.lanvenor.app.core.domain.model.departureboard.DepartureStop
import dk.lanvenor.app.core.domain.model.transportation.isSTrain
import dk.lanvenor.app.features.departureboards.list.components.board.DepartureTimeItem
import dk.lanvenor.app.features.nstack.Translation

@Composable
internal fun DepartureBoardJourneyInfo(
    departure: Departure,
    stops: List<DepartureStop>,
    modifier: Modifier = Modifier
) {
    // Fall back to light gray when the line color can't be used.
    val color = try {
        Color(departure.color)
    } catch (cause: Throwable) {
        Color.LightGray
    }

    Column(
        modifier,
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This textStyle is local to the Row's lambda; the one declared further down belongs
            // to the Column and does not affect this title.
            val textStyle = Theme.typography.title2
            Text(
                buildAnnotatedString {
                    // Only S-train departures get the translated prefix, joined to the name by a
                    // single space, giving prefix + " " + name.
                    if (departure.transportType.isSTrain) {
                        append(Translation.departureDetails.sTrainLinePrefix)
                        append(" ")
                    }
                    append(departure.name)
                },
                color = if (departure.cancelled) {
                    Theme.colors.error
                } else {
                    LocalContentColor.current
                },
                textDecoration = if (departure.cancelled) {
                    TextDecoration.LineThrough
                } else {
                    TextDecoration.None
                },
                style = textStyle
            )

            DepartureTimeItem(departure.time, departure.cancelled)
        }

        val textStyle = Theme.typography.caption2
        Text(
            buildAnnotatedString {
                // The "towards" label and the destination are bold and use the line color. The two
                // trailing spaces separate them from the stop count that follows.
                withStyle(SpanStyle(color = color, fontWeight = FontWeight.Bold)) {
                    append(Translation.departureDetails.towardsPrefix)
                    append(" ${departure.endStopReference}  ")
                }

                // "N stops" suffix.
                if (stops.isNotEmpty()) {
                    withStyle(SpanStyle(color = Color.Gray)) {
                        // With three stops this appends "3 " and then the translated suffix. An
                        // empty list adds nothing, so only the destination part is shown.
                        append("${stops.size} ")
                        append(Translation.departureDetails.stopCountSuffix)
                    }
                }
            },
            style = textStyle
        )
        if (departure.cancelled) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Color.Unspecified leaves the drawable's own colors untouched. The description is
                // null because the text beside the icon says the same thing.
                Icon(
                    painter = painterResource(id = R.drawable.ic_error),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
                // Uses caption2, enlarged to 13sp and made bold.
                Text(
                    text = Translation.departureDetails.departureCancelled,
                    style = Theme.typography.caption2
                        .copy(fontSize = 13.sp)
                        .bold,
                )
            }
        }
    }
}
