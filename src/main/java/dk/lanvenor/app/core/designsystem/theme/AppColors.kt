package dk.lanvenor.app.core.designsystem.theme

import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The theme colours of the app, read through [Theme.colors]. background is the colour of cards and
 * lists on a screen, whose own background is [background1].
 */
@Immutable
data class AppColors(
    val primary: Color = tint1,
    val secondary: Color = tint2,
    val background: Color = Color.White,
    val surface: Color = Color.White,
    val error: Color = warning,
    val onPrimary: Color = onColor1,
    val onSurface: Color = label1,
    val white: Color = Color.White,
) {
    /** The same colours for the Material components. */
    fun toMaterialColors(): Colors = lightColors(
        primary = primary,
        primaryVariant = primary,
        secondary = secondary,
        secondaryVariant = secondary,
        background = background,
        surface = surface,
        error = error,
        onPrimary = onPrimary,
        onSecondary = onColor1,
        onBackground = label1,
        onSurface = onSurface,
        onError = onColor1,
    )
}
