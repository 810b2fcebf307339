/*
 * Shows the receipt of one order. The order comes from the "order" argument and goes to
 * PurchaseDetailViewModel. The view model's orderFlow then calls showOrder every time it holds an
 * order. onResume asks for a refresh, so each return to the screen redraws from the server's
 * current state of the order. Static labels are set once in onViewCreated. showOrder fills the
 * detail rows, rebuilds the ticket and travel-day lists by inflating rows into linear layouts, and
 * lets the view model decide whether the refund and renew buttons appear.
 */
package dk.lanvenor.app.features.main.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.NavGraphLandingDirections
import dk.lanvenor.app.NavGraphTicketDirections
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.Ticket.Companion.TicketType
import dk.lanvenor.app.core.domain.model.TicketHistoryEvent
import dk.lanvenor.app.core.domain.model.findFirstEvent
import dk.lanvenor.app.core.domain.model.getDOTPriceString
import dk.lanvenor.app.core.domain.model.getTicketDescription
import dk.lanvenor.app.core.domain.model.includesVAT
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.core.utilities.dayMonthYearFormat
import dk.lanvenor.app.core.utilities.dayMonthYearTimeFormat
import dk.lanvenor.app.databinding.FragmentPurchaseDetailBinding
import dk.lanvenor.app.databinding.ViewholderActivationHistoryBinding
import dk.lanvenor.app.databinding.ViewholderTicketListItemBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation

/**
 * The receipt of an order (argument "order"): purchase, validity, price, refund and payment, the
 * tickets (each opens in the ticket viewer) and a Commute20 card's travel days; refund and renew
 * buttons where the order's tickets allow them.
 */
@AndroidEntryPoint(BaseFragment::class)
class PurchaseDetailFragment : Hilt_PurchaseDetailFragment(R.layout.fragment_purchase_detail) {

