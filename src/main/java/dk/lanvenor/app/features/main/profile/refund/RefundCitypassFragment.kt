/*
 * Shows the refund of a City Pass order, driven entirely by RefundViewModel flows. The "order"
 * argument is handed to the view model, which then supplies the tickets for the list, the
 * refundable ticket for the zone and validity fields, and the offered amount. Tapping refund opens
 * a confirmation dialog; confirming disables the button and asks the view model to refund the
 * whole order. A successful refund posts a sticky ReloadOrdersEvent and shows a dialog whose
 * dismissal finishes the activity, while errors appear in an inline panel.
 */
package dk.lanvenor.app.features.main.profile.refund

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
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
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.getDOTPriceString
import dk.lanvenor.app.core.domain.model.getCityPassEndZone
import dk.lanvenor.app.core.domain.model.getCityPassStartZone
import dk.lanvenor.app.core.domain.model.toZoneString
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.core.ui.events.ReloadOrdersEvent
import dk.lanvenor.app.core.utilities.dayMonthYearFormat
import dk.lanvenor.app.databinding.FragmentCitypassRefundBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.taltaren.nstack.kotlin.NStack
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import dk.lanvenor.app.features.main.BaseFragment

/**
 * Refund of a City Pass order: its passes, their zones and validity, the amount the server offers,
 * and the refund of the whole order after a confirmation.
 */
@AndroidEntryPoint(BaseFragment::class)
class RefundCitypassFragment :
    Hilt_RefundCitypassFragment(R.layout.fragment_citypass_refund), ViewErrorAware,
    LoadingAware {

    private val binding by viewBinding(FragmentCitypassRefundBinding::bind)
    private val viewModel by viewModels<RefundViewModel>()

    /**
     * Left empty so the root view gets none of the system bar padding that BaseFragment would
     * apply.
     */
    override fun applyInsets(v: View) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        translate()
        // The adapter must exist before collectFlows runs, because the tickets collector casts it
        // to RefundableTicketsAdapter.
        setupRecyclerView()
        bindEvents()
        collectFlows()
        // The order is set only after every flow is collected. If the arguments hold no
        // serializable "order", nothing is set and the screen keeps its loading state.
        arguments?.let { BundleCompat.getSerializable(it, "order", Order::class.java) }?.let(viewModel::setOrder)
    }

    private fun translate() {
        NStack.translate()
        with(binding) {
            toolbar.title = Translation.refundcommutercard.titleCityPass
            refundDisclaimerTv.text = Translation.refundcommutercard.infoLabelCityPass
            refundDemoIv.isVisible = false
        }
    }

    private fun bindEvents() {
        binding.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }

        binding.refundReadMoreBtn.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Translation.refundcommutercard.readMoreURLString)))
        }

        binding.refundBtn.setOnClickListener {
            // Hides the progress overlay so it does not sit over the confirmation dialog.
            binding.refundProgressFl.visibility = View.GONE
            showRefundCardConfirmDialog()
        }
    }

    private fun collectFlows() {
        collectFlow(viewModel.loadingFlow) {
            binding.refundProgressFl.isVisible = it
        }
        collectFlow(viewModel.viewErrorFlow) {
            TransitionManager.beginDelayedTransition(binding.root)
            binding.refundErrorFl.isVisible = true
            binding.refundErrorTv.text = it.message
        }
        // A null refundable ticket leaves the zone and validity views unchanged.
        collectFlow(viewModel.refundableTicket) {
            it?.let(::makeZoneViews)
        }
        // The button text is set only once tickets arrive, so it carries the City Pass wording
        // even after the layout's default.
        collectFlow(viewModel.ticketsFlow) {
            Timber.d("${it.size} tickets to refund")
            (binding.refundTicketsRv.adapter as RefundableTicketsAdapter).setTickets(it)
            binding.refundBtn.text = Translation.refundcommutercard.refundButtonCitypass
        }
        collectFlow(viewModel.refundAmountFlow) {
            TransitionManager.beginDelayedTransition(binding.root)
            // Null means the amount is still unknown: the overlay and amount spinner show until a
            // value arrives, then both hide and the formatted price replaces the text.
            binding.refundProgressFl.isVisible = it == null
            binding.refundAmountPb.isGone = it != null
            binding.refundAmountTv.text = it.getDOTPriceString()
        }
        collectFlow(viewModel.refundSuccessFlow) {
            // Compared with true because the flow may also carry null or false, and neither must
            // trigger the reload or the success dialog.
            if (it == true) {
                // Sticky, so an orders list that subscribes after this screen closes still
                // receives the reload request.
                EventBus.getDefault().postSticky(ReloadOrdersEvent())
                showSuccess()
            }
        }
    }

    private fun setupRecyclerView() {
        with(binding.refundTicketsRv) {
            addItemDecoration(
                MaterialDividerItemDecoration(context, LinearLayoutManager.VERTICAL).apply {
                    isLastItemDecorated = false
                    dividerColor = ContextCompat.getColor(context, R.color.separator1)
                    dividerThickness = 0.5f.getDp().toInt()
                }
            )
            layoutManager = LinearLayoutManager(context)
            adapter = RefundableTicketsAdapter()
        }
    }

    private fun showRefundCardConfirmDialog() {
        context?.let { ctx ->
            DotDialog(ctx)
                .setTitle(Translation.refundcommutercard.areYouSureAlertTitleCityPass)
                .setMessage(Translation.refundcommutercard.areYouSureAlertMessageCitypass)
                .setPositiveButton(
                    Translation.refundcommutercard.areYouSureAlertRefundButton,
                ) {
                    it.dismiss()
                    // Disabled before the request starts, so a second tap cannot send another
                    // refund while the first is under way.
                    binding.refundBtn.isEnabled = false
                    viewModel.refundOrder()
                }
                .setNegativeButton(Translation.defaultSection.cancel) { it.dismiss() }
                .safeShow(this)
        }
    }

    private fun showSuccess() {
        context?.let { ctx ->
            DotDialog(ctx)
                .setTitle(Translation.refundcommutercard.refundSuccessAlertTitle)
                .setMessage(Translation.refundcommutercard.refundSuccessAlertMessage)
                .setPositiveButton(Translation.defaultSection.ok) { it.dismiss() }
                .setOnDotDismissListener {
                    // The activity finishes on any dismissal of the success dialog, not only on
                    // the OK button.
                    activity?.finish()
                }
                .safeShow(this)
        }
    }

    private fun makeZoneViews(ticket: Ticket) {
        showZoneRange(ticket)
        // Shows the ticket's validity as "from - to", both dates in day-month-year form.
        binding.refundValidityTv.text = "${ticket.validFrom.dayMonthYearFormat()} - ${ticket.validTo.dayMonthYearFormat(
            true
        )}"
    }

    private fun showZoneRange(ticket: Ticket) {
        with(binding) {
            refundCentralIv.setImageResource(R.drawable.ic_ticket_dash)
            // The start and end zones come from the ticket type, not from the ticket's own zone
            // list.
            refundFromZoneTv.text = ticket.ticketType.getCityPassStartZone().toZoneString()
            refundToZoneTv.text = ticket.ticketType.getCityPassEndZone().toZoneString()
            refundToNameTv.text = Translation.ticketdetailticket.zonesLabel
        }
    }
}
