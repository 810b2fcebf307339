/*
 * Supplies the uppercase overline heading that introduces the travel-time section of a
 * notification settings list.
 */
package dk.lanvenor.app.features.departureboards.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.designsystem.theme.label2
import dk.lanvenor.app.features.nstack.Translation

/**
 * Styled like the station-and-stop label, but its top padding comes from the theme's big2
 * dimension rather than a fixed dp value, so the gap follows the theme.
 */
val DepartureBoardWhenDoYouTravelLabel: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = Translation.notificationSettings.whenDoYouTravel.uppercase(),
        style = Theme.typography.overline.copy(color = label2),
        modifier = Modifier.padding(top = Theme.dimens.big2)
    )
}
