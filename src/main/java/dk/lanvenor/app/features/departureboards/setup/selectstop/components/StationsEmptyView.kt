/*
 * Draws a full-screen, centred headline over a body message, for when the station search has
 * nothing to list; callers supply both strings.
 */
package dk.lanvenor.app.features.departureboards.setup.selectstop.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import dk.lanvenor.app.core.designsystem.theme.Theme

@Composable
fun StationsEmptyView(
    headerText: String,
    messageText: String,
    modifier: Modifier = Modifier,
) {
    // When the soft keyboard is shown, imePadding shrinks the area, so the centred texts stay
    // visible above it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .imePadding()
            .padding(Theme.dimens.huge),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // TextAlign.Center keeps each wrapped line centred, not just the block as a whole.
        Text(
            text = headerText,
            style = Theme.typography.headline3,
            textAlign = TextAlign.Center,
        )

        // A fixed theme gap keeps the headline and message apart.
        Spacer(modifier = Modifier.size(Theme.dimens.medium3))

        Text(
            text = messageText,
            style = Theme.typography.body2,
            textAlign = TextAlign.Center,
        )
    }
}
