package dk.lanvenor.app.features.departureboards.list.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

// Animates a shadow in while the item is being dragged
fun Modifier.dragging(active: Boolean) = composed {
    // Animating toward 16.dp or 0.dp makes the shadow fade in and out rather than jump.
    val elevation = animateDpAsState(targetValue = if (active) 16.dp else 0.dp)
    this.shadow(elevation.value)
}
