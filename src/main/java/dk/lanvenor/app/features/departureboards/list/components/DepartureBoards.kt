/*
 * Draws the departure boards section as a header row with an uppercased title and an add button,
 * then one entry per list element. Clicks go to DepartureBoardsActions, which by default is read
 * from the localDepartureBoardsActions composition local. A null element draws a refreshing
 * placeholder and a non-null one draws a DepartureBoardCard.
 */
package dk.lanvenor.app.features.departureboards.list.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import dk.lanvenor.app.R
import dk.lanvenor.app.core.designsystem.modifiers.horizontalContentPadding
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoard
import dk.lanvenor.app.features.departureboards.list.DepartureBoardsActions
import dk.lanvenor.app.features.departureboards.list.localDepartureBoardsActions
import dk.lanvenor.app.features.departureboards.list.components.board.DepartureBoardCard
import dk.lanvenor.app.features.nstack.Translation

import timber.log.Timber

@Composable
fun DepartureBoards(
    boards: List<DepartureBoard?>,
    modifier: Modifier = Modifier,
    actions: DepartureBoardsActions = localDepartureBoardsActions.current
) {
    // Horizontal content padding is added on top of the caller's modifier, so the header and the
    // cards share the same inset.
    Column(
        modifier = modifier.horizontalContentPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = Translation.myDot.sectionHeaderDepartureboards.uppercase(),
                style = Theme.typography.overline
            )
            IconButton(
                onClick = actions.onCreateBoardClick,
                content = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_add),
                        contentDescription = Translation.myDot.createDepartureBoardButton
                    )
                }
            )
        }

        // Entries are drawn in list order, and an empty list shows only the header.
        boards.forEach { board ->
            // A null entry is a board that is still being refreshed
            if (board == null) RefreshingBoardItem()
            else {
                // Logs each board's status and stop name at warning level every time this entry
                // recomposes.
                Timber.w("ViewState - ${board.status} - ${board.stopName}")
                // Departure clicks pass through unchanged, while edit clicks are wrapped so the
                // handler gets the board this card shows.
                DepartureBoardCard(
                    departureBoard = board,
                    onDepartureClick = actions.onDepartureClick,
                    onEditBoardClick = { actions.onEditBoardClick(board) }
                )
            }
            // The spacer follows every entry, including placeholders and the last one, so the
            // section ends with medium3 of space.
            Spacer(Modifier.size(Theme.dimens.medium3))
        }
    }
}
