/*
 * Shows tickets as rows of description and price, and can report a tapped row's ticket to the
 * callback given at construction. setTickets replaces the whole list and redraws every row.
 */
package dk.lanvenor.app.features.main.profile.refund

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.getDOTPriceString
import dk.lanvenor.app.core.domain.model.getTicketDescription
import dk.lanvenor.app.databinding.ViewholderRefundableTicketBinding

/**
 * Rows of tickets to refund: the ticket's description and price. With [onClick] a row picks its
 * ticket (the refund picker); without, the rows only list what a refund covers.
 */
class RefundableTicketsAdapter(
    private val onClick: ((Ticket) -> Unit)? = null,
) : RecyclerView.Adapter<RefundableTicketsAdapter.ViewHolder>() {

    private var tickets: List<Ticket> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setTickets(tickets: List<Ticket>) {
        this.tickets = tickets
        // There is no diffing, so the whole list is redrawn on each call; the lint suppression
        // above is for this.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ViewholderRefundableTicketBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(tickets[position])

    override fun getItemCount(): Int = tickets.size

    inner class ViewHolder(private val binding: ViewholderRefundableTicketBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(ticket: Ticket) {
            binding.rTicketTypeTv.text = ticket.getTicketDescription()
            binding.rTicketPriceTv.text = ticket.price.getDOTPriceString()
            // The callback is wrapped into a view listener that captures this row's ticket.
            // Holders are reused, so the listener is set again on every bind and a row never keeps
            // an earlier ticket's listener; with no callback the listener is cleared.
            val click = onClick
            binding.root.isClickable = click != null
            binding.root.setOnClickListener(click?.let { { _: android.view.View -> it(ticket) } })
        }
    }
}
