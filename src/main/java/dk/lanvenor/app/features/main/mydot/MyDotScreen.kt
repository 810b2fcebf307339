/*
 * Shows one scrolling list with a header, the empty, active and expired order sections, and then
 * the departure boards, which can be reordered by long-press drag. One reorderable state drives
 * both the drag gestures and the scrolling. Each drag step swaps two boards through boardsActions,
 * and releasing the drag confirms the new order. After the list is laid out, the first board whose
 * status is not Unchanged is scrolled into view if it is not already visible.
 */
package dk.lanvenor.app.features.main.mydot

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.R
import dk.lanvenor.app.core.designsystem.modifiers.contentPadding
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoard
import dk.lanvenor.app.core.utilities.asUIID
import dk.lanvenor.app.features.departureboards.list.DepartureBoardsActions
import dk.lanvenor.app.features.departureboards.list.DepartureBoardsState
import dk.lanvenor.app.features.departureboards.list.departureBoardsItems
import dk.lanvenor.app.features.main.mydot.components.ActiveOrders
import dk.lanvenor.app.features.main.mydot.components.InactiveOrders
import org.burnoutcrew.reorderable.detectReorderAfterLongPress
import org.burnoutcrew.reorderable.reorderable
import org.burnoutcrew.reorderable.rememberReorderableLazyListState
import java.util.UUID

@Composable
fun MyDotScreen(
    state: MyOrdersState = MyOrdersState(),
    actions: MyOrdersActions = LocalMyOrdersActions.current,
    boardsState: DepartureBoardsState,
    boardsActions: DepartureBoardsActions,
) {
    // Offset added to a board's index in boardsState.boards to get its position in the list: the
    // board at index 0 scrolls to item 6, and the board at index 2 to item 8.
    val boardScrollIndex = 6
    // Only UUID-keyed items can be dropped onto, so the header and order items keep their places.
    // Only a board is dragged over a board, so the destructuring gets two UUIDs.
    val reorderState = rememberReorderableLazyListState(
        onMove =
        { from, to ->
            val (fromId, toId) = listOf(from.key, to.key)
                .filterIsInstance<UUID>()
            boardsActions.onSwapBoards(fromId.toString(), toId.toString())
        },
        canDragOver = { draggedOver, dragging -> draggedOver.key is UUID && dragging.key is UUID },
        onDragEnd = { _, _ -> boardsActions.onConfirmNewOrder() }
    )
    // The list uses reorderState.listState, so the visibility check and the scroll below read the
    // same positions that dragging changes.
    LazyColumn(
        state = reorderState.listState,
        contentPadding = contentPadding,
        modifier = Modifier
            .reorderable(reorderState)
            .detectReorderAfterLongPress(reorderState),
    ) {
        // String keys fail the UUID test in canDragOver, so boards can never be dropped onto this
        // row or the order rows.
        item(key = "header") {
            FullRowDay(name = stringResource(id = R.string.my_dot), selected = true)
        }

        // The item is always emitted and only its content is hidden, so the number of rows before
        // the boards stays the same whatever the state flags are.
        item(key = "emptyOrders") {
            AnimatedVisibility(visible = state.showEmptyView) {
                MyOrdersEmptyView(
                    Modifier.padding(start = 12.dp, end = 12.dp)
                ) {}
            }
        }

        item(key = "activeOrders") {
            AnimatedVisibility(visible = state.showActiveTickets) {
                ActiveOrders(
                    state.activeOrders,
                    onShowOrderHistoryClick = actions.onShowOrderHistoryClick,
                    onActivateClick = actions.onActivateClick,
                    onTicketClick = actions.onTicketClick,
                    onDismissTicket = actions.onDismissTicketClick
                )
            }
        }

        item(key = "inactiveOrders") {
            AnimatedVisibility(visible = state.showExpiredTickets) {
                InactiveOrders(
                    orders = state.inactiveOrders,
                    onTicketClick = actions.onTicketClick,
                    onDismissTicketClick = actions.onDismissTicketClick
                )
            }
        }

        // Each board row gets reorderState so it can take part in drags, and it is keyed by a UUID
        // that canDragOver accepts.
        departureBoardsItems(
            reorderState,
            boardsState.boards,
            boardsActions,
            boardsState.hasWidgets
        )
    }

    // Nulls are dropped here, but the scroll below takes the board's index in the unfiltered list.
    val boardToScroll =
        boardsState.boards.filterNotNull().firstOrNull { it.status != DepartureBoard.Status.Unchanged }
    if (boardToScroll != null) {
        // Scroll to the changed board only when it is not already visible
        if (reorderState.listState.layoutInfo.visibleItemsInfo.none { it.key == boardToScroll.configId.asUIID() }) {
            // With a constant key, the effect starts once when this branch enters composition and
            // does not restart for a different changed board while the branch stays in
            // composition.
            LaunchedEffect("change-scroll") {
                reorderState.listState.animateScrollToItem(boardsState.boards.indexOf(boardToScroll) + boardScrollIndex)
            }
        }
    }
}
