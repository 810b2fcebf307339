/*
 * Renders a centered invitation to create a first departure board: a title, a message and one
 * button wired to onClick.
 */
package dk.lanvenor.app.features.departureboards.list.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import dk.lanvenor.app.core.designsystem.components.appbutton.AppButton
import dk.lanvenor.app.core.designsystem.modifiers.contentPadding
import dk.lanvenor.app.core.designsystem.modifiers.spaced
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.features.nstack.Translation

/**
 * Invites to create a first departure board; the button calls [onClick].
 */
@Composable
fun DepartureBoardsTeaser(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    Column(
        modifier = modifier.fillMaxWidth().contentPadding(),
        verticalArrangement = Arrangement.spaced(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Both texts are centered as well, so wrapped lines stay centered rather than starting at
        // the left.
        Text(Translation.myDot.departureBoardsTeaserHeader, style = Theme.typography.title1, textAlign = TextAlign.Center)
        Text(Translation.myDot.departureBoardsTeaserMessage, style = Theme.typography.body2, textAlign = TextAlign.Center)
        // The button's label comes from the departureboard translation section, not from the myDot
        // section used above.
        AppButton(text = Translation.departureboard.widgetCreateDepartureBoardButton, onClick = onClick)
    }
}
