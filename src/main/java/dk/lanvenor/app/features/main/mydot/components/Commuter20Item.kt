/*
 * Composable card for a Commute20 ticket. Everything shown depends on the ticket's validityType:
 * the status line, whether the day ticket row appears, whether the activate control is a button or
 * plain text, and that control's wording. onClick goes to the day ticket, onActivate to the
 * activate button, and onOpen to the history button.
 */
package dk.lanvenor.app.features.main.mydot.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dk.lanvenor.app.core.designsystem.components.appbutton.AppButton
import dk.lanvenor.app.core.designsystem.components.appbutton.AppButtonType
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.designsystem.theme.label2
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.Ticket.Companion.ValidityType
import dk.lanvenor.app.core.domain.model.getCommuter20Description
import dk.lanvenor.app.core.domain.model.getTimeoutString
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.core.utilities.dayMonthYearShortFormat
import dk.lanvenor.app.features.nstack.Translation

/**
 * A Commute20 card: its travel days left, the ticket of an activated travel day, a button to
 * activate a travel day and one to see the card's details.
 */
@Composable
fun Commuter20Item(
    ticket: Ticket,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onOpen: () -> Unit,
    onActivate: () -> Unit,
) {
    val count = ticket.remainingTravelDays.toString()
    // The template's [count] placeholder gets the remaining travel days and [duration] gets the
    // ticket's timeout string. For example, 7 days left gives "7" in place of [count].
    val validity = Translation.ticketshortcutbar.commuter20Validity
        .replace("[count]", count).replace("[duration]", ticket.getTimeoutString())
    val validityType = ticket.validityType
    // Expired and Refunded show uppercased labels. NotYetValid shows the count and the start date,
    // for example 5 days from a date in the short day-month-year format. Every other type shows
    // the validity line built above.
    val line2 = when (validityType) {
        ValidityType.Expired -> Translation.tickethome.expiredLabel.uppercase()
        ValidityType.NotYetValid -> Translation.ticketshortcutbar.commuter20ValidityFuture
            .replace("[count]", count).replace("[date]", ticket.validFrom.dayMonthYearShortFormat())
        ValidityType.Refunded -> Translation.tickethome.refundedLabel.uppercase()
        else -> validity
    }
    // A travel day can be activated while none runs, the card is in force and days are left.
    val remaining = ticket.remainingTravelDays
    // For example, Commute20Inactive with 3 days left and validTo still ahead gives true. The same
    // card with 0 days left, or with validTo passed, gives false. A null day count does not block
    // activation, and Valid never allows it.
    val canActivate = (validityType == ValidityType.TravelDayExpired || validityType == ValidityType.Commute20Inactive) &&
        !(remaining != null && remaining <= 0) && !DotTime.nowDateTime().isAfter(ticket.validTo.time)
    // The wording is chosen independently of canActivate. For example, a Valid ticket gets the
    // activated wording, but canActivate is false for it, so that wording shows as plain caption
    // text rather than as a button.
    val buttonText = when (validityType) {
        ValidityType.Valid -> Translation.ticketshortcutbar.commuter20ActivatedBtn
        ValidityType.Invalid -> Translation.tickethome.invalidLabel.uppercase()
        else -> Translation.ticketshortcutbar.commuter20ActivateBtn
    }
    // The day's ticket shows while a travel day is (or was just) active.
    val showDayTicket = validityType == ValidityType.Valid || validityType == ValidityType.TravelDayExpired

    Card(modifier = modifier.fillMaxWidth().padding(vertical = Theme.dimens.small)) {
        Column(Modifier.padding(Theme.dimens.medium3), verticalArrangement = Arrangement.spacedBy(Theme.dimens.medium1)) {
            Text(text = ticket.getCommuter20Description(), style = Theme.typography.title2)
            Text(text = line2, style = Theme.typography.caption1, color = label2)
            if (showDayTicket) {
                // onDelete is empty here, so the day ticket row offers no removal from inside this
                // card.
                SmallTicketItem(ticket = ticket, onClick = onClick, onDelete = {})
            }
            if (canActivate) {
                AppButton(text = buttonText, modifier = Modifier.fillMaxWidth(), onClick = onActivate)
            } else {
                Text(text = buttonText, style = Theme.typography.caption1, color = label2)
            }
            AppButton(
                text = Translation.ticketshortcutbar.commuter20HistoryBtn,
                modifier = Modifier.fillMaxWidth(),
                type = AppButtonType.Text,
                onClick = onOpen,
            )
        }
    }
}
