/*
 * Shows a Commute20 card's refund and carries it out through a RefundViewModel. onViewCreated sets
 * texts, listeners and flow collectors, then hands the order from the "order" argument to the view
 * model. The view model then supplies the refundable ticket, the offered amount, the loading state
 * and errors. Confirming the dialog calls refundOrder. A true value on refundSuccessFlow posts a
 * sticky ReloadOrdersEvent and shows a success dialog, and dismissing that dialog finishes the
 * activity.
 */
package dk.lanvenor.app.features.main.profile.refund

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.getDOTPriceString
import dk.lanvenor.app.core.domain.model.getTicketDescription
import dk.lanvenor.app.core.domain.model.toZoneString
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.core.ui.events.ReloadOrdersEvent
import dk.lanvenor.app.core.utilities.dayMonthYearFormat
import dk.lanvenor.app.databinding.FragmentCommuter20RefundBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation
import org.greenrobot.eventbus.EventBus

/**
 * Refund of a Commute20 card: the card with its zones, add-ons, validity and travel days used,
 * the amount the server offers for the travel days left, and the refund after a confirmation.
 */
@AndroidEntryPoint(BaseFragment::class)
class RefundCommute20Fragment :
    Hilt_RefundCommute20Fragment(R.layout.fragment_commuter_20_refund), ViewErrorAware, LoadingAware {

    private val binding by viewBinding(FragmentCommuter20RefundBinding::bind)
    /**
     * viewModels() scopes this to the fragment, so this screen has its own RefundViewModel
     * instance, separate from the one RefundActivity uses for loading.
     */
    private val viewModel by viewModels<RefundViewModel>()

    override fun applyInsets(v: View) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        translate()
        bindEvents()
        collectFlows()
        // This runs last so that every collector is attached before the order is set. Without the
        // argument, no order is set and the screen stays unfilled.
        arguments?.let { BundleCompat.getSerializable(it, "order", Order::class.java) }?.let(viewModel::setOrder)
    }

    private fun translate() = with(binding) {
        toolbar.title = Translation.refundcommutercard.titleCommuter20
        refundDisclaimerTv.text = Translation.refundcommutercard.infoLabelCommuter20
        refundAmountLblTv.text = Translation.refundcommutercard.youWillreceiveHeader
        refundReadMoreBtn.text = Translation.refundcommutercard.readMoreButton
        refundBtn.text = Translation.refundcommutercard.refundButtonCommuter20
        (refundAddonMetro.getChildAt(0) as? TextView)?.text = Translation.ticketdetailticketinfo.appendixMetroLabel
        (refundAddonDSB.getChildAt(0) as? TextView)?.text = Translation.ticketdetailticketinfo.appendixDSBLabel
        // The demo image is always hidden on this screen.
        refundDemoIv.isVisible = false
    }

    private fun bindEvents() = with(binding) {
        // Finishes the whole activity rather than going back one screen.
        toolbar.setNavigationOnClickListener { activity?.finish() }
        refundReadMoreBtn.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Translation.refundcommutercard.readMoreURLString)))
        }
        // The refund itself only starts from the confirmation dialog's positive button.
        refundBtn.setOnClickListener { showRefundConfirmDialog() }
    }

    private fun collectFlows() {
        collectFlow(viewModel.loadingFlow) { binding.refundProgressFl.isVisible = it }
        // An error hides both spinners and disables the refund button. Nothing in this fragment
        // enables the button again or hides the error panel.
        collectFlow(viewModel.viewErrorFlow) {
            TransitionManager.beginDelayedTransition(binding.root)
            binding.refundProgressFl.isVisible = false
            binding.refundAmountPb.isVisible = false
            binding.refundBtn.isEnabled = false
            binding.refundErrorFl.isVisible = true
            binding.refundErrorTv.text = it.message
        }
        // A null ticket is ignored, so the card views keep their layout values until a ticket
        // arrives.
        collectFlow(viewModel.refundableTicket) { it?.let(::showCard) }
        collectFlow(viewModel.refundAmountFlow) {
            // A null amount means it is still loading: the spinner shows and the text is blanked,
            // so no stale amount stays visible.
            binding.refundAmountPb.isVisible = it == null
            binding.refundAmountTv.text = if (it == null) "" else it.getDOTPriceString()
        }
        collectFlow(viewModel.refundSuccessFlow) {
            // Both null and false are ignored, so only a confirmed success reaches the dialog.
            if (it == true) {
                // Posted as sticky, so a subscriber that registers after this post still receives
                // the reload event.
                EventBus.getDefault().postSticky(ReloadOrdersEvent())
                showSuccess()
            }
        }
    }

    private fun showCard(ticket: Ticket) = with(binding) {
        refundCardTypeTv.text = ticket.getTicketDescription()
        refundCentralIv.setImageResource(R.drawable.ic_ticket_dash)
        // A ticket without a journey gives an empty list. minOrNull and maxOrNull then return
        // null, and the zone texts keep their layout values.
        val zones = ticket.journey?.validZones.orEmpty()
        // The lowest zone is shown as the start and the highest as the end, so a single valid zone
        // appears on both sides.
        zones.minOrNull()?.let {
            refundFromZoneTv.text = it.toZoneString()
            refundFromNameTv.text = viewModel.zoneName(it)
        }
        zones.maxOrNull()?.let {
            refundToZoneTv.text = it.toZoneString()
            refundToNameTv.text = viewModel.zoneName(it)
        }
        refundValidityTv.text = "${ticket.validFrom.dayMonthYearFormat()} - ${ticket.validTo.dayMonthYearFormat(true)}"
        // Comparing with true hides the add-on when the addons object or its flag is null.
        refundAddonMetro.isVisible = ticket.addons?.metro == true
        refundAddonDSB.isVisible = ticket.addons?.dsb1 == true
        // activedays wins when it is non-null. Otherwise the used count is the number of
        // non-reimbursed travel days, so with activedays null and four such days the label shows
        // 4.
        val used = ticket.activedays ?: ticket.nonReimbursedTravelDays.size
        // Every "[count]" placeholder in the translated text is replaced with the count.
        refundDaysUsedTv.text = Translation.refundcommutercard.commuter20UsedDays.replace("[count]", used.toString())
    }

    private fun showRefundConfirmDialog() {
        // requireContext throws when the fragment is detached. This method is only called from the
        // refund button's click listener, while the view exists.
        DotDialog(requireContext())
            .setTitle(Translation.refundcommutercard.areYouSureAlertTitleCommuter20)
            .setMessage(Translation.refundcommutercard.areYouSureAlertMessageCommuter20)
            .setPositiveButton(Translation.refundcommutercard.areYouSureAlertRefundButton) {
                it.dismiss()
                // Disabled before the request so that a second tap cannot call refundOrder again.
                // Only the button is disabled here, and this fragment never enables it again.
                binding.refundBtn.isEnabled = false
                viewModel.refundOrder()
            }
            .setNegativeButton(Translation.defaultSection.cancel) { it.dismiss() }
            .safeShow(this)
    }

    private fun showSuccess() {
        // Dismissing the dialog finishes the activity, which closes the refund flow after success.
        DotDialog(requireContext())
            .setTitle(Translation.refundcommutercard.refundSuccessAlertTitle)
            .setMessage(Translation.refundcommutercard.refundSuccessAlertMessage)
            .setPositiveButton(Translation.defaultSection.ok) { it.dismiss() }
            .setOnDotDismissListener { activity?.finish() }
            .safeShow(this)
    }
}
