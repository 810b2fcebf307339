/*
 * Composable tickets section with no orders: an uppercased section header, the no-tickets card and
 * a caption, spaced by medium1. Only the card is clickable, and tapping it calls onClick; the
 * header and caption take no taps.
 */
package dk.lanvenor.app.features.main.mydot

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dk.lanvenor.app.core.designsystem.modifiers.clickable
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.features.main.mydot.components.NoOrdersItem
import dk.lanvenor.app.features.nstack.Translation

/**
 * The tickets section when there is nothing to show: its header and the dashed "no tickets" card.
 */
@Composable
fun MyOrdersEmptyView(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(Theme.dimens.medium1)) {
        Text(text = Translation.myDot.sectionHeaderTickets.uppercase(), style = Theme.typography.overline)
        NoOrdersItem(Modifier.fillMaxWidth().clickable(onClick = onClick))
        Text(text = Translation.myDot.noTicketsCellMessage, style = Theme.typography.caption1)
    }
}
