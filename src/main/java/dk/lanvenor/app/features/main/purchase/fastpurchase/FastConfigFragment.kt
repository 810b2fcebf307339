/*
 * Builds a quick zone-ticket order. The start zone comes from the device's last known position.
 * The user picks a zone count from 2 to 8 and the numbers of adults, children, bicycles and DSB 1'
 * upgrades, and must tick the terms before payment is enabled. As a PaymentHost, the fragment
 * exposes the view model's total price, an enabled flag combined from terms, price and start zone,
 * and makeOrder, which goes straight to the view model. onViewCreated sets the texts, builds the
 * zone toggle and wires each input to a view model setter, then collects the view model's flows
 * back into the same views.
 */
package dk.lanvenor.app.features.main.purchase.fastpurchase

import android.Manifest
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.Zone
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.core.usecases.orders.OrderingUseCase
import dk.lanvenor.app.core.utilities.lastKnownLocation
import dk.lanvenor.app.databinding.FragmentFastConfigBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.PaymentHost
import dk.lanvenor.app.features.widgets.ProductOptionView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlin.math.absoluteValue

/**
 * Quick buy: a zone ticket valid from the zone of the current position, 2 to 8 zones, with
 * passengers, bicycle and DSB 1', then the payment selector below.
 */
@AndroidEntryPoint(BaseFragment::class)
class FastConfigFragment : Hilt_FastConfigFragment(R.layout.fragment_fast_config), PaymentHost {

    private val binding by viewBinding(FragmentFastConfigBinding::bind)
    private val viewModel: FastConfigViewModel by viewModels()
    /**
     * Held in the fragment, not the view model. It survives view recreation but resets with a new
     * fragment instance, and it feeds paymentEnabled.
     */
    private val termsAccepted = MutableStateFlow(false)
    /**
     * Set once a position has been handed to the view model, so a new view of the same fragment
     * does not locate or prompt again.
     */
    private var located = false

