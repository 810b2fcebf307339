/*
 * Lays out a board card's header row: a stop-type icon, the stop name, and a text-style button
 * that calls onEditBoardClick.
 */
package dk.lanvenor.app.features.departureboards.list.components.board

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import dk.lanvenor.app.core.designsystem.components.appbutton.AppButton
import dk.lanvenor.app.core.designsystem.components.appbutton.AppButtonType
import dk.lanvenor.app.core.designsystem.components.transportation.TransportStopIcon
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.domain.model.transportation.StopType
import dk.lanvenor.app.features.nstack.Translation

/**
 * The board's stop with its type icon, and the button that opens the board's settings.
 */
@Composable
internal fun DepartureBoardHeader(
    type: StopType,
    stopName: String,
    modifier: Modifier = Modifier,
    onEditBoardClick: () -> Unit = {},
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Theme.dimens.medium1),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon follows the board's StopType.
        TransportStopIcon(type)
        // Weight 1 gives the name all the width left after the icon and the button, so a long name
        // wraps instead of pushing the button off the row.
        Text(stopName, Modifier.weight(1f), style = Theme.typography.title2)
        // With the default onEditBoardClick, the button does nothing.
        AppButton(text = Translation.departureboard.adjustButton, type = AppButtonType.Text, onClick = onEditBoardClick)
    }
}
