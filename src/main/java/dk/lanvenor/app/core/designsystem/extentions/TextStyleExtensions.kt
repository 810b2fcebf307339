package dk.lanvenor.app.core.designsystem.extentions

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp

// How much smaller decreasedSize() makes font size and line height
private const val DECREASE_SP = 2f

val TextStyle.bold: TextStyle
    get() = copy(fontWeight = FontWeight.Bold)

/**
 * The same style a step smaller: font size and line height each shrink by 2 sp, where set.
 */
fun TextStyle.decreasedSize(): TextStyle = copy(
    fontSize = fontSize.decreased(),
    lineHeight = lineHeight.decreased(),
)

private fun TextUnit.decreased(): TextUnit =
    if (isSpecified) (value - DECREASE_SP).coerceAtLeast(1f).sp else this
