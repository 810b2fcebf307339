/*
 * Composable compact ticket card. Its status text, opacity and close button all follow the
 * ticket's validityType, which is read again whenever the time state ticks. Tapping the card calls
 * onClick. The close button only shows the confirm dialog; only the dialog's positive button calls
 * onDelete.
 */
package dk.lanvenor.app.features.main.mydot.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import dk.lanvenor.app.core.designsystem.components.appdialog.AppDialog
import dk.lanvenor.app.core.designsystem.components.appdialog.rememberAppDialogState
import dk.lanvenor.app.core.designsystem.modifiers.clickable
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.designsystem.theme.label2
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.Ticket.Companion.TicketType
import dk.lanvenor.app.core.domain.model.Ticket.Companion.ValidityType
import dk.lanvenor.app.core.domain.model.getTicketDescription
import dk.lanvenor.app.core.domain.model.getTimeoutPrefix
import dk.lanvenor.app.core.domain.model.getTimeoutString
import dk.lanvenor.app.core.domain.model.getTimeoutStringCommuter20
import dk.lanvenor.app.core.ui.rememberDotTimeState
import dk.lanvenor.app.core.utilities.dayMonthYearTimeFormat
import dk.lanvenor.app.features.nstack.Translation

/**
 * A compact ticket card: what the ticket is and how long it is valid. Only an expired commuter
 * card or Commute20 card can be dismissed, after the user confirms.
 */
@Composable
fun SmallTicketItem(
    ticket: Ticket,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onDelete: () -> Unit,
) {
    val context = LocalContext.current
    val confirmDismiss = rememberAppDialogState()
    // Read again each second, so the row follows the ticket's validity as time passes.
    val now = rememberDotTimeState().millis
    // Keyed on now as well as ticket, so validityType is computed again on each tick of the time
    // state even when the ticket object is unchanged, and is reused between ticks.
    val validity = remember(ticket, now) { ticket.validityType }
    val validityText = when (validity) {
        // Valid Commute20 tickets use their own timeout string, and other valid tickets use the
        // general one; both take the same prefix.
        ValidityType.Valid -> if (ticket.ticketType == TicketType.Commuter20) {
            "${ticket.getTimeoutPrefix()} ${ticket.getTimeoutStringCommuter20()}"
        } else {
            "${ticket.getTimeoutPrefix()} ${ticket.getTimeoutString()}"
        }
        // TravelDayExpired and Commute20Inactive read as expired here, although only Expired can
        // be dismissed below.
        ValidityType.Expired, ValidityType.TravelDayExpired, ValidityType.Commute20Inactive ->
            Translation.tickethome.expiredLabel.uppercase()
        ValidityType.NotYetValid ->
            "${Translation.tickethome.validFromLabel} ${ticket.validFrom.dayMonthYearTimeFormat(context)}"
        ValidityType.Refunded -> Translation.tickethome.refundedLabel.uppercase()
        else -> Translation.tickethome.invalidLabel.uppercase()
    }
    // For example, an expired Commuter card gets the close button. An expired ticket of another
    // type, or a Commute20 card in TravelDayExpired, gets none.
    val dismissible = validity == ValidityType.Expired &&
        (ticket.ticketType == TicketType.Commuter || ticket.ticketType == TicketType.Commuter20)

    Card(modifier = modifier.fillMaxWidth().padding(vertical = Theme.dimens.small).clickable(onClick = onClick)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Every state other than Valid dims the text column to 40% opacity; the close button
            // outside the column is not dimmed.
            Column(
                Modifier.weight(1f).padding(Theme.dimens.medium3)
                    .alpha(if (validity == ValidityType.Valid) 1f else 0.4f)
            ) {
                Text(text = ticket.getTicketDescription(), style = Theme.typography.title2)
                Text(text = validityText, style = Theme.typography.caption1, color = label2)
            }
            if (dismissible) {
                IconButton(onClick = { confirmDismiss.show() }) {
                    Icon(Icons.Filled.Close, contentDescription = Translation.defaultSection.remove)
                }
            }
        }
    }

    // The dialog is always part of the composition but stays hidden until confirmDismiss.show().
    // Remove closes it first and then calls onDelete; Cancel only closes it.
    AppDialog(
        state = confirmDismiss,
        title = Translation.ticketshortcutbar.dismissExpiredCardTitle,
        message = Translation.ticketshortcutbar.dismissExpiredCardMsg,
        positiveBtn = Translation.defaultSection.remove,
        positiveAction = {
            confirmDismiss.dismiss()
            onDelete()
        },
        negativeBtn = Translation.defaultSection.cancel,
    )
}
