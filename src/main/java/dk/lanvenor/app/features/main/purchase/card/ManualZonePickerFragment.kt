/*
 * Builds one checkable button per zone of the view model's zone map and keeps the buttons in a map
 * by zone id. The collectors use that map to mirror the view model's selected, addable and
 * removable zones onto the buttons. Taps go to the view model, which decides the selection; the
 * fragment only reflects it, warns while too few zones are picked, and prints the count and the
 * price. The order type is handed to the view model before anything else. Confirm passes the
 * selected ids to either the Commute20 or the commuter card configuration.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.getDOTPriceString
import dk.lanvenor.app.core.domain.model.zoneId
import dk.lanvenor.app.databinding.FragmentManualZonePickerBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation
import kotlinx.coroutines.flow.combine

/**
 * The zones of a commuter card or Commute20 card picked by hand, 2 to 8 connected zones: a zone
 * next to the selection can be added, a zone whose removal leaves the rest connected can be
 * removed. The price follows the selection; confirm goes on to the card's configuration.
 */
@AndroidEntryPoint(BaseFragment::class)
class ManualZonePickerFragment : Hilt_ManualZonePickerFragment(R.layout.fragment_manual_zone_picker) {

    private val binding by viewBinding(FragmentManualZonePickerBinding::bind)
    private val viewModel: ManualZonePickerViewModel by viewModels()
    private val args by lazy { ManualZonePickerFragmentArgs.fromBundle(requireArguments()) }
    /**
     * Maps zone id to button; it is rebuilt with the buttons whenever the view is created, because
     * the fragment outlives its view.
     */
    private val zoneButtons = mutableMapOf<Int, MaterialButton>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.orderType = args.type
        binding.backFab.setOnClickListener { findNavController().popBackStack() }
        binding.confirmFab.setOnClickListener { confirm() }
        binding.confirmFab.contentDescription = Translation.defaultSection.continy
        addZoneButtons()
        collectFlows()
        // Seeds the argument zones only while the view model has no selection, so a recreated view
        // keeps the user's picks.
        if (viewModel.selection.isEmpty()) {
            viewModel.selectMultiple(args.initialZones.toList())
        }
    }

    private fun addZoneButtons() {
        // Clears the old views and buttons first, so returning to this fragment doesn't add a
        // second set.
        binding.addonZoneLl.removeAllViews()
        zoneButtons.clear()
        val header = com.google.android.material.textview.MaterialTextView(requireContext())
        header.text = Translation.manualzonepicker.headerLabel
        binding.addonZoneLl.addView(header)
        // Buttons are ordered by zone id, so ids 3, 1, 2 are shown as 1, 2, 3.
        viewModel.zoneMap.zones.sortedBy { it.zoneId }.forEach { zone ->
            val button = MaterialButton(requireContext(), null, com.google.android.material.R.attr.materialButtonOutlinedStyle)
            button.text = "${zone.shortName}  ${zone.name}"
            button.isCheckable = true
            // The button checks itself on a click; a zone that isn't taken (a ninth) is unchecked again.
            button.setOnClickListener { viewModel.selectZone(zone.zoneId); button.isChecked = zone.zoneId in viewModel.selection }
            binding.addonZoneLl.addView(button, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            zoneButtons[zone.zoneId] = button
        }
    }

    private fun collectFlows() {
        val zones = combine(viewModel.selectedZones, viewModel.potentialZones, viewModel.removableZones) { s, p, r -> Triple(s, p, r) }
        viewLifecycleOwner.collectFlow(zones) { (selected, potential, removable) ->
            zoneButtons.forEach { (id, button) ->
                button.isChecked = id in selected
                // A selected zone can go when the rest stays connected; any zone can start a
                // selection, then only its neighbours can be added.
                button.isEnabled = if (id in selected) id in removable else selected.isEmpty() || id in potential
            }
            // The warning stays up while fewer than MIN_ZONES are picked; with none picked it asks
            // the user to pick zones, otherwise it asks for more.
            binding.minZoneWarningTv.visibility = if (selected.size < viewModel.MIN_ZONES) View.VISIBLE else View.GONE
            binding.minZoneWarningTv.text = if (selected.isEmpty()) {
                Translation.manualzonepicker.pickZonesHint
            } else {
                "${Translation.manualzonepicker.requiredExtraZoneInfoBar}. ${Translation.manualzonepicker.requiredExtraZoneHint}"
            }
        }
        // With 3 zones selected, the line reads 3, the translated zones label and the formatted
        // price, joined by a middle dot.
        viewLifecycleOwner.collectFlow(combine(viewModel.selectedZones, viewModel.priceFlow) { s, p -> s.size to p }) { (count, price) ->
            binding.zonePriceTv.text = "$count ${Translation.manualzonepicker.zonesLabel} · ${price.getDOTPriceString()}"
        }
        viewLifecycleOwner.collectFlow(viewModel.enableFlow) {
            binding.confirmFab.isEnabled = it
            // A disabled button is also dimmed to 40 % opacity.
            binding.confirmFab.alpha = if (it) 1f else 0.4f
        }
    }

    private fun confirm() {
        val zones = viewModel.selectedZones.value
        // The button state comes from enableFlow, so the count is checked again here and a press
        // with too few or too many zones does nothing.
        if (zones.size < viewModel.MIN_ZONES || zones.size > viewModel.MAX_ZONES) return
        val directions = if (args.type == OrderType.COMMUTER20) {
            ManualZonePickerFragmentDirections.actionManualZonePickerFragmentToCommute20Config(zones = zones.toIntArray())
        } else {
            ManualZonePickerFragmentDirections.actionManualZonePickerFragmentToCardConfigFragment(zones = zones.toIntArray())
        }
        findNavController().safeNavigate(directions)
    }
}