    private val binding by viewBinding(FragmentPurchaseDetailBinding::bind)
    private val viewModel: PurchaseDetailViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            detailHistoryTb.title = Translation.purchasehistorydetail.title
            detailHistoryTb.setNavigationOnClickListener { findNavController().popBackStack() }
            detailHistoryHeadingTv.text = Translation.purchasehistorydetail.travelDaysHeading
            // The address text may hold HTML line breaks. Each "<br>", with an optional carriage
            // return and newline after it, becomes one newline, so "Street 1<br>\r\n1000 City"
            // shows as two lines.
            dotAddressTv.setText(
                Translation.purchasehistorydetail.dotAddressLabel,
                Translation.purchasehistorydetail.dotAddressAndCVR.replace(Regex("<br>\\r?\\n?"), "\n"),
            )
            dotCvrTv.setText(Translation.purchasehistorydetail.dotCvrLabel, Translation.purchasehistorydetail.dotCvr)
        }
        // orderFlow starts as null until setOrder runs, and null values are skipped.
        collectFlow(viewModel.orderFlow) { it?.let(::showOrder) }
        collectFlow(viewModel.viewErrorFlow) { showErrorDialog(it) }
        // setOrder returns early when the order with this id is already held, so a recreated view
        // keeps the order the view model has rather than the argument's copy. Without an argument
        // nothing is set, and refresh then does nothing.
        arguments?.let { BundleCompat.getSerializable(it, "order", Order::class.java) }?.let(viewModel::setOrder)
    }

    override fun onResume() {
        super.onResume()
        // A refund made from here comes back as the order's new state.
        viewModel.refresh()
    }

    private fun showOrder(order: Order) = with(binding) {
        boughtTv.setText(Translation.purchasehistorydetail.boughtLabel, order.purchaseDate.dayMonthYearTimeFormat())
        // The validity spans the earliest validFrom to the latest validTo over all tickets.
        // Tickets valid 1–3 and 2–5 show "1 - 5". An order with no tickets gives null bounds and
        // hides the row and its divider.
        val from = order.tickets.minOfOrNull { it.validFrom }
        val to = order.tickets.maxOfOrNull { it.validTo }
        validityPeriodTv.isVisible = from != null && to != null
        validityPeriodDiv.isVisible = validityPeriodTv.isVisible
        if (from != null && to != null) {
            validityPeriodTv.setText(Translation.purchasehistorydetail.validPeriodLabel, "${from.dayMonthYearTimeFormat()} - ${to.dayMonthYearTimeFormat()}")
        }
        // The VAT note says "included" as soon as any one ticket includes VAT.
        val vat = if (order.tickets.any { it.includesVAT() }) Translation.purchasehistorydetail.vatIncluded else Translation.purchasehistorydetail.vatExluded
        priceTv.setText(Translation.purchasehistorydetail.priceLabel, "${order.price.getDOTPriceString()}\n$vat")

        val refunded = order.isRefunded()
        refundedAmountTv.isVisible = refunded
        refundedAmountDiv.isVisible = refunded
        // The text is set even when the row is hidden. A missing orderStatus passes null on to
        // getDOTPriceString.
        refundedAmountTv.setText(Translation.purchasehistorydetail.refundedAmountLabel, order.orderStatus?.refundedAmount.getDOTPriceString())
        // Tickets are searched in order, and the timestamp of the first refund event found is
        // used. The row appears only for a refunded order that has such an event.
        val refundDate = order.tickets.firstNotNullOfOrNull { it.findFirstEvent(TicketHistoryEvent.TYPE_REFUND) }?.timestamp
        refundDateTv.isVisible = refunded && refundDate != null
        refundDateDiv.isVisible = refundDateTv.isVisible
        refundDateTv.setText(Translation.purchasehistorydetail.refundedLabel, refundDate?.dayMonthYearTimeFormat().orEmpty())

        paymentTypeTv.text = "${Translation.purchasehistorydetail.paymentLabel}: ${order.creditCard.printFriendlyType} ${order.creditCard.maskedCardNo}".trim()
        orderIdTv.setText(Translation.purchasehistorydetail.orderIdLabel, order.transactionNumber)
        // A missing country code or phone becomes empty, and trim drops the separating space. A
        // null code with "12345678" shows just "12345678".
        phoneNumberTv.setText(Translation.purchasehistorydetail.phoneNumberLabel, "${order.customer.countryCode.orEmpty()} ${order.customer.phone.orEmpty()}".trim())

        showTickets(order)
        showTravelDays(order)

        // Both buttons are worked out again on each emission. Once a refresh marks the order
        // refunded, refundableTicket returns null and the button hides. The click listeners
        // capture the order of this emission.
        val refundable = viewModel.refundableTicket(order)
        refundBtn.isVisible = refundable != null
        refundable?.let { ticket ->
            refundBtn.text = refundLabel(ticket)
            refundBtn.setOnClickListener {
                findNavController().safeNavigate(NavGraphTicketDirections.ticketToRefund(order = order, orderId = order.id))
            }
        }
        val renewable = viewModel.renewableTicket(order)
        renewBtn.isVisible = renewable != null
        renewable?.let { ticket ->
            renewBtn.text = if (ticket.ticketType == TicketType.Commuter20) {
                Translation.purchasehistorydetail.renewBtnCommuter20
            } else {
                Translation.purchasehistorydetail.renewBtnCommuter
            }
            renewBtn.setOnClickListener {
                findNavController().safeNavigate(NavGraphLandingDirections.actionShowPurchase(renew = ticket))
            }
        }
    }

    /**
     * Maps the ticket type to the refund button's text. The three weekend types share the 12-hour
     * text, the five city passes share one text, and any type not listed falls back to the ticket
     * detail screen's refund text.
     */
    private fun refundLabel(ticket: Ticket): String = when (ticket.ticketType) {
        TicketType.Commuter20 -> Translation.purchasehistorydetail.refundBtnCommuter20
        TicketType.Event -> Translation.purchasehistorydetail.refundBtnEventTicket
        TicketType.WeekendEast, TicketType.WeekendWest, TicketType.WeekendSouth -> Translation.purchasehistorydetail.refundBtn12Hour
        TicketType.CityPass, TicketType.CityPassPlus, TicketType.CityPassExtra,
        TicketType.CityPassSouth, TicketType.CityPassWest -> Translation.purchasehistorydetail.refundBtnCitypass
        TicketType.Commuter -> Translation.purchasehistorydetail.refundBtn
        else -> Translation.ticketdetailticketinfo.refundBtn
    }

    private fun showTickets(order: Order) {
        val inflater = LayoutInflater.from(requireContext())
        // showOrder runs on every emission, so the old rows are removed first. Without this, each
        // refresh would add the tickets again.
        binding.ticketsLl.removeAllViews()
        order.tickets.forEach { ticket ->
            val row = ViewholderTicketListItemBinding.inflate(inflater, binding.ticketsLl, true)
            row.ticketTypeView.type = ticket.ticketType
            // A ticket without a journey shows 0 zones.
            row.ticketTypeView.zones = ticket.journey?.zoneCount ?: 0
            row.ticketTypeTv.text = ticket.getTicketDescription()
            row.ticketDescTv.text = "${Translation.purchasehistorydetail.ticketNumberLabel}: ${ticket.ticketNumber}"
            row.ticketPriceTv.text = ticket.price.getDOTPriceString()
            row.resultLl.setOnClickListener {
                // The ticket viewer gets the order and ticket ids rather than the objects, and is
                // reached by destination id with navigate, not safeNavigate.
                findNavController().navigate(R.id.ticketViewer, bundleOf("order" to order.id, "ticket" to ticket.id))
            }
        }
    }

    /** The travel days of a Commute20 card, newest first; refunded ones are marked as returned. */
    private fun showTravelDays(order: Order) {
        // Only the first Commuter20 ticket of the order is looked at.
        val card = order.tickets.firstOrNull { it.ticketType == TicketType.Commuter20 }
        // Only activation events count as travel days, sorted newest first. With no card or no
        // history the list is empty, and the heading and list are hidden.
        val days = card?.ticketHistory?.filter { it.eventType == TicketHistoryEvent.TYPE_COMMUTER20_ACTIVATION }.orEmpty().sortedByDescending { it.timestamp }
        binding.detailHistoryHeadingTv.isVisible = days.isNotEmpty()
        binding.detailHistoryLl.isVisible = days.isNotEmpty()
        binding.detailHistoryLl.removeAllViews()
        val inflater = LayoutInflater.from(requireContext())
        days.forEach { day ->
            val returned = card!!.ticketHistory.any { it.eventType == TicketHistoryEvent.TYPE_TRAVELDAY_REIMBURSEMENT && it.timestamp == day.timestamp }
            val row = ViewholderActivationHistoryBinding.inflate(inflater, binding.detailHistoryLl, true)
            // The second text is null for days that were not returned, so those rows carry no
            // mark.
            row.activationHistoryBtn.setText(
                day.timestamp.dayMonthYearFormat(true),
                if (returned) Translation.purchasehistorydetail.returnedTraveldayLabel else null,
            )
        }
    }
}
