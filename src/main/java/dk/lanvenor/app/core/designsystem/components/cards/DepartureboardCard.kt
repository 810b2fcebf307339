/*
 * Shows a departure board on a flat, clickable card; tapping anywhere on it opens editing.
 * DepartureboardCardContent lays out the board itself, and this file adds only the card, its
 * padding and the click.
 */
package dk.lanvenor.app.core.designsystem.components.cards

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.core.designsystem.modifiers.clickable
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoard

/**
 * A departure board's stop and lines on a card, in edit mode: tapping it calls [onEditClick].
 */
@Composable
fun DepartureboardCard(
    board: DepartureBoard,
    modifier: Modifier = Modifier,
    onEditClick: () -> Unit,
) {
    // Zero elevation and the background colour keep the card flat on the screen.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onEditClick),
        backgroundColor = Theme.colors.background,
        shape = Theme.shapes.medium,
        elevation = 0.dp,
    ) {
        Box(Modifier.padding(Theme.dimens.medium3)) {
            // editMode is always true here, since this card has no other mode.
            DepartureboardCardContent(board = board, editMode = true)
        }
    }
}
