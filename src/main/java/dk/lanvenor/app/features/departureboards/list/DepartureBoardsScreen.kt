/*
 * Shows the boards in one LazyColumn driven by the reorder library. A long press starts dragging,
 * each move swaps two boards through actions, and the drop confirms the new order.
 */
package dk.lanvenor.app.features.departureboards.list

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dk.lanvenor.app.core.designsystem.modifiers.contentPadding
import java.util.UUID
import org.burnoutcrew.reorderable.detectReorderAfterLongPress
import org.burnoutcrew.reorderable.reorderable
import org.burnoutcrew.reorderable.rememberReorderableLazyListState

/**
 * The boards on their own: the same items as on My tickets, reordered by a long press and drag.
 */
@Composable
fun DepartureBoardsScreen(
    state: DepartureBoardsState,
    actions: DepartureBoardsActions = localDepartureBoardsActions.current,
) {
    val reorderState = rememberReorderableLazyListState(
        onMove = { from, to ->
            val (fromId, toId) = listOf(from.key, to.key).filterIsInstance<UUID>()
            actions.onSwapBoards(fromId.toString(), toId.toString())
        },
        canDragOver = { draggedOver, dragging -> draggedOver.key is UUID && dragging.key is UUID },
        onDragEnd = { _, _ -> actions.onConfirmNewOrder() }
    )
    LazyColumn(
        state = reorderState.listState,
        contentPadding = contentPadding,
        modifier = Modifier.reorderable(reorderState).detectReorderAfterLongPress(reorderState),
    ) {
        departureBoardsItems(reorderState, state.boards, actions, state.hasWidgets)
    }
}
