/*
 * Defines fixed colours and text styles for the Glance widget. Each colour is a ColorProvider
 * pairing a day value with a night value, so the widget follows the system's light or dark mode
 * without code choosing between them. Text styles take their colours from these providers. Variant
 * styles are copies of a base style, so they inherit its size, weight and colour unless they
 * override them.
 */
package dk.lanvenor.app.features.widget.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.glance.color.ColorProvider
import androidx.glance.text.FontWeight
import androidx.glance.text.TextDecoration
import androidx.glance.text.TextStyle
import dk.lanvenor.app.core.designsystem.theme.background1
import dk.lanvenor.app.core.designsystem.theme.backgroundDark
import dk.lanvenor.app.core.designsystem.theme.onColor1
import dk.lanvenor.app.core.designsystem.theme.onColor2
import dk.lanvenor.app.core.designsystem.theme.separator1
import dk.lanvenor.app.core.designsystem.theme.warning
import dk.lanvenor.app.core.designsystem.theme.warningDark

class WidgetTheme {
    object Colors {
        val background = ColorProvider(background1, backgroundDark)
        /**
         * label1 to label3 name the theme colours by full path because inside Colors the bare name
         * would resolve to the property being declared.
         */
        val label1 = ColorProvider(dk.lanvenor.app.core.designsystem.theme.label1, onColor1)
        val label2 = ColorProvider(dk.lanvenor.app.core.designsystem.theme.label2, onColor2)
        val label3 = ColorProvider(dk.lanvenor.app.core.designsystem.theme.label3, Color(0xCCFFFFFF))
        val label4 = ColorProvider(Color(0xFFA6AAC2), Color(0x33FFFFFF))
        val tint1 = ColorProvider(dk.lanvenor.app.core.designsystem.theme.tint1, onColor1)
        val separator = ColorProvider(separator1, Color(0xFF464646))
        val error = ColorProvider(warning, warningDark)
        /** Live departure times and tracks: green by day and by night. */
        val statusLive = ColorProvider(Color(0xFF00814F), Color(0xFF7FB24A))
        /**
         * Alpha is zero in both modes, so anything drawn with it cannot be seen.
         */
        val invisible = ColorProvider(Color(0x00000000), Color(0x00000000))
    }

    object TextStyles {
        val header1 = TextStyle(
            color = Colors.label1,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
        )
        /**
         * Takes header1's size and weight, and draws the text struck through in the error colour.
         */
        val headerStrike = header1.copy(
            color = Colors.error,
            textDecoration = TextDecoration.LineThrough
        )
        val subHeader = TextStyle(
            color = Colors.label2,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
        )
        /**
         * Unlike headerStrike, the subHeader strike variants keep their base colour and only add
         * the line.
         */
        val subHeaderStrike = subHeader.copy(
            textDecoration = TextDecoration.LineThrough
        )
        val subHeaderBold = subHeader.copy(
            color = Colors.label1,
            fontWeight = FontWeight.Bold,
        )
        val subHeaderBoldStrike = subHeaderBold.copy(
            textDecoration = TextDecoration.LineThrough
        )
        val caption = TextStyle(
            color = Colors.label3,
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal,
        )
        val captionMedium = caption.copy(
            fontWeight = FontWeight.Medium,
        )
    }
}
