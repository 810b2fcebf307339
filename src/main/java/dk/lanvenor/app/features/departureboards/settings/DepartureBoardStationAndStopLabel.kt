/*
 * Supplies the uppercase overline heading, in the secondary label color, for the station-and-stop
 * section of a notification settings list.
 */
package dk.lanvenor.app.features.departureboards.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.designsystem.theme.label2
import dk.lanvenor.app.features.nstack.Translation

/**
 * As a LazyItemScope extension lambda it can be handed straight to a LazyColumn item call, and its
 * fixed 8 dp top padding spaces it from the row above.
 */
val DepartureBoardStationAndStopLabel: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = Translation.notificationSettings.stationAndStop.uppercase(),
        style = Theme.typography.overline.copy(color = label2),
        modifier = Modifier.padding(top = 8.dp)
    )
}
