package dk.lanvenor.app.core.designsystem.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Shows [content] for [value] while it is not null, animating in and out. During the exit
 * animation the content keeps the last non-null value.
 */
@Composable
fun <T> AnimatedNullability(
    value: T?,
    modifier: Modifier = Modifier,
    content: @Composable (T) -> Unit,
) {
    val lastValue = remember { mutableStateOf(value) }
    if (value != null) lastValue.value = value
    AnimatedVisibility(visible = value != null, modifier = modifier) {
        lastValue.value?.let { content(it) }
    }
}
