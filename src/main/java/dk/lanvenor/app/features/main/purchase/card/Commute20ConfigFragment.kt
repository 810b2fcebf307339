/*
 * Configures a Commute20 card and acts as a PaymentHost, whose price, enabled state and order all
 * come from Commute20ConfigViewModel. onViewCreated hands the arguments to the view model once,
 * then sets the texts, listeners and collectors. The view model's state flows drive the dates,
 * add-on switches and prices, and the switches write back only when their state differs, so the
 * two sides do not loop. Warnings are one-off shared flows, each handled once through onWarning.
 * Accepting the terms, or changing the dates while they are accepted, runs the overlap check.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.NavGraphPurchaseFlowsDirections
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.model.getDOTPriceString
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.core.usecases.orders.OrderingUseCase
import dk.lanvenor.app.core.utilities.dayMonthYearFormat
import dk.lanvenor.app.databinding.FragmentCommuterConfigBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.PaymentHost
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * A Commute20 card (20 travel days within 60 days) for a chosen route or zones picked by hand: the
 * start date (the end follows it), the metro and DSB 1' add-ons, the price, the terms and the
 * payment selector below. A card overlapping one the customer has, and a child's card running well
 * past the 16th birthday, are pointed out before paying.
 */
@AndroidEntryPoint(BaseFragment::class)
class Commute20ConfigFragment : Hilt_Commute20ConfigFragment(R.layout.fragment_commuter_config), PaymentHost {

    private val binding by viewBinding(FragmentCommuterConfigBinding::bind)
    private val viewModel: Commute20ConfigViewModel by viewModels()
    private val args by lazy { Commute20ConfigFragmentArgs.fromBundle(requireArguments()) }
    /**
     * This lives in the fragment, not the view model, so the checkbox starts from the fragment's
     * own value each time the view is bound.
     */
    private val termsAccepted = MutableStateFlow(false)
    /**
     * Keeps the child-card notice to one showing per fragment instance, even if the warning is
     * sent again.
     */
    private var sweet16Shown = false

    override val paymentPrice: Flow<Double>
        get() = viewModel.totalPrice

    /**
     * Payment is enabled only with the terms accepted and a total above 0. For example, a total of
     * 0.0 keeps it disabled even after the terms are accepted.
     */
    override val paymentEnabled: Flow<Boolean>
        get() = combine(termsAccepted, viewModel.totalPrice) { accepted, total -> accepted && total > 0 }

