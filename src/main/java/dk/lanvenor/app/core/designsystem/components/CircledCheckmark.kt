/*
 * Draws a fixed-size circular check indicator: when active, a filled disc with a white check; when
 * inactive, an empty circle with a thin outline.
 */
package dk.lanvenor.app.core.designsystem.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.designsystem.theme.separator1

@Composable
fun CircledCheckmark(
    isActive: Boolean,
    modifier: Modifier = Modifier,
    activeColor: Color = Theme.colors.primary,
) {
    // The fill fades between the active color and transparent on each isActive change.
    val color by animateColorAsState(if (isActive) activeColor else Color.Transparent)

    // requiredSize keeps the circle at 24dp whatever the parent's constraints, and the outline
    // shows only while inactive.
    Surface(
        modifier = modifier.requiredSize(24.dp),
        shape = CircleShape,
        border = if (!isActive) BorderStroke(1.dp, separator1) else null,
        color = color,
    ) {
        AnimatedVisibility(isActive, enter = scaleIn(), exit = scaleOut()) {
            // With 5dp padding on each side the check fills 14dp of the circle, and it gives
            // screen readers no label.
            Icon(
                Icons.Filled.Check,
                tint = Theme.colors.white,
                modifier = Modifier.padding(5.dp),
                contentDescription = null,
            )
        }
    }
}
