/*
 * Lets the customer configure and pay for the journey chosen on the suggestion screen. The
 * journey, order type and location from the arguments are handed to TicketConfigViewModel once.
 * After that, counts, prices, availability and warnings flow from the view model into the views,
 * and count changes from the option views flow back into it. As PaymentHost, it exposes the view
 * model's total as the payment price and lets the view model build the order. Payment is allowed
 * only once the terms are accepted and the total is above zero.
 */
package dk.lanvenor.app.features.main.purchase.ticket

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.isRelation
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.core.usecases.orders.OrderingUseCase
import dk.lanvenor.app.databinding.FragmentTicketConfigBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.main.purchase.ticket.JourneyResultPagerAdapter.Companion.time
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.PaymentHost
import dk.lanvenor.app.features.widgets.ProductOptionView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * The ticket for a chosen route: zone or relation ticket, adults and children (or the DSB 1'
 * first-class upgrade), the total, the terms and the payment selector below.
 */
@AndroidEntryPoint(BaseFragment::class)
class TicketConfigFragment : Hilt_TicketConfigFragment(R.layout.fragment_ticket_config), PaymentHost {

    private val binding by viewBinding(FragmentTicketConfigBinding::bind)
    private val viewModel: TicketConfigViewModel by viewModels()
    private val args by lazy { TicketConfigFragmentArgs.fromBundle(requireArguments()) }
    /**
     * Acceptance of the terms is held in the fragment, not in the view model, and it feeds
     * paymentEnabled.
     */
    private val termsAccepted = MutableStateFlow(false)

    override val paymentPrice: Flow<Double>
        get() = viewModel.totalPrice

    /**
     * Each read makes a new combined flow. It emits true only for accepted terms and a positive
     * total, so a total of 0.0 keeps payment off even with the box ticked.
     */
    override val paymentEnabled: Flow<Boolean>
        get() = combine(termsAccepted, viewModel.totalPrice) { accepted, total -> accepted && total > 0 }

