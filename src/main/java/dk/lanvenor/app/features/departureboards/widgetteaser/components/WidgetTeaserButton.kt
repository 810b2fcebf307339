/*
 * Draws a tappable card that advertises a widget feature: a coloured "new" badge, a header and
 * message stacked in a column, and a trailing chevron, all in one centred row. Taps anywhere on
 * the card go to the caller's onClick, which does nothing by default. All text is read from the
 * Translation object each time the card is composed.
 */
package dk.lanvenor.app.features.departureboards.widgetteaser.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.R
import dk.lanvenor.app.core.designsystem.modifiers.spaced
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.designsystem.theme.background1
import dk.lanvenor.app.core.designsystem.theme.separator1
import dk.lanvenor.app.features.nstack.Translation

@Composable
@OptIn(ExperimentalMaterialApi::class)
fun WidgetTeaserButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // The caller's modifier comes first in the chain, with the 1dp separator border added after
    // it. With elevation at zero, the border rather than a shadow marks the card's edge.
    Card(
        onClick = onClick,
        modifier = modifier.border(1.dp, separator1, Theme.shapes.medium),
        backgroundColor = background1,
        elevation = 0.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = Theme.dimens.medium3,
                    vertical = Theme.dimens.medium3
                ),
            horizontalArrangement = Arrangement.spaced(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // newLabel is force-unwrapped, so a null translation throws during composition. The
            // background is applied before the padding, so the coloured shape also fills the
            // padding around the text.
            Text(
                text = Translation.defaultSection.newLabel!!,
                modifier = Modifier
                    .background(Theme.colors.primary, Theme.shapes.medium)
                    .padding(
                        horizontal = Theme.dimens.medium2,
                        vertical = Theme.dimens.medium1
                    ),
                style = Theme.typography.overline.copy(color = Theme.colors.onPrimary),
                textAlign = TextAlign.Center
            )
            // weight(1f) gives the column all the width left over by the badge and chevron, which
            // pushes the chevron to the far end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = Translation.myDot.widgetTeaserHeader,
                    style = Theme.typography.title1
                )
                // The Spacer's 2dp adds to spacedBy's 2dp gaps on each side of it, so the header
                // and message end up 6dp apart.
                Spacer(Modifier.height(2.dp))
                Text(
                    text = Translation.myDot.widgetTeaserMessage,
                    style = Theme.typography.body2
                )
            }
            // A null contentDescription makes the chevron decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = null
            )
        }
    }
}
