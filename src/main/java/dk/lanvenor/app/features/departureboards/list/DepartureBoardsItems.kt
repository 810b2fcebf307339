package dk.lanvenor.app.features.departureboards.list

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoard
import dk.lanvenor.app.features.nstack.Translation
import org.burnoutcrew.reorderable.ReorderableLazyListState

/**
 * The boards section of My tickets. Shell version: only the header with the create button; the
 * departure boards branch brings the boards' cards (take its version of this file).
 */
@Suppress("UNUSED_PARAMETER")
fun LazyListScope.departureBoardsItems(
    reorderState: ReorderableLazyListState,
    boards: List<DepartureBoard?>,
    actions: DepartureBoardsActions,
    hasWidgets: Boolean,
) {
    item(key = "boardsHeader") {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = Translation.myDot.sectionHeaderDepartureboards.uppercase(), style = Theme.typography.overline)
            IconButton(
                onClick = actions.onCreateBoardClick,
                content = dk.lanvenor.app.features.departureboards.list.components.ComposableSingletonsDepartureBoardsHeader.`lambda-1`
            )
        }
    }
}
