package dk.lanvenor.app.core.designsystem.components.image

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/**
 * An illustration scaled to fit its bounds, keeping its aspect ratio and colours.
 */
@Composable
fun AppImage(
    modifier: Modifier = Modifier,
    painter: Painter,
    contentDescription: String?,
) {
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = ContentScale.Fit,
    )
}
