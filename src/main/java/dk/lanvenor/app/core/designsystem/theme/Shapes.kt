/*
 * Corner radii for the Material shapes: small 4 dp, medium 8 dp, large 12 dp. AppTheme installs
 * them.
 */
package dk.lanvenor.app.core.designsystem.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val AppShapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(8.dp),
    large = RoundedCornerShape(12.dp),
)
