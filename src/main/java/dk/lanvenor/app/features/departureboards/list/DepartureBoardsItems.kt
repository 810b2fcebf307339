/*
 * Builds the lazy-list content shared by the boards screens: fixed teaser and header items, then
 * one reorderable item per board. departureBoardsItems chooses between a loading placeholder and a
 * board card. ChangedBoardCard plays a highlight for boards whose status is not Unchanged, then
 * asks through actions for the changed flags to be reset.
 */
package dk.lanvenor.app.features.departureboards.list

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import dk.lanvenor.app.core.designsystem.modifiers.horizontalContentPadding
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoard
import dk.lanvenor.app.core.utilities.asUIID
import dk.lanvenor.app.features.departureboards.list.components.DepartureBoards
import dk.lanvenor.app.features.departureboards.list.components.RefreshingBoardItem
import dk.lanvenor.app.features.departureboards.list.components.board.DepartureBoardCard
import dk.lanvenor.app.features.departureboards.list.components.dragging
import dk.lanvenor.app.features.departureboards.widgetteaser.components.WidgetTeaserButton
import kotlinx.coroutines.delay
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.ReorderableLazyListState

/**
 * Two items (the widget teaser, shown while no widget exists, and the header with the create
 * button), then one item per board keyed by its config id as a UUID, so only boards can be
 * dragged and dropped onto. A null board is one still loading.
 */
fun LazyListScope.departureBoardsItems(
    reorderState: ReorderableLazyListState,
    boards: List<DepartureBoard?>,
    actions: DepartureBoardsActions,
    hasWidgets: Boolean,
) {
    item(key = "widgetTeaser") {
        AnimatedVisibility(visible = !hasWidgets) {
            WidgetTeaserButton(
                modifier = Modifier.padding(Theme.dimens.medium3),
                onClick = actions.onOpenWidgetTeaser
            )
        }
    }
    item(key = "boardsHeader") {
        DepartureBoards(boards = emptyList(), actions = actions)
    }
    // Placeholders get String keys such as refreshing-2 for the third entry, which can't clash
    // with the UUID keys. The ReorderableItem key has to equal this lazy key so that the reorder
    // state can find the item.
    itemsIndexed(boards, key = { index, board -> board?.configId?.asUIID() ?: "refreshing-$index" }) { index, board ->
        ReorderableItem(reorderState, key = board?.configId?.asUIID() ?: "refreshing-$index") { isDragging ->
            Column(Modifier.horizontalContentPadding()) {
                if (board == null) RefreshingBoardItem()
                else ChangedBoardCard(board, actions, Modifier.dragging(isDragging))
                // The gap follows every entry, placeholders included.
                Spacer(Modifier.size(Theme.dimens.medium3))
            }
        }
    }
}

/**
 * A created, changed or deleted board is highlighted for a moment; then the flags are reset.
 */
@Composable
private fun ChangedBoardCard(board: DepartureBoard, actions: DepartureBoardsActions, modifier: Modifier) {
    // Remembered per config id, so a different board taking this slot starts from zero instead of
    // inheriting a running highlight.
    val highlight = remember(board.configId) { Animatable(0f) }
    // Restarts whenever the status changes. If the card leaves composition mid-animation, the
    // effect is cancelled and the flags are not reset.
    LaunchedEffect(board.configId, board.status) {
        if (board.status != DepartureBoard.Status.Unchanged) {
            // The highlight rises to 2, holds for 1500 ms and falls back to 0. Only then are the
            // flags reset, so the card stops counting as changed.
            highlight.animateTo(2f)
            delay(1500)
            highlight.animateTo(0f)
            actions.onResetChangedFlags()
        }
    }
    DepartureBoardCard(
        modifier = modifier,
        departureBoard = board,
        animatedPadding = highlight.value,
        onDepartureClick = actions.onDepartureClick,
        onEditBoardClick = { actions.onEditBoardClick(board) }
    )
}
