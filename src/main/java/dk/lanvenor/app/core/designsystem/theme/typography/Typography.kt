/*
 * Builds the single Material Typography that DotTypography.default reads from, fixing weight,
 * size, line height and color for nine Material styles. Styles not listed here, such as h4 to h6
 * and button, keep Material's built-in values. appFontFamily becomes the font family of every
 * style that does not set its own.
 */
package dk.lanvenor.app.core.designsystem.theme.typography

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import dk.lanvenor.app.core.designsystem.theme.appFontFamily
import dk.lanvenor.app.core.designsystem.theme.label1
import dk.lanvenor.app.core.designsystem.theme.label2
import dk.lanvenor.app.core.designsystem.theme.tint1

/**
 * Weights step down by role: W700 for h1 to h3, W500 for the subtitles and overline, and W400 for
 * body and caption. subtitle1 and body1 share 17sp text on 22sp lines and differ in weight and
 * color. subtitle2 and body2 share 15sp on 20sp and differ only in weight. Overline alone sets
 * letter spacing (1sp), and its 14sp line height equals its font size.
 */
val Typography = Typography(
    defaultFontFamily = appFontFamily,
    h1 = TextStyle(
        fontWeight = FontWeight.W700,
        lineHeight = 32.sp,
        fontSize = 28.sp,
        color = label1
    ),
    h2 = TextStyle(
        fontWeight = FontWeight.W700,
        lineHeight = 28.sp,
        fontSize = 24.sp,
        color = label1
    ),
    h3 = TextStyle(
        fontWeight = FontWeight.W700,
        lineHeight = 24.sp,
        fontSize = 18.sp,
        color = label1
    ),
    subtitle1 = TextStyle(
        fontWeight = FontWeight.W500,
        lineHeight = 22.sp,
        fontSize = 17.sp,
        color = label1
    ),
    subtitle2 = TextStyle(
        fontWeight = FontWeight.W500,
        lineHeight = 20.sp,
        fontSize = 15.sp,
        color = label2
    ),
    body1 = TextStyle(
        fontWeight = FontWeight.W400,
        lineHeight = 22.sp,
        fontSize = 17.sp,
        color = label2
    ),
    body2 = TextStyle(
        fontWeight = FontWeight.W400,
        lineHeight = 20.sp,
        fontSize = 15.sp,
        color = label2
    ),
    caption = TextStyle(
        fontWeight = FontWeight.W400,
        lineHeight = 16.sp,
        fontSize = 15.sp,
        color = label2
    ),
    overline = TextStyle(
        fontWeight = FontWeight.W500,
        lineHeight = 14.sp,
        fontSize = 14.sp,
        letterSpacing = 1.sp,
        color = tint1
    )
)
