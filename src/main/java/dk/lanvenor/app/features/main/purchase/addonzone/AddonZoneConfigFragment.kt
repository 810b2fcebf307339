/*
 * Configures an add-on zone ticket and acts as the payment host. The view model owns the zone,
 * counts and prices, and this fragment binds them to the option views in both directions. The zone
 * is loaded from the navigation argument unless the view model already has one. Payment is enabled
 * only while the terms are accepted, the total is above zero and a zone is loaded, and the price
 * shown is the view model's total.
 */
package dk.lanvenor.app.features.main.purchase.addonzone

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.NavGraphPurchaseFlowsDirections
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.longName
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.core.usecases.orders.OrderingUseCase
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.core.utilities.toHhMm
import dk.lanvenor.app.databinding.FragmentAddonZoneConfigBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.PaymentHost
import dk.lanvenor.app.features.widgets.ProductOptionView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * An add-on zone ticket for the picked zone: adults and children, the total, the terms and the
 * payment selector below.
 */
@AndroidEntryPoint(BaseFragment::class)
class AddonZoneConfigFragment : Hilt_AddonZoneConfigFragment(R.layout.fragment_addon_zone_config), PaymentHost {

    private val binding by viewBinding(FragmentAddonZoneConfigBinding::bind)
    private val viewModel: AddonZoneConfigViewModel by viewModels()
    private val args by lazy { AddonZoneConfigFragmentArgs.fromBundle(requireArguments()) }
    /**
     * Held by the fragment, not the view model, so it lasts while this fragment instance lives and
     * starts unchecked when the fragment is created anew.
     */
    private val termsAccepted = MutableStateFlow(false)

    override val paymentPrice: Flow<Double>
        get() = viewModel.totalPrice

    /**
     * Recomputed whenever any input changes. Accepted terms, a total of 0 and a loaded zone give
     * false; accepted terms, a total above 0 and a zone give true.
     */
    override val paymentEnabled: Flow<Boolean>
        get() = combine(termsAccepted, viewModel.totalPrice, viewModel.selectedZoneFlow) { accepted, total, zone ->
            accepted && total > 0 && zone != null
        }

    override fun makeOrder(): OrderingUseCase = viewModel.makeOrder()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipped when the view model already holds a zone, so returning to this screen or
        // rotating doesn't load it again.
        if (viewModel.selectedZoneFlow.value == null) {
            viewModel.loadZone(args.zoneId)
        }
        binding.ticketTypeView.type = Ticket.Companion.TicketType.Zone
        binding.ticketTypeView.zones = 1
        binding.addonTitleTv.text = Translation.addonzonepicker.extraZoneLabel
        // The translation carries a [time] placeholder, which is replaced with the current time as
        // formatted by toHhMm.
        binding.addonValidFromTv.text = Translation.ticketconfig.validFromLabel.replace("[time]", DotTime.nowDateTime().toDate().toHhMm(requireContext()))
        binding.addonAdultsPov.text = Translation.ticketconfig.adultLabel
        binding.addonChildrenPov.text = Translation.ticketconfig.childLabel
        binding.addonAcceptTermsTv.text = Translation.ticketconfig.acceptTermsLabel

        binding.backFab.setOnClickListener { findNavController().popBackStack() }
        // Values equal to the view model's current count are ignored, so a count that showOption
        // pushed into the view isn't sent back as a change.
        binding.addonAdultsPov.productOptionAmountCallback = { if (it != viewModel.adultCount.value) viewModel.setAdultCount(it) }
        binding.addonChildrenPov.productOptionAmountCallback = { if (it != viewModel.childCount.value) viewModel.setChildCount(it) }
        // The checkbox is set before its listener is attached, so restoring it doesn't fire the
        // listener.
        binding.addonAcceptTermsCb.isChecked = termsAccepted.value
        binding.addonAcceptTermsCb.setOnCheckedChangeListener { _, checked -> termsAccepted.value = checked }
        binding.addonAcceptTermsTv.setOnClickListener {
            findNavController().safeNavigate(
                NavGraphPurchaseFlowsDirections.globalToWebview(
                    title = Translation.buyTermsAndConditions.title,
                    url = Translation.buyTermsAndConditions.termsUrl
                )
            )
        }

        viewLifecycleOwner.collectFlow(viewModel.selectedZoneFlow) { binding.addonZoneTv.text = it?.longName.orEmpty() }
        showOption(binding.addonAdultsPov, viewModel.adultCount, viewModel.adultPrice)
        showOption(binding.addonChildrenPov, viewModel.childCount, viewModel.childPrice)
        viewLifecycleOwner.collectFlow(viewModel.childWarning) { show ->
            if (show) {
                // Reset before the dialog is shown, so one raise shows one dialog even when the
                // flow is collected again later; "don't show" mutes the warning in the view model.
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

    private fun showOption(view: ProductOptionView, count: MutableStateFlow<Int>, price: MutableStateFlow<Double>) {
        // The count is written only when it differs, which keeps the view's callback from echoing
        // it back; the price is written on every emission.
        viewLifecycleOwner.collectFlow(count) { if (view.count != it) view.count = it }
        viewLifecycleOwner.collectFlow(price) { view.price = it }
    }
}
