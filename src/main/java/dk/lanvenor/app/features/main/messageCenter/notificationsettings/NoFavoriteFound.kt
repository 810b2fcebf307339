/*
 * Composable empty state for departure boards: a full-width illustration above a title1 header and
 * a body2 message, stacked 8 dp apart. All texts come from translations. The caller's modifier is
 * applied first, and fillMaxWidth is added to it, so the column always spans the width it is
 * given.
 */
package dk.lanvenor.app.features.main.messageCenter.notificationsettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.R
import dk.lanvenor.app.core.designsystem.components.image.AppImage
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.features.nstack.Translation

/**
 * Shown while the user has no departure boards.
 */
@Composable
fun NoFavoriteFound(modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        AppImage(
            modifier = Modifier.fillMaxWidth(),
            painter = painterResource(R.drawable.ill_boardempty),
            contentDescription = "",
        )
        Text(Translation.myDot.departureBoardsTeaserHeader, style = Theme.typography.title1)
        Text(Translation.myDot.departureBoardsTeaserMessage, style = Theme.typography.body2)
    }
}