    override fun makeOrder(): OrderingUseCase = viewModel.makeOrder()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments are applied only the first time the view model is used. Later view
        // creations keep what the user changed instead of resetting it to the arguments.
        if (!viewModel.cardUsed) {
            viewModel.cardUsed = true
            viewModel.userLocation = args.location
            // A chosen route takes priority over zones picked by hand. The zones are used only
            // when cardResult is null.
            args.cardResult?.let { viewModel.useJourney(it) } ?: args.zones?.let { viewModel.useZones(it.toList()) }
            // A renewal keeps the card's DSB 1' on offer: it is in the price, so it shows and can be turned off.
            args.addons?.let { viewModel.useAddons(it); if (it.dsb1) viewModel.dsb1Available.value = true }
            // An override date is set after the journey and add-ons have been applied.
            args.overrideDate?.let { viewModel.setStartDate(it) }
        }
        translate()
        bindEvents()
        collectFlows()
    }

    private fun translate() {
        binding.zoneHeaderTv.text = Translation.cardconfig.commuter20HeaderLabel
        binding.cardConfigMetroSw.setText(Translation.cardconfig.includeMetroLabel, "")
        binding.cardConfigFirstSw.textLine1On = Translation.cardconfig.includeDSB1LabelActive
        binding.cardConfigFirstSw.textLine1Off = Translation.cardconfig.includeDSB1LabelInactive
        binding.cardConfigFirstSw.setText(Translation.cardconfig.includeDSB1Label, "")
        binding.cardConfigPriceTitleTv.text = Translation.cardconfig.summaryTitle
        binding.cardConfigMainPriceLblTv.text = Translation.cardconfig.summeryCommute20
        binding.cardConfigDsbPriceLblTv.text = Translation.cardconfig.includeDSB1Label
        binding.acceptTermsTv.text = Translation.ticketconfig.acceptTermsLabel
    }

    private fun bindEvents() {
        binding.sheetHeaderNavBtn.setOnClickListener { findNavController().popBackStack() }
        binding.startDateTlb.setOnClickListener {
            // A date for which startDateError returns a message is shown as an error. Otherwise
            // the date becomes the new start, and the end follows it.
            pickDate(viewModel.startDateFlow.value) { date ->
                startDateError(date)?.let { showMessage(Translation.cardconfig.dateErrorHeader, it) } ?: viewModel.setStartDate(date)
            }
        }
        // The end date follows the start date.
        binding.endDateTlb.setOnClickListener {
            showMessage(Translation.commuter20DurationDialog.title, Translation.commuter20DurationDialog.message)
        }
        // Programmatic changes from the includeMetro collector arrive with the value already
        // equal, so they do not call metro again.
        binding.cardConfigMetroSw.setOnCheckedChangeListener { _, checked ->
            if (checked != viewModel.includeMetro.value) viewModel.metro(checked)
        }
        binding.cardConfigFirstSw.setOnCheckedChangeListener { _, checked ->
            if (checked != viewModel.includeDsb1.value) viewModel.dsb1(checked)
        }
        binding.acceptTermsCb.isChecked = termsAccepted.value
        // Unchecking only clears the flag. Checking also runs the overlap check, which may uncheck
        // the box again.
        binding.acceptTermsCb.setOnCheckedChangeListener { _, checked ->
            termsAccepted.value = checked
            if (checked) checkOverlaps()
        }
        binding.acceptTermsTv.setOnClickListener {
            findNavController().safeNavigate(
                NavGraphPurchaseFlowsDirections.globalToWebview(
                    title = Translation.buyTermsAndConditions.title,
                    url = Translation.buyTermsAndConditions.termsUrl
                )
            )
        }
    }

    /** Accepting the terms of an overlapping card asks first; cancel leaves the terms unaccepted. */
    private fun checkOverlaps() {
        // The check is taken to have found an overlap when it returns false. When it returns true,
        // nothing is shown.
        if (!viewModel.checkOverlaps()) {
            // An area warning waiting in the replay cache chooses the area message. Otherwise the
            // overlap is treated as one in time.
            val area = viewModel.areaOverlapWarning.replayCache.lastOrNull() == true
            // Both caches are cleared so that a later check or a new collector does not see this
            // overlap again.
            viewModel.areaOverlapWarning.resetReplayCache()
            viewModel.timeOverlapWarning.resetReplayCache()
            // Cancelling unchecks the box, and through its listener termsAccepted becomes false.
            showOverlap(area) { binding.acceptTermsCb.isChecked = false }
        }
    }

    private fun collectFlows() {
        viewLifecycleOwner.collectFlow(viewModel.headingFlow) { binding.sheetHeaderTitleTv.text = it }
        viewLifecycleOwner.collectFlow(viewModel.validZonesFlow) { binding.zonesLl.showZones(it) }
        viewLifecycleOwner.collectFlow(viewModel.startDateFlow) { binding.startDateTlb.setText(Translation.cardconfig.startDateLabel, it.dayMonthYearFormat()) }
        viewLifecycleOwner.collectFlow(combine(viewModel.startDateFlow, viewModel.endDateFlow) { s, e -> s to e }) { (start, end) ->
            binding.endDateTlb.setText("${Translation.cardconfig.endDateLabel} (${Translation.cardconfig.commuter20EndDateLabel})", "${end.dayMonthYearFormat()} (${cardDays(start, end)} ${Translation.time.days})")
            // A new start or end date can create or remove an overlap, so the check runs again
            // whenever the terms are already accepted.
            if (termsAccepted.value) checkOverlaps()
        }
        viewLifecycleOwner.collectFlow(viewModel.metroAvailable) { binding.cardConfigMetroSw.visibility = if (it) View.VISIBLE else View.GONE }
        viewLifecycleOwner.collectFlow(viewModel.dsb1Available) { binding.cardConfigFirstSw.visibility = if (it) View.VISIBLE else View.GONE }
        viewLifecycleOwner.collectFlow(viewModel.includeMetro) {
            // The checked state is set only when it differs, so the switch listener's equality
            // check stops a feedback loop.
            if (binding.cardConfigMetroSw.isChecked != it) binding.cardConfigMetroSw.isChecked = it
            binding.cardConfigMetroPriceLblTv.text = if (it) Translation.cardconfig.summaryMetroValid else Translation.cardconfig.summaryMetroInvalid
        }
        viewLifecycleOwner.collectFlow(viewModel.includeDsb1) {
            if (binding.cardConfigFirstSw.isChecked != it) binding.cardConfigFirstSw.isChecked = it
        }
        viewLifecycleOwner.collectFlow(viewModel.basePrice) { binding.cardConfigMainPriceTv.text = it.getDOTPriceString() }
        viewLifecycleOwner.collectFlow(combine(viewModel.includeMetro, viewModel.metroPrice) { on, price -> on to price }) { (on, price) ->
            binding.cardConfigMetroPriceTv.text = if (on) price.getDOTPriceString() else ""
        }
        // The add-on's price row shows only when it is both included and available. The price text
        // is updated either way.
        viewLifecycleOwner.collectFlow(combine(viewModel.includeDsb1, viewModel.dsb1Price, viewModel.dsb1Available) { on, price, available -> Triple(on, price, available) }) { (on, price, available) ->
            binding.cardConfigDsbPriceLblTv.visibility = if (on && available) View.VISIBLE else View.GONE
            binding.cardConfigDsbPriceTv.visibility = if (on && available) View.VISIBLE else View.GONE
            binding.cardConfigDsbPriceTv.text = price.getDOTPriceString()
        }
        onWarning(viewModel.metroDeselectWarning) {
            DotDialog(requireContext())
                .setTitle(Translation.cardconfig.includeMetroAlertTitle)
                .setMessage(Translation.cardconfig.includeMetroAlertInfo)
                .setPositiveButton(Translation.cardmetroexclusiondialog.deselectButton) { it.dismiss() }
                .setNegativeButton(Translation.defaultSection.cancel) {
                    it.dismiss()
                    // Cancelling the deselect warning turns the metro back on.
                    viewModel.metro(true)
                }
                .safeShow(this)
        }
        onWarning(viewModel.metroChangeWarning) { useMetro ->
            DotDialog(requireContext())
                .setTitle(Translation.cardMetroChangeDialog.title)
                .setMessage(if (useMetro) Translation.cardMetroChangeDialog.messageActivated else Translation.cardMetroChangeDialog.messageDeactivated)
                .setPositiveButton(Translation.cardMetroChangeDialog.okBtn) { it.dismiss() }
                .setNegativeButton(Translation.cardMetroChangeDialog.cancelBtn) {
                    it.dismiss()
                    // Cancelling undoes the change just made by setting the metro to the opposite
                    // of the value in the warning.
                    viewModel.metro(!useMetro)
                }
                .safeShow(this)
        }
        onWarning(viewModel.dsb1ChangeWarning) { useDsb1 ->
            DotDialog(requireContext())
                .setTitle(Translation.cardDSB1ChangeDialog.title)
                .setMessage(if (useDsb1) Translation.cardDSB1ChangeDialog.messageActivated else Translation.cardDSB1ChangeDialog.messageDeactivated)
                .setPositiveButton(Translation.cardDSB1ChangeDialog.okBtn) { it.dismiss() }
                .setNegativeButton(Translation.cardDSB1ChangeDialog.cancelBtn) {
                    it.dismiss()
                    // Cancelling restores the previous dsb1 state in the same way.
                    viewModel.dsb1(!useDsb1)
                }
                .safeShow(this)
        }
        onWarning(viewModel.sweet16Warning) {
            // The whole period is then sold at the adult price.
            if (!sweet16Shown) {
                sweet16Shown = true
                // overrideAdult is set on the first warning only. A repeated warning within this
                // fragment instance changes nothing.
                viewModel.overrideAdult = true
                showMessage(Translation.sweet16dialog.title, Translation.sweet16dialog.message)
            }
        }
    }

    /** Each warning once: it is taken from the replay cache when handled. */
    private fun <T> onWarning(flow: MutableSharedFlow<T>, action: (T) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            flow.collect {
                // The cache is cleared before the action runs, so a handled warning is not
                // replayed to the next collector, for example after the view is recreated.
                flow.resetReplayCache()
                action(it)
            }
        }
    }
}
