/*
 * Holds a reusable centered loading indicator for the departure board settings screens.
 */
package dk.lanvenor.app.features.departureboards.settings

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import dk.lanvenor.app.core.designsystem.components.CenteredProgressIndicator

/**
 * Its AnimatedVisibilityScope receiver lets it be passed directly as AnimatedVisibility content.
 */
val DepartureBoardProgressIndicator: @Composable AnimatedVisibilityScope.() -> Unit = {
    CenteredProgressIndicator()
}
