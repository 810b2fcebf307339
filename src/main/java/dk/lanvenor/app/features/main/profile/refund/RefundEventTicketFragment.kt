package dk.lanvenor.app.features.main.profile.refund

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.divider.MaterialDividerItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.getDp
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.getDOTPriceString
import dk.lanvenor.app.core.domain.model.toZoneString
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.core.ui.events.ReloadOrdersEvent
import dk.lanvenor.app.core.utilities.dayMonthYearFormat
import dk.lanvenor.app.databinding.FragmentEventRefundBinding
import dk.lanvenor.app.features.nstack.Translation.defaultSection
import dk.lanvenor.app.features.nstack.Translation.refundcommutercard
import dk.lanvenor.app.features.nstack.Translation.ticketdescription
import dk.lanvenor.app.features.nstack.Translation.ticketdetailticket
import dk.taltaren.nstack.kotlin.NStack
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import dk.lanvenor.app.features.main.BaseFragment

/**
 * Screen for refunding an event ticket order: the order from the navigation arguments goes to
 * RefundViewModel, whose flows then fill the ticket list, refund amount, zone range and validity,
 * and drive the confirm and success dialogs.
 */
@AndroidEntryPoint(BaseFragment::class)
class RefundEventTicketFragment :
    Hilt_RefundEventTicketFragment(R.layout.fragment_event_refund),
    ViewErrorAware,
    LoadingAware {

    companion object {
        /**
         * Serves both as the fragment result request key and as the boolean key inside the result
         * bundle sent after a successful refund.
         */
        const val COMMUTER_CARD_REFUND_REQUEST_CODE = "event_ticket_refund"
    }

    private val binding by viewBinding(FragmentEventRefundBinding::bind)
    /**
     * Scoped to this fragment through viewModels(), so it outlives configuration changes but not
     * the fragment.
     */
    private val viewModel: RefundViewModel by viewModels()

    /**
     * Overrides the inherited inset handling with nothing, so this screen applies no insets
     * itself.
     */
    override fun applyInsets(v: View) {
        // Do nothing
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        translate()
        setupRecyclerView()
        bindEvents()
        // Collection starts after setupRecyclerView because the ticket collectors cast the adapter
        // to RefundableTicketsAdapter and need it set.
        collectFlows()

        // Without arguments no order reaches the view model, so the flows stay in whatever state
        // it already holds.
        arguments?.let {
            val args = RefundEventTicketFragmentArgs.fromBundle(it)

            viewModel.setOrder(args.order)
        }
    }

    private fun translate() = binding.run {
        // Runs before the translation section properties below are read into the views.
        NStack.translate()

        toolbar.title = refundcommutercard.titleEventTicket
        refundDisclaimerTv.text = refundcommutercard.infoLabelEventTicket
        refundDemoIv.isVisible = false
    }

    private fun bindEvents() = binding.run {
        toolbar.setNavigationOnClickListener {
            // Closes the whole host activity rather than going back inside it.
            activity?.finish()
        }
        refundReadMoreBtn.setOnClickListener {
            // Opens the translated read-more link in whichever app handles ACTION_VIEW for it.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(refundcommutercard.readMoreURLString)))
        }
        // The refund itself starts only after the user confirms in the dialog.
        refundBtn.setOnClickListener {
            refundProgressFl.isVisible = false
            showRefundCardConfirmDialog()
        }
    }

    private fun collectFlows() {
        collectFlow(viewModel.loadingFlow) {
            binding.refundProgressFl.isVisible = it
        }
        collectFlow(viewModel.viewErrorFlow) {
            // Animates the error panel into view; this code only ever shows the panel.
            TransitionManager.beginDelayedTransition(binding.root)
            binding.refundErrorFl.isVisible = true
            binding.refundErrorTv.text = it.message
        }
        // A null ticket is ignored, leaving the zone and validity views unchanged.
        collectFlow(viewModel.refundableTicket) {
            it?.let {
                makeZoneViews(it)
            }
        }
        collectFlow(viewModel.ticketsFlow) {
            Timber.d("${it.size} tickets to refund")
            (binding.refundTicketsRv.adapter as RefundableTicketsAdapter).setTickets(it)
            // With 3 tickets the label is refund + " 3 " + eventPlural; with 1 or 0 it is refund +
            // " " + event.
            binding.refundBtn.text = refundcommutercard.refund +
                if (it.size > 1) " ${it.size} ${ticketdescription.eventPlural}" else " ${ticketdescription.event}"
        }
        collectFlow(viewModel.ticketsFlow) {
            Timber.d("${it.size} tickets to refund")
            (binding.refundTicketsRv.adapter as RefundableTicketsAdapter).setTickets(it)
        }
        // A null amount means it isn't known yet, so the overlay and the small spinner show and
        // the text is cleared. A value hides both and shows the amount formatted by
        // getDOTPriceString.
        collectFlow(viewModel.refundAmountFlow) {
            TransitionManager.beginDelayedTransition(binding.root)
            if (it != null) {
                binding.refundProgressFl.isVisible = false
                binding.refundAmountPb.isVisible = false
                binding.refundAmountTv.text = it.getDOTPriceString()
            } else {
                binding.refundProgressFl.isVisible = true
                binding.refundAmountPb.isVisible = true
                binding.refundAmountTv.text = ""
            }
        }
        collectFlow(viewModel.refundSuccessFlow) {
            // Compared with true so that both null and false are ignored.
            if (it == true) {
                // Posted as a sticky event so a subscriber that registers later still receives the
                // reload request.
                EventBus.getDefault().postSticky(ReloadOrdersEvent())
                showSuccess()
            }
        }
    }

    private fun setupRecyclerView() {
        binding.refundTicketsRv.run {
            // Draws dividers between rows but not after the last one. The 0.5 dp thickness is
            // converted to pixels and truncated to an Int.
            this.addItemDecoration(
                MaterialDividerItemDecoration(this.context, MaterialDividerItemDecoration.VERTICAL).also {
                    it.isLastItemDecorated = false
                    it.dividerColor = ContextCompat.getColor(this.context, R.color.separator1)
                    it.dividerThickness = 0.5f.getDp().toInt()
                }
            )
            this.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
            this.adapter = RefundableTicketsAdapter()
        }
    }

    private fun showRefundCardConfirmDialog() {
        context?.let {
            DotDialog(it)
                .setTitle(refundcommutercard.areYouSureAlertTitleEventTicket)
                .setMessage(refundcommutercard.areYouSureAlertMessageEventTicket)
                .setPositiveButton(refundcommutercard.areYouSureAlertRefundButton) { dialog ->
                    dialog.dismiss()
                    // Disabled before refundOrder is called so the button can't be pressed again
                    // while the request runs.
                    binding.refundBtn.isEnabled = false
                    viewModel.refundOrder()
                }
                .setNegativeButton(defaultSection.cancel) { dialog ->
                    dialog.dismiss()
                }
                .safeShow(this)
        }
    }

    private fun showSuccess() {
        context?.let {
            DotDialog(it)
                .setTitle(refundcommutercard.refundSuccessAlertTitle)
                .setMessage(refundcommutercard.refundSuccessAlertMessage)
                .setPositiveButton(defaultSection.ok) { dialog ->
                    dialog.dismiss()
                    // Tells the listening parent the refund succeeded, with true stored under
                    // COMMUTER_CARD_REFUND_REQUEST_CODE.
                    setFragmentResult(
                        COMMUTER_CARD_REFUND_REQUEST_CODE,
                        bundleOf(
                            COMMUTER_CARD_REFUND_REQUEST_CODE to true
                        )
                    )
                }
                .setOnDotDismissListener {
                    // Ends the screen once the success dialog is dismissed.
                    activity?.finish()
                }
                .safeShow(this)
        }
    }

    private fun makeZoneViews(ticket: Ticket) {
        showZoneRange(ticket)

        // Shown as "from - to". Only the end date passes true to dayMonthYearFormat.
        binding.refundValidityTv.text =
            ticket.validFrom.dayMonthYearFormat() + " - " +
                ticket.validTo.dayMonthYearFormat(true)
    }

    /**
     * Shows the lowest and highest valid zone of the ticket's journey
     */
    private fun showZoneRange(ticket: Ticket) {
        // Switches the layout to a zone range: a dash icon, the zones label, and the lowest and
        // highest zone on either side.
        binding.refundCentralIv.setImageResource(R.drawable.ic_ticket_dash)
        binding.refundToNameTv.text = ticketdetailticket.zonesLabel
        // Without a journey, the zone texts keep their layout values.
        ticket.journey?.let {
            // validZones must be non-empty here because !! throws on an empty list. For example,
            // zones [3, 1, 4] show as 1 and 4 after toZoneString.
            binding.refundFromZoneTv.text = it.validZones.minOrNull()!!.toZoneString()
            binding.refundToZoneTv.text = it.validZones.maxOrNull()!!.toZoneString()
        }
    }
}
