/*
 * Holds a line's background color and its content color, which defaults to white.
 */
package dk.lanvenor.app.core.domain.model.transportation

import androidx.compose.ui.graphics.Color

data class LineColors(val background: Color, val content: Color = Color.White)
