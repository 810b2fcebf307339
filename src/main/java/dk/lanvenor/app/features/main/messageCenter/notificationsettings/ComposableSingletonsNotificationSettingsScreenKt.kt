/*
 * Keeps two composable lambdas as file-level values, so the notification settings screen can pass
 * the same instances each time instead of building new ones.
 */
package dk.lanvenor.app.features.main.messageCenter.notificationsettings

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.core.designsystem.components.CenteredProgressIndicator
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.designsystem.theme.label2
import dk.lanvenor.app.features.nstack.Translation

/**
 * Lazy list item that shows the translated section title in upper case, with 8 dp top padding, in
 * overline style tinted label2.
 */
internal val lambda1: @Composable LazyItemScope.() -> Unit = {
    val settingTitle2 = Translation.notificationSettings.configureDepartureBoards
    Text(
        text = settingTitle2.uppercase(),
        modifier = Modifier.padding(top = 8.dp),
        style = Theme.typography.overline.copy(color = label2)
    )
}

/**
 * Content for an AnimatedVisibility block that shows only a centered progress indicator.
 */
internal val lambda2: @Composable AnimatedVisibilityScope.() -> Unit = {
    CenteredProgressIndicator()
}
