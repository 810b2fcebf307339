/*
 * Renders search results as a lazy column of tappable rows, each showing the station's type icon
 * and name, followed by a divider. A tap sends that station to actions.selectItem. The default
 * actions do nothing, so the list ignores taps unless the caller supplies actions.
 */
package dk.lanvenor.app.features.departureboards.setup.selectstop.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import dk.lanvenor.app.core.designsystem.components.transportation.TransportStopIcon
import dk.lanvenor.app.core.designsystem.modifiers.clickable
import dk.lanvenor.app.core.designsystem.modifiers.contentPadding
import dk.lanvenor.app.core.designsystem.modifiers.spaced
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardStation
import dk.lanvenor.app.features.departureboards.setup.selectstop.SelectStationActions

/**
 * The found stations; tapping one selects it.
 */
@Composable
fun StationList(
    items: List<DepartureBoardStation>,
    modifier: Modifier = Modifier,
    actions: SelectStationActions = SelectStationActions(),
) {
    // The list padding is the design system's contentPadding value, imported from its modifiers.
    LazyColumn(modifier = modifier, contentPadding = contentPadding) {
        // Rows are keyed by station id, so ids must be unique in items, because two stations with
        // the same id make the LazyColumn throw.
        items(items, key = { it.station.id }) { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { actions.selectItem(item) }
                    .padding(vertical = Theme.dimens.medium3),
                horizontalArrangement = Arrangement.spaced(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TransportStopIcon(item.station.type)
                Text(item.station.name, style = Theme.typography.body1)
            }
            // A divider follows every row, including the last one.
            Divider()
        }
    }
}
