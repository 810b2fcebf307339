/*
 * Shows one ticket as a compact card: a type icon, a description line, and a second line with the
 * ticket's validity, plus a dismiss button that appears only for expired commuter tickets. Every
 * input (a new ticket, a click or dismiss listener, or attaching to the window) leads to
 * setupViews. setupViews does nothing until the view is attached and onAttachedToWindow has
 * inflated the binding. showValidity chooses the dimming and status text from the ticket's
 * validity type, and updateTimeOut lets a caller refresh that text on a timer and learn whether
 * the ticket is still running.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.getTicketDescription
import dk.lanvenor.app.core.domain.model.getTimeoutPrefix
import dk.lanvenor.app.core.domain.model.getTimeoutString
import dk.lanvenor.app.core.domain.model.getTimeoutStringCommuter20
import dk.lanvenor.app.core.utilities.dayMonthYearTimeFormat
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.databinding.ViewVerySmallticketBinding
import dk.lanvenor.app.features.nstack.Translation

class VerySmallTicketView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr), HomeShortcut {
    /**
     * The wrapped listeners are stored here and only handed to the view and the button in
     * setupViews, so listeners set before attach are applied once the view is attached.
     */
    private var opener: OnClickListener? = null
    private var dismisser: OnClickListener? = null


    override var ticket: Ticket? = null
        set(value) {
            field = value
            // Re-renders at once when attached; before attach, setupViews does nothing and
            // onAttachedToWindow later renders the stored ticket.
            setupViews()
        }

    override var disableUpdates = false

    lateinit var binding: ViewVerySmallticketBinding

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Inflation happens only once, so a view that is detached and attached again keeps its
        // binding and just runs setupViews again.
        if (!::binding.isInitialized) {
            binding = ViewVerySmallticketBinding.inflate(LayoutInflater.from(context), this, true)
        }
        setupViews()
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Even a null listener is wrapped, so after this call the view gets a non-null click
        // listener that at least gives haptic feedback.
        opener = OnClickListener {
            performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
            l?.onClick(this)
        }
        setupViews()
    }

    fun setOnDismissListener(l: OnClickListener?) {
        dismisser = OnClickListener {
            performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
            l?.onClick(this)
        }
        setupViews()
    }

    override fun updateTimeOut(curTime: Long): Boolean {
        ticket?.let {
            showValidity(it)
        }
        // With no ticket or no validTo the end is 0, so any positive curTime returns false; with
        // validTo 10000 and curTime 9000 the difference is 1000 and the result is true.
        val end = ticket?.validTo?.time ?: 0L
        return end - curTime > 0
    }

    private fun setupViews() {
        isHapticFeedbackEnabled = true

        // This guard keeps the binding untouched until onAttachedToWindow has created it.
        if (isAttachedToWindow) {
            super.setOnClickListener(opener)
            binding.verySmallBtn.setOnClickListener(dismisser)
            ticket?.let { ticket ->
                updateTimeOut(DotTime.nowDateTime().millis)
                binding.verySmallTiv.type = ticket.ticketType
                // A ticket without a journey shows 0 zones.
                binding.verySmallTiv.zones = ticket.journey?.zoneCount ?: 0
                binding.verySmallTv.textLine1 = ticket.getTicketDescription()
                showValidity(ticket)
                postInvalidate()
            }
        }
    }

    private fun showValidity(ticket: Ticket) {
        if (!isAttachedToWindow) return
        // Only Valid keeps the icon at full alpha; every other state dims it to 0.4 and replaces
        // the remaining-time text with a status label.
        when (ticket.validityType) {
            Ticket.Companion.ValidityType.Valid -> {
                binding.verySmallTiv.alpha = 1f
                // Commuter20 tickets format their remaining time with their own function; both
                // forms share the same prefix.
                binding.verySmallTv.textLine2 = if (ticket.ticketType == Ticket.Companion.TicketType.Commuter20) {
                            "${ticket.getTimeoutPrefix()} ${ticket.getTimeoutStringCommuter20()}"
                        } else {
                            "${ticket.getTimeoutPrefix()} ${ticket.getTimeoutString()}"
                        }
            }

            Ticket.Companion.ValidityType.Expired,
            Ticket.Companion.ValidityType.TravelDayExpired,
            Ticket.Companion.ValidityType.Commute20Inactive -> {
                binding.verySmallTiv.alpha = 0.4f
                binding.verySmallTv.textLine2 = Translation.tickethome.expiredLabel.uppercase()
            }

            Ticket.Companion.ValidityType.NotYetValid -> {
                binding.verySmallTiv.alpha = .4f
                binding.verySmallTv.textLine2 = "${Translation.tickethome.validFromLabel} ${ticket.validFrom.dayMonthYearTimeFormat(context)}"
            }

            Ticket.Companion.ValidityType.Refunded -> {
                binding.verySmallTiv.alpha = .4f
                binding.verySmallTv.textLine2 = Translation.tickethome.refundedLabel.uppercase()
            }

            else -> {
                binding.verySmallTiv.alpha = .4f
                binding.verySmallTv.textLine2 = Translation.tickethome.invalidLabel.uppercase()
            }
        }

        // True only for Commuter or Commuter20 tickets whose state is exactly Expired;
        // TravelDayExpired, Commute20Inactive and every other ticket type keep the button hidden.
        val incompactibleTicket = when {
            ticket.ticketType == Ticket.Companion.TicketType.Commuter || ticket.ticketType == Ticket.Companion.TicketType.Commuter20 -> {
                ticket.validityType == Ticket.Companion.ValidityType.Expired
            }

            else -> false
        }


        binding.verySmallBtn.visibility = if (incompactibleTicket) View.VISIBLE else View.GONE
    }
}
