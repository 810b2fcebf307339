/*
 * Draws the middle part of a journey. It always shows the number of stops in between, and when
 * toggled open it lists each stop with its time and messages. The caller owns transfersVisible, so
 * the open or closed choice lives outside this composable.
 */
package dk.lanvenor.app.features.departureboards.details.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.domain.model.departureboard.Departure
import dk.lanvenor.app.core.domain.model.departureboard.DepartureDetails
import dk.lanvenor.app.features.departureboards.details.DepartureDetailsActions
import dk.lanvenor.app.features.departureboards.details.DepartureMessageItem
import dk.lanvenor.app.features.nstack.Translation

/**
 * The stops between start and end: their count, and while [transfersVisible] each stop with its
 * departure time and its messages.
 */
@Composable
internal fun DepartureBoardJourneyItemExtras(
    departure: Departure,
    details: DepartureDetails?,
    transfersVisible: MutableState<Boolean>,
    actions: DepartureDetailsActions,
) {
    // Null details give an empty list, so the count reads 0 followed by the suffix until details
    // load.
    val stops = details?.stopsInBetween.orEmpty()
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            "${stops.size} ${Translation.departureDetails.stopCountSuffix}",
            style = Theme.typography.caption2,
        )
        // Reading .value here subscribes this composable, so flipping the state elsewhere redraws
        // the list.
        if (transfersVisible.value) {
            stops.forEach { stop ->
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(stop.name, style = Theme.typography.body2)
                    // The departure time is preferred, then the arrival time, then an empty text.
                    // A stop that has only an arrival time shows that time.
                    Text(stop.departureTime ?: stop.arrivalTime.orEmpty(), style = Theme.typography.caption2)
                }
                // Each stop's messages follow its row and use the same item as the screen's
                // messages section.
                stop.messages.forEach { DepartureMessageItem(it, actions) }
            }
        }
    }
}
