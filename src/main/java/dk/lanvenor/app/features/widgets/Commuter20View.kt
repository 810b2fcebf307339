/*
 * Presents one Ticket as a home shortcut card. Assigning ticket, attaching to a window, or setting
 * any of the three click listeners all lead into setupViews, which fills the description, puts the
 * listeners on the inflated children and then calls updateTimeOut. updateTimeOut refreshes the
 * nested commuter20Vsv view and calls showValidity, which picks the button state and the second
 * text line from the ticket's validity type. The binding is only inflated on first attach, so
 * every path that touches views first checks isAttachedToWindow. A ticket or listeners set before
 * that are only stored, and are applied once the view is attached.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.descendants

import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.getCommuter20Description
import dk.lanvenor.app.core.domain.model.getTimeoutString
import dk.lanvenor.app.core.utilities.dayMonthYearShortFormat
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.databinding.ViewCommuter20ControlBinding
import dk.lanvenor.app.features.nstack.Translation

import org.joda.time.DateTime

class Commuter20View : FrameLayout, HomeShortcut {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override var disableUpdates: Boolean = false

    /**
     * The setter re-runs setupViews on every assignment, including null. With null, only the
     * activation button listener is reapplied and the other views keep whatever they showed
     * before.
     */
    override var ticket: Ticket? = null
        set(value) {
            field = value
            setupViews()
        }

    /**
     * These hold the wrapped listeners until setupViews applies them: opener goes on
     * commuter20Vsv, activator on commuter20Btn and historyClicker on commuter20HistoryBtn.
     */
    private var opener: OnClickListener? = null
    private var activator: OnClickListener? = null
    private var historyClicker: OnClickListener? = null
    lateinit var binding: ViewCommuter20ControlBinding

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Inflation attaches the layout to this view, and the guard keeps a detach and re-attach
        // from inflating a second set of children.
        if (!::binding.isInitialized) binding = ViewCommuter20ControlBinding.inflate(LayoutInflater.from(context), this, true)
        setupViews()
    }

    /**
     * The listener is never handed to super. It is wrapped with haptic feedback, reports this view
     * rather than the child as the clicked view, and is installed on commuter20Vsv by setupViews.
     * A null l still yields a wrapper that only gives feedback.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        opener = OnClickListener {
            performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
            l?.onClick(this)
        }
        setupViews()
    }

    /**
     * Same wrapping as setOnClickListener, but the result goes on commuter20Btn.
     */
    fun setOnActivateListener(l: OnClickListener?) {
        activator = OnClickListener {
            performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
            l?.onClick(this)
        }
        setupViews()
    }

    /**
     * Same wrapping again; setupViews installs it on commuter20HistoryBtn only when a ticket is
     * present.
     */
    fun setOnHistoryListener(l: OnClickListener?) {
        historyClicker = OnClickListener {
            performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
            l?.onClick(this)
        }
        setupViews()
    }

    /**
     * Returns whether validTo is still ahead of curTime. For example, validTo 10_000 ms and
     * curTime 4_000 give 6_000 and true, while a null ticket or null validTo gives 0 - curTime and
     * false. The views are refreshed only when there is a ticket, and showValidity returns early
     * while detached.
     */
    override fun updateTimeOut(curTime: Long): Boolean {
        ticket?.let { ticket ->
            if (isAttachedToWindow) {
                binding.commuter20Vsv?.updateTimeOut(curTime)
            }
            showValidity(ticket)
        }
        val timeOut = (ticket?.validTo?.time ?: 0) - curTime
        return timeOut > 0
    }

    private fun setupViews() {
        // Reading the lateinit binding before onAttachedToWindow has set it would throw, so this
        // check must come first.
        if (!isAttachedToWindow) return
        // This is set before the ticket check, so the activation button gets its listener even
        // when there is no ticket.
        binding.commuter20Btn?.setOnClickListener(activator)


        // Because let is inline, the return below leaves setupViews itself and skips the refresh
        // at the end too.
        ticket?.let { ticket ->
            // Nothing to populate while the view has no children.
            if (descendants.count() == 0) return

            binding.commuter20Tv.textLine1 = ticket.getCommuter20Description()
            binding.commuter20HistoryBtn.visibility = VISIBLE
            binding.commuter20HistoryBtn.setOnClickListener(historyClicker)
            binding.commuter20Vsv.ticket = ticket
            binding.commuter20Vsv.setOnClickListener(opener)

            // Runs the validity logic at once with the current time, so the card shows the right
            // state without waiting for an outside updateTimeOut call.
            updateTimeOut(DotTime.nowDateTime().millis)
            postInvalidate()
        }

    }

    /**
     * Sets the button's enabled state and text and the second text line for each validity type.
     * [count] is filled with remainingTravelDays, and [duration] or [date] with the timeout string
     * or the start date. Refunded leaves the button text as it was, and types with no branch
     * change nothing inside the when.
     */
    private fun showValidity(ticket: Ticket) {
        if (!isAttachedToWindow) return

        binding.commuter20Vsv.ticket = ticket
        when (ticket.validityType) {
            Ticket.Companion.ValidityType.Valid -> {
                binding.commuter20Vsv.visibility = VISIBLE
                binding.commuter20Btn.isEnabled = false
                binding.commuter20Btn.text = Translation.ticketshortcutbar.commuter20ActivatedBtn
                binding.commuter20Tv.textLine2 = Translation.ticketshortcutbar.commuter20Validity.replace("[count]", ticket.remainingTravelDays.toString())
                        .replace("[duration]", ticket.getTimeoutString())
            }
            Ticket.Companion.ValidityType.Expired -> {
                binding.commuter20Vsv.visibility = GONE
                binding.commuter20Btn.isEnabled = false
                binding.commuter20Btn.text = Translation.ticketshortcutbar.commuter20ActivateBtn
                binding.commuter20Tv.textLine2 = Translation.tickethome.expiredLabel.uppercase()
            }
            Ticket.Companion.ValidityType.TravelDayExpired -> {
                binding.commuter20Vsv.visibility = VISIBLE
                binding.commuter20Vsv.findViewById<TwoStyleTextView>(R.id.verySmallTv)?.let {
                    it.textLine2 = Translation.tickethome.expiredLabel.uppercase()
                }

                // TravelDayExpired and Commute20Inactive are the only branches that enable the
                // button, and the checks after the when can still turn it off.
                binding.commuter20Btn.isEnabled = true
                binding.commuter20Btn.text = Translation.ticketshortcutbar.commuter20ActivateBtn
                binding.commuter20Tv.textLine2 = Translation.ticketshortcutbar.commuter20Validity.replace("[count]", ticket.remainingTravelDays.toString())
                        .replace("[duration]", ticket.getTimeoutString())
            }
            Ticket.Companion.ValidityType.NotYetValid -> {
                // The ticket is purchased but not valid yet.
                binding.commuter20Vsv.visibility = GONE
                binding.commuter20Btn.isEnabled = false
                binding.commuter20Btn.text = Translation.ticketshortcutbar.commuter20ActivateBtn
                binding.commuter20Tv.textLine2 = Translation.ticketshortcutbar.commuter20ValidityFuture.replace("[count]", ticket.remainingTravelDays.toString())
                        .replace("[date]", ticket.validFrom.dayMonthYearShortFormat())
            }
            Ticket.Companion.ValidityType.Refunded -> {
                binding.commuter20Vsv.visibility = GONE
                binding.commuter20Btn.isEnabled = false
                binding.commuter20Tv.textLine2 = Translation.tickethome.refundedLabel.uppercase()
            }
            Ticket.Companion.ValidityType.Commute20Inactive -> {
                binding.commuter20Vsv.visibility = GONE
                binding.commuter20Btn.isEnabled = true
                binding.commuter20Btn.text = Translation.ticketshortcutbar.commuter20ActivateBtn
                binding.commuter20Tv.textLine2 = Translation.ticketshortcutbar.commuter20Validity.replace("[count]", ticket.remainingTravelDays.toString())
                        .replace("[duration]", ticket.getTimeoutString())
            }
            Ticket.Companion.ValidityType.Invalid -> {
                binding.commuter20Vsv.visibility = GONE
                binding.commuter20Btn.isEnabled = false
                binding.commuter20Btn.text = Translation.tickethome.invalidLabel.uppercase()
                binding.commuter20Tv.textLine2 = Translation.ticketshortcutbar.commuter20Validity.replace("[count]", ticket.remainingTravelDays.toString())
                        .replace("[duration]", ticket.getTimeoutString())
            }
            else -> {
            }
        }
        // These checks run after the when and override it. For example, Commute20Inactive with
        // remainingTravelDays 0 first enables the button and is then disabled here. A null count
        // skips this check.
        val remainingTravelDays = ticket.remainingTravelDays
        if (remainingTravelDays != null && remainingTravelDays <= 0) {
            binding.commuter20Btn.isEnabled = false
        }

        // A ticket past validTo always ends with the button disabled, whatever its type.
        if (DotTime.nowDateTime().isAfter(ticket.validTo.time)) {
            binding.commuter20Btn.isEnabled = false
        }
    }

    /**
     * Returns true while now is before a cutoff after the latest non-reimbursed travel day, and
     * false when there are none. A last day at 14:00 gives 03:59:59 the next day, plus 2 hours is
     * 05:59:59. A day at 03:30 has hourOfDay 3, so its cutoff stays on the same day. With
     * nextMorningOverride the extra is 20 seconds, giving 04:00:19.
     */
    private fun stayAfterTimeout(ticket: Ticket): Boolean {
        val lastTravelDayDate = ticket.nonReimbursedTravelDays.maxByOrNull { it.timestamp } ?: return false
        val lastTravelDayDateTime = DateTime(lastTravelDayDate.timestamp)
        val diffHours = if (lastTravelDayDateTime.hourOfDay > 3) 1 else 0
        // Travel days used after 3 AM move the cutoff to 3:59:59 of the following day.
        var nextReimbursementTime = lastTravelDayDateTime.withTimeAtStartOfDay()
            .plusDays(diffHours)
            .plusHours(3)
            .plusMinutes(59)
            .plusSeconds(59)
        if (DotTime.nextMorningOverride)
            nextReimbursementTime = nextReimbursementTime.plusSeconds(20)
        else
            nextReimbursementTime = nextReimbursementTime.plusHours(2)

        return DotTime.nowDateTime().isBefore(nextReimbursementTime)
    }
}