    override fun makeOrder(): OrderingUseCase = viewModel.makeOrder()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model outlives the view. This guard keeps a recreated view, such as one shown
        // on return from the terms page, from handing the journey over again.
        if (!viewModel.journeyUsed) {
            viewModel.journeyUsed = true
            viewModel.userLocation = args.location
            viewModel.useJourney(args.journeyResult, args.type)
        }
        showJourney()
        bindEvents()
        collectFlows()
    }

    private fun showJourney() {
        val info = args.journeyResult.journeyInfo
        // A relation journey gets a relation ticket. Any other journey gets a zone ticket with the
        // journey's number of zones.
        binding.ticketTypeView.type = if (info.isRelation) Ticket.Companion.TicketType.Relation else Ticket.Companion.TicketType.Zone
        binding.ticketTypeView.zones = info.noZones
        binding.ticketSrcDstInclude.sourceCollapsedLabelTv.text = Translation.sourcedestpicker.fromLabel
        binding.ticketSrcDstInclude.destCollapsedLabelTv.text = Translation.sourcedestpicker.toLabel
        // "[time]" becomes the journey's departure, such as 08:15. With no departure it becomes
        // empty.
        binding.ticketValidFromTv.text = Translation.ticketconfig.validFromLabel.replace("[time]", time(info.departure))
        binding.adultsPov.text = Translation.ticketconfig.adultLabel
        binding.childrenPov.text = Translation.ticketconfig.childLabel
        binding.dsbFirstPov.text = Translation.ticketconfig.dsb1Label
        binding.dsbFirstPov.useAddonStyle = true
        binding.acceptTermsTv.text = Translation.ticketconfig.acceptTermsLabel
    }

    private fun bindEvents() {
        binding.backFab.setOnClickListener { findNavController().popBackStack() }
        // Each callback forwards a count only when it differs from the view model's. showOption
        // sets a count on the view only when it differs from the view's. So the two sides never
        // feed each other in a loop.
        binding.adultsPov.productOptionAmountCallback = { if (it != viewModel.adultCount.value) viewModel.setAdultCount(it) }
        binding.childrenPov.productOptionAmountCallback = { if (it != viewModel.childCount.value) viewModel.setChildCount(it) }
        binding.dsbFirstPov.productOptionAmountCallback = { if (it != viewModel.dsb1Count.value) viewModel.setDSB1Count(it) }
        // The box is set before the listener is attached, so restoring the state does not call the
        // listener.
        binding.acceptTermsCb.isChecked = termsAccepted.value
        binding.acceptTermsCb.setOnCheckedChangeListener { _, checked -> termsAccepted.value = checked }
        // Tapping the terms text opens the terms in the web view destination, with their
        // translated title and address.
        binding.acceptTermsTv.setOnClickListener {
            findNavController().safeNavigate(
                TicketConfigFragmentDirections.globalToWebview(
                    title = Translation.buyTermsAndConditions.title,
                    url = Translation.buyTermsAndConditions.termsUrl
                )
            )
        }
    }

    private fun collectFlows() {
        val info = args.journeyResult.journeyInfo
        // The journey's own search start and end names win. The view model's names are shown only
        // when those are null.
        viewLifecycleOwner.collectFlow(viewModel.sourceFlow) { binding.ticketSrcDstInclude.sourceCollapsedTv.text = info.searchStart ?: it }
        viewLifecycleOwner.collectFlow(viewModel.destFlow) { binding.ticketSrcDstInclude.destCollapsedTv.text = info.searchEnd ?: it }
        showOption(binding.adultsPov, viewModel.adultCount, viewModel.adultPrice)
        showOption(binding.childrenPov, viewModel.childCount, viewModel.childPrice)
        showOption(binding.dsbFirstPov, viewModel.dsb1Count, viewModel.dsb1Price)
        // The adult and child options appear together or not at all, and the DSB 1' block has its
        // own switch.
        viewLifecycleOwner.collectFlow(viewModel.regularTicketAvailable) {
            binding.adultsPov.visibility = if (it) View.VISIBLE else View.GONE
            binding.childrenPov.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewLifecycleOwner.collectFlow(viewModel.dsbAvailable) { binding.dsbFirstContainer.visibility = if (it) View.VISIBLE else View.GONE }
        // A null warning hides the text. Otherwise its text is shown, and a tap opens a dialog
        // with its title and message, each empty when null.
        viewLifecycleOwner.collectFlow(viewModel.dsb1Warning) { warning ->
            binding.dsbFirstWarningTv.visibility = if (warning == null) View.GONE else View.VISIBLE
            binding.dsbFirstWarningTv.text = warning?.warning
            binding.dsbFirstWarningTv.setOnClickListener {
                if (warning != null) DotDialog(requireContext())
                    .setTitle(warning.dialogTitle.orEmpty())
                    .setMessage(warning.dialogMessage.orEmpty())
                    .setPositiveButton(Translation.defaultSection.ok) { it.dismiss() }
                    .safeShow(this)
            }
        }
        viewLifecycleOwner.collectFlow(viewModel.childWarning) { show ->
            if (show) {
                // The flag is reset before the dialog is shown, so collecting again after the view
                // is recreated does not bring the dialog back. The dontShow button also asks the
                // view model to mute later warnings.
                viewModel.childWarning.value = false
                DotDialog(requireContext())
                    .setTitle(Translation.childticketwarningdialog.title)
                    .setMessage(Translation.childticketwarningdialog.message)
                    .setPositiveButton(Translation.defaultSection.ok) { it.dismiss() }
                    .setNegativeButton(Translation.defaultSection.dontShow) {
                        viewModel.muteChildWarning()
                        it.dismiss()
                    }
                    .safeShow(this)
            }
        }
    }

    /**
     * Binds one option view to its count and price flows for the lifetime of the view.
     */
    private fun showOption(view: ProductOptionView, count: MutableStateFlow<Int>, price: MutableStateFlow<Double>) {
        viewLifecycleOwner.collectFlow(count) { if (view.count != it) view.count = it }
        viewLifecycleOwner.collectFlow(price) { view.price = it }
    }
}
