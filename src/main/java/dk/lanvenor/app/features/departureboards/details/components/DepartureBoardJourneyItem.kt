/*
 * Draws one departure as a tappable card whose tap flips a local flag. The card passes that flag,
 * the departure and its nullable details to a scaffold that draws the line color, the transport
 * icon, the start and end station rows and an extras area. The end row shows the arrival time of
 * the last stop in the details. It shows an empty string when the details or their stops are null
 * or there are no stops.
 */
package dk.lanvenor.app.features.departureboards.details.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import dk.lanvenor.app.core.designsystem.components.transportation.TransportTypeIcon
import dk.lanvenor.app.core.designsystem.modifiers.clickable
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.domain.model.departureboard.Departure
import dk.lanvenor.app.core.domain.model.departureboard.DepartureDetails
import dk.lanvenor.app.features.departureboards.details.DepartureDetailsActions
import dk.lanvenor.app.features.departureboards.details.LocalDepartureDetailsActions

@Composable
fun DepartureBoardJourneyItem(
    departure: Departure,
    details: DepartureDetails?,
    modifier: Modifier = Modifier,
    actions: DepartureDetailsActions = LocalDepartureDetailsActions.current
) {
    // The flag is kept with remember, so it lasts across recompositions but resets if the item
    // leaves composition. The extras composable is given the state object rather than its current
    // value.
    val transfersVisible = remember { mutableStateOf(false) }
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable { transfersVisible.value = !transfersVisible.value },
        elevation = 0.dp
    ) {
        DepartureBoardJourneyScaffold(
            modifier = Modifier.padding(horizontal = 4.dp),
            color = Color(departure.color),
            icon = { TransportTypeIcon(departure.transportType, tint = Color.White) },
            startName = { StationName(departure.startStopReference) },
            endName = { StationName(
                name = departure.endStopReference,
                time = details?.stops?.lastOrNull()?.arrivalTime.orEmpty()
            ) },
            extras = { DepartureBoardJourneyItemExtras(
                departure = departure,
                details = details,
                transfersVisible = transfersVisible,
                actions = actions
            ) }
        )
    }
}

/**
 * Both texts share one full-width Box, centered vertically in the row. The name is pinned to the
 * start edge and the time to the end edge.
 */
@Composable
private fun RowScope.StationName(
    name: String,
    time: String = ""
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.CenterVertically)
    ) {
        Text(
            text = name,
            modifier = Modifier.align(Alignment.CenterStart),
            style = Theme.typography.title2
        )
        // With the default empty time this Text is still composed but shows nothing.
        Text(
            text = time,
            modifier = Modifier.align(Alignment.CenterEnd),
            style = Theme.typography.caption2
        )
    }
}
