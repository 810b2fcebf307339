/*
 * The app's font family, which is just the platform default.
 */
package dk.lanvenor.app.core.designsystem.theme

import androidx.compose.ui.text.font.FontFamily

val appFontFamily: FontFamily = FontFamily.Default
