/*
 * Shows the empty-board illustration, stretched to the full width, in a lazy list item while no
 * departure board config exists in state.
 */
package dk.lanvenor.app.features.departureboards.settings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import dk.lanvenor.app.core.designsystem.components.image.AppImage

@Composable
internal fun LazyItemScope.EmptyDepartureConfigContent(
    state: DepartureBoardSettingsState,
) {
    // Once a config appears, the image shrinks toward its center while fading out. No enter
    // transition is given, so if the config goes back to null, the default enter animation of
    // AnimatedVisibility brings the image back.
    AnimatedVisibility(
        visible = state.departureConfig == null,
        exit = shrinkOut(shrinkTowards = Alignment.Center) + fadeOut(),
    ) {
        // Empty board letter
        AppImage(
            modifier = Modifier.fillMaxWidth(),
            painter = painterResource(dk.lanvenor.app.R.drawable.ill_boardempty),
            contentDescription = "",
        )
    }
}
