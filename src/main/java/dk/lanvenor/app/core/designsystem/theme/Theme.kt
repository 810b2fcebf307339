/*
 * Provides the app's colours, spacing and text styles through composition locals, and sets up a
 * Material theme underneath. Theme.* reads and Material components therefore share the same
 * colours and shapes. AppTheme picks the text style set from the screen width. Content must be
 * wrapped in AppTheme to get these values.
 */
package dk.lanvenor.app.core.designsystem.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import dk.lanvenor.app.core.designsystem.theme.typography.DotTypography
import dk.lanvenor.app.core.designsystem.theme.typography.Typography

/**
 * Static locals suit values that rarely change: when one changes, the whole provided content
 * recomposes, not just its readers.
 */
internal val LocalAppColors = staticCompositionLocalOf { AppColors() }
internal val LocalDimens = staticCompositionLocalOf { Dimens() }
internal val LocalDotTypography = staticCompositionLocalOf { DotTypography.default }

// Screens narrower than this get the smaller text styles
private const val SMALL_SCREEN_WIDTH_DP = 360

/**
 * The app's theme values; read inside [AppTheme] (outside it they are the defaults).
 */
object Theme {
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current

    val dimens: Dimens
        @Composable @ReadOnlyComposable get() = LocalDimens.current

    val typography: DotTypography
        @Composable @ReadOnlyComposable get() = LocalDotTypography.current

    /**
     * Shapes have no local of their own. They are read from MaterialTheme, so they are the
     * AppShapes that AppTheme installs.
     */
    val shapes: Shapes
        @Composable @ReadOnlyComposable get() = MaterialTheme.shapes
}

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val colors = AppColors()
    // The test is strictly less than 360: a 320 dp wide screen gets DotTypography.small, and a 360
    // dp one gets the default.
    val typography =
        if (LocalConfiguration.current.screenWidthDp < SMALL_SCREEN_WIDTH_DP) DotTypography.small
        else DotTypography.default
    CompositionLocalProvider(
        LocalAppColors provides colors,
        LocalDimens provides Dimens(),
        LocalDotTypography provides typography,
    ) {
        // Material gets the colours through toMaterialColors. Its typography is the separate
        // Typography, not the DotTypography chosen above.
        MaterialTheme(
            colors = colors.toMaterialColors(),
            typography = Typography,
            shapes = AppShapes,
            content = content,
        )
    }
}
