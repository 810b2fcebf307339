/*
 * Shows an empty-state message in a padded, transparent surface framed by a dashed rounded
 * outline. The outline comes from a private Modifier extension that converts its dp sizes to
 * pixels with the current density and draws behind the content. Because it only draws, it adds no
 * layout size.
 */
package dk.lanvenor.app.features.main.mydot.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.core.designsystem.theme.label2
import dk.lanvenor.app.R

@Composable
fun NoOrdersItem(
    modifier: Modifier = Modifier
) {
    // The surface is transparent so no fill covers the area, leaving the dashed outline and the
    // text in label2 colour as the only visible marks.
    Surface(modifier = modifier.dashedBorder(colorResource(R.color.separator1)),
        contentColor = label2,
        color = Color.Transparent) {
        Text(
            text = stringResource(R.string.no_tickets_found),
            modifier = Modifier.padding(16.dp)
        )
    }
}

/**
 * composed is needed because reading LocalDensity and calling remember require composition for
 * each element the modifier is applied to.
 */
private fun Modifier.dashedBorder(
    color: Color,
    width: Dp = 2.dp,
    gapWidth: Dp = 5.dp,
    radius: Dp = 16.dp
): Modifier = composed {
    val density = LocalDensity.current
    val widthPx = with(density) { width.toPx() }
    val gapWidthPx = with(density) { gapWidth.toPx() }
    val radiusPx = with(density) { radius.toPx() }
    // The draw block is rebuilt only when the stroke geometry or the color changes
    val onDraw = remember<DrawScope.() -> Unit>(widthPx, gapWidthPx, color, radiusPx) {
        {
            // The dash and gap lengths both equal gapWidthPx, with phase 0, so the default 5.dp
            // gives 10px dashes and 10px gaps at density 2. The stroke is centred on the
            // rectangle's edge, so half of its width falls outside the bounds.
            drawRoundRect(
                color = color,
                style = Stroke(
                    widthPx,
                    pathEffect = PathEffect.dashPathEffect(
                        floatArrayOf(gapWidthPx, gapWidthPx),
                        0f
                    )
                ),
                size = size,
                cornerRadius = CornerRadius(radiusPx)
            )
        }
    }
    // drawBehind paints before the content, so the text always draws over the dashes.
    drawBehind(onDraw)
}
