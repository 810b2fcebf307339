// Stand-in for ComposeReorderable (org.burnoutcrew.composereorderable:reorderable 0.9.6), whose
// Android artifact (reorderable-android) the registry does not serve. Written from the app's calls
// only (MyDotScreen.kt, DepartureBoardsScreen.kt, DepartureBoardsItems.kt):
// rememberReorderableLazyListState(onMove, canDragOver, onDragEnd), ReorderableLazyListState.listState,
// ItemPosition(index, key), Modifier.reorderable, Modifier.detectReorderAfterLongPress and
// LazyItemScope.ReorderableItem(state, key) { isDragging -> }.
// Vertical lists only: a long press picks the item under the finger (one that may be dragged over),
// dragging moves it, and passing the middle of a neighbour that canDragOver accepts calls onMove;
// lifting the finger calls onDragEnd(startIndex, endIndex).
package org.burnoutcrew.reorderable

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.zIndex

data class ItemPosition(val index: Int, val key: Any?)

class ReorderableLazyListState(
    val listState: LazyListState,
    private val onMove: (ItemPosition, ItemPosition) -> Unit,
    private val canDragOver: ((draggedOver: ItemPosition, dragging: ItemPosition) -> Boolean)?,
    private val onDragEnd: ((startIndex: Int, endIndex: Int) -> Unit)?,
) {
    var draggingItemKey by mutableStateOf<Any?>(null)
        private set
    var draggingItemOffset by mutableFloatStateOf(0f)
        private set
    private var startIndex = -1
    private var currentIndex = -1

    private fun itemAt(y: Float) = listState.layoutInfo.visibleItemsInfo
        .firstOrNull { y >= it.offset && y < it.offset + it.size }

    internal fun startDrag(y: Float) {
        val item = itemAt(y) ?: return
        val position = ItemPosition(item.index, item.key)
        if (canDragOver?.invoke(position, position) == false) return
        draggingItemKey = item.key
        draggingItemOffset = 0f
        startIndex = item.index
        currentIndex = item.index
    }

    internal fun drag(dy: Float) {
        val key = draggingItemKey ?: return
        draggingItemOffset += dy
        val current = listState.layoutInfo.visibleItemsInfo.firstOrNull { it.key == key } ?: return
        val middle = current.offset + draggingItemOffset + current.size / 2f
        val target = listState.layoutInfo.visibleItemsInfo
            .firstOrNull { it.key != key && middle >= it.offset && middle < it.offset + it.size } ?: return
        val from = ItemPosition(current.index, key)
        val to = ItemPosition(target.index, target.key)
        if (canDragOver?.invoke(to, from) == false) return
        onMove(from, to)
        // the item takes the target's place, so the finger keeps its spot on it
        draggingItemOffset += current.offset - target.offset
        currentIndex = target.index
    }

    internal fun endDrag() {
        if (draggingItemKey == null) return
        draggingItemKey = null
        draggingItemOffset = 0f
        onDragEnd?.invoke(startIndex, currentIndex)
    }
}

@Composable
fun rememberReorderableLazyListState(
    onMove: (ItemPosition, ItemPosition) -> Unit,
    listState: LazyListState = rememberLazyListState(),
    canDragOver: ((draggedOver: ItemPosition, dragging: ItemPosition) -> Boolean)? = null,
    onDragEnd: ((startIndex: Int, endIndex: Int) -> Unit)? = null,
): ReorderableLazyListState {
    val move by rememberUpdatedState(onMove)
    val over by rememberUpdatedState(canDragOver)
    val end by rememberUpdatedState(onDragEnd)
    return remember(listState) {
        ReorderableLazyListState(
            listState,
            { from, to -> move(from, to) },
            { a, b -> over?.invoke(a, b) ?: true },
            { s, e -> end?.invoke(s, e) },
        )
    }
}

/** The drag gestures come with [detectReorderAfterLongPress]; nothing more is needed here. */
fun Modifier.reorderable(state: ReorderableLazyListState): Modifier = this

fun Modifier.detectReorderAfterLongPress(state: ReorderableLazyListState): Modifier =
    pointerInput(state) {
        detectDragGesturesAfterLongPress(
            onDragStart = { state.startDrag(it.y) },
            onDrag = { change, amount ->
                change.consume()
                state.drag(amount.y)
            },
            onDragEnd = { state.endDrag() },
            onDragCancel = { state.endDrag() },
        )
    }

@Composable
fun LazyItemScope.ReorderableItem(
    reorderableState: ReorderableLazyListState,
    key: Any?,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.(isDragging: Boolean) -> Unit,
) {
    val dragging = reorderableState.draggingItemKey == key
    val dragModifier = if (dragging) {
        Modifier
            .zIndex(1f)
            .graphicsLayer { translationY = reorderableState.draggingItemOffset }
    } else {
        Modifier
    }
    Box(modifier.then(dragModifier)) { content(dragging) }
}