    /**
     * A grant of either fine or coarse access is enough to try locating; if both are denied, the
     * no-location dialog is shown.
     */
    private val locationPermission = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        if (result.values.any { it }) locate() else showNoLocation()
    }

    override val paymentPrice: Flow<Double>
        get() = viewModel.totalPrice

    /**
     * Payment needs all three conditions at once. For example, accepted terms with a total of 0.0,
     * or with an empty start-zone list, still give false.
     */
    override val paymentEnabled: Flow<Boolean>
        get() = combine(termsAccepted, viewModel.totalPrice, viewModel.startZoneFlow) { accepted, total, zones ->
            accepted && total > 0 && zones.isNotEmpty()
        }

    override fun makeOrder(): OrderingUseCase = viewModel.makeOrder()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        translate()
        buildZoneToggle()
        bindEvents()
        collectFlows()
        // With a last known position at hand, no permission prompt is made; otherwise both
        // permissions are requested and the result callback decides.
        if (!located) {
            if (requireContext().lastKnownLocation() != null) locate()
            else locationPermission.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        }
    }

    private fun translate() {
        binding.fastTitleTv.text = Translation.ticketshortcutbar.fastPurchaseTitle
        binding.fastZonesLbl.text = Translation.ticketconfig.zoneCountLabel
        binding.fastAdultsPov.text = Translation.ticketconfig.adultLabel
        binding.fastChildrenPov.text = Translation.ticketconfig.childLabel
        binding.fastBicyclePov.text = Translation.ticketconfig.bikeLabel
        binding.fastBicyclePov.useAddonStyle = true
        binding.fastDsbFirstPov.text = Translation.ticketconfig.dsb1Label
        binding.fastDsbFirstPov.useAddonStyle = true
        binding.fastAcceptTermsTv.text = Translation.ticketconfig.acceptTermsLabel
        binding.ticketTypeView.type = Ticket.Companion.TicketType.Zone
    }

    /**
     * Adds one equal-weight label per entry of ZONE_COUNTS, so a toggle index maps straight back
     * to a count: index 0 is 2 zones and index 6 is 8.
     */
    private fun buildZoneToggle() {
        binding.fastZonesTgv.removeAllViews()
        ZONE_COUNTS.forEach { zones ->
            binding.fastZonesTgv.addView(TextView(requireContext()).apply {
                text = zones.toString()
                gravity = Gravity.CENTER
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        binding.fastZonesTgv.toggleGroupViewCallback = { index, _ -> viewModel.zoneCount(ZONE_COUNTS[index]) }
    }

    private fun bindEvents() {
        binding.backFab.setOnClickListener { findNavController().popBackStack() }
        // Each callback forwards a count only when it differs from the view model's value.
        // showOption pushes those values back into the same views, and this check stops that echo
        // from calling the setter again.
        binding.fastAdultsPov.productOptionAmountCallback = { if (it != viewModel.adultCount.value) viewModel.setAdultCount(it) }
        binding.fastChildrenPov.productOptionAmountCallback = { if (it != viewModel.childCount.value) viewModel.setChildCount(it) }
        binding.fastBicyclePov.productOptionAmountCallback = { if (it != viewModel.bicycleCount.value) viewModel.setBicycleCount(it) }
        binding.fastDsbFirstPov.productOptionAmountCallback = { if (it != viewModel.dsb1Count.value) viewModel.setDSB1Count(it) }
        // The checkbox is seeded before the listener is attached, so restoring its state does not
        // write back into termsAccepted.
        binding.fastAcceptTermsCb.isChecked = termsAccepted.value
        binding.fastAcceptTermsCb.setOnCheckedChangeListener { _, checked -> termsAccepted.value = checked }
        binding.fastAcceptTermsTv.setOnClickListener {
            findNavController().safeNavigate(
                FastConfigFragmentDirections.globalToWebview(
                    title = Translation.buyTermsAndConditions.title,
                    url = Translation.buyTermsAndConditions.termsUrl
                )
            )
        }
    }

    private fun collectFlows() {
        viewLifecycleOwner.collectFlow(viewModel.startZoneFlow) { zones ->
            binding.fastZoneTv.text = if (zones.isEmpty()) "" else Translation.ticketconfig.fromYourLocation.replace("[zone]", Zone.shortNameCombined(zones))
            // Until a number of zones is chosen (negative), the default applies once the start zone is known.
            val amount = viewModel.amountOfZonesFlow.value
            // For example, a stored amount of -3 leads to zoneCount(3) as soon as the zone list is
            // non-empty; an amount at or above zero is left as it is.
            if (zones.isNotEmpty() && amount < 0) viewModel.zoneCount(amount.absoluteValue)
        }
        // absoluteValue lets a still-negative default show its count. For a count outside 2 to 8,
        // indexOf gives -1, which is what setSelectedIndex receives then.
        viewLifecycleOwner.collectFlow(viewModel.amountOfZonesFlow) { amount ->
            binding.ticketTypeView.zones = amount.absoluteValue
            binding.fastZonesTgv.setSelectedIndex(ZONE_COUNTS.indexOf(amount.absoluteValue))
        }
        showOption(binding.fastAdultsPov, viewModel.adultCount, viewModel.adultPrice)
        showOption(binding.fastChildrenPov, viewModel.childCount, viewModel.childPrice)
        showOption(binding.fastBicyclePov, viewModel.bicycleCount, viewModel.bicyclePrice)
        showOption(binding.fastDsbFirstPov, viewModel.dsb1Count, viewModel.dsb1Price)
        // The flag is reset before the dialog is built, so one true value shows the dialog once
        // and a restarted collection does not show it again.
        viewLifecycleOwner.collectFlow(viewModel.showBicycleInfo) { show ->
            if (show) {
                viewModel.showBicycleInfo.value = false
                DotDialog(requireContext())
                    .setTitle(Translation.bicyclewarningdialog.title)
                    .setMessage(Translation.bicyclewarningdialog.message)
                    .setPositiveButton(Translation.defaultSection.ok) { it.dismiss() }
                    .safeShow(this)
            }
        }
        // The same one-shot pattern; the negative button also mutes the child warning in the view
        // model before dismissing.
        viewLifecycleOwner.collectFlow(viewModel.childWarning) { show ->
            if (show) {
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
     * Links one option view to its count and price flows. The count is written only when it
     * differs from what the view already shows, while the price is always written.
     */
    private fun showOption(view: ProductOptionView, count: MutableStateFlow<Int>, price: MutableStateFlow<Double>) {
        viewLifecycleOwner.collectFlow(count) { if (view.count != it) view.count = it }
        viewLifecycleOwner.collectFlow(price) { view.price = it }
    }

    /**
     * With no last position, even after a grant, the no-location dialog appears and located stays
     * false, so the next view creation tries again.
     */
    private fun locate() {
        val location = requireContext().lastKnownLocation() ?: return showNoLocation()
        located = true
        viewModel.startLocation(location)
    }

    private fun showNoLocation() {
        DotDialog(requireContext())
            .setTitle(Translation.enablegpsdialog.title)
            .setMessage(Translation.enablegpsdialog.message)
            .setPositiveButton(Translation.defaultSection.ok) { it.dismiss() }
            .safeShow(this)
    }

    /**
     * The single source for the zone toggle, used both for its labels and for mapping a selected
     * index back to a count.
     */
    private companion object {
        val ZONE_COUNTS = (2..8).toList()
    }
}
