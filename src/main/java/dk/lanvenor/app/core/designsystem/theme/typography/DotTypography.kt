/*
 * Defines the app's own set of twelve text roles, built from the Material styles in Typography.kt,
 * and two ready-made sets of them. default maps each role to a Material style or to a variant of
 * caption. small is derived from default by passing nine roles through decreasedSize. copyForAll
 * applies one caller-supplied transformation to those same nine roles. Both paths leave title2,
 * caption2 and caption3 at their default values.
 */
package dk.lanvenor.app.core.designsystem.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import dk.lanvenor.app.core.designsystem.extentions.decreasedSize
import dk.lanvenor.app.core.designsystem.theme.label2

data class DotTypography(
    val headline1: TextStyle,
    val headline2: TextStyle,
    val headline3: TextStyle,
    val title1: TextStyle,
    val title2: TextStyle,
    val body1: TextStyle,
    val body2: TextStyle,
    val caption1: TextStyle,
    val caption2: TextStyle,
    val caption3: TextStyle,
    val overline: TextStyle,
    val largeInput: TextStyle
) {

    // title2, caption2 and caption3 are kept as they are
    fun copyForAll(copier: (TextStyle) -> TextStyle): DotTypography {
        // copy takes every unlisted field from this instance. copier runs once for each listed
        // field, so a copier that ignores its input gives all nine roles the same style.
        return copy(
            headline1 = copier(headline1),
            headline2 = copier(headline2),
            headline3 = copier(headline3),
            title1 = copier(title1),
            body1 = copier(body1),
            body2 = copier(body2),
            caption1 = copier(caption1),
            overline = copier(overline),
            largeInput = copier(largeInput)
        )
    }

    companion object {
        /**
         * caption2 and caption3 both shrink caption from 15sp to 13sp and keep its 16sp line
         * height. caption2 re-sets label2, which caption already uses, and caption3 adds weight
         * W500. largeInput reads h5, which Typography.kt does not set, so it gets Material's
         * built-in h5.
         */
        val default = DotTypography(
            headline1 = Typography.h1,
            headline2 = Typography.h2,
            headline3 = Typography.h3,
            title1 = Typography.subtitle1,
            title2 = Typography.subtitle2,
            body1 = Typography.body1,
            body2 = Typography.body2,
            caption1 = Typography.caption,
            caption2 = Typography.caption.copy(color = label2, fontSize = 13.sp),
            caption3 = Typography.caption.copy(
                fontSize = 13.sp,
                fontWeight = FontWeight.W500
            ),
            overline = Typography.overline,
            largeInput = Typography.h5,
        )

        /**
         * This lists the same nine fields as copyForAll, so it builds the same set as
         * default.copyForAll { it.decreasedSize() }. Keep the two field lists in step when adding
         * a role.
         */
        val small = default.copy(
            headline1 = default.headline1.decreasedSize(),
            headline2 = default.headline2.decreasedSize(),
            headline3 = default.headline3.decreasedSize(),
            title1 = default.title1.decreasedSize(),
            body1 = default.body1.decreasedSize(),
            body2 = default.body2.decreasedSize(),
            caption1 = default.caption1.decreasedSize(),
            overline = default.overline.decreasedSize(),
            largeInput = default.largeInput.decreasedSize()
        )
    }
}
