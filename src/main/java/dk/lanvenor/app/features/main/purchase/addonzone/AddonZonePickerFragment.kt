/*
 * Lets the customer pick an add-on zone by tapping the map. Taps come from the activity-wide
 * MapViewModel, the picker's view model resolves them, and its outlines are pushed back to be
 * drawn instead of the active zones. Confirm passes the picked zone's id to the configuration
 * screen.
 */
package dk.lanvenor.app.features.main.purchase.addonzone

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.model.longName
import dk.lanvenor.app.core.domain.model.zoneId
import dk.lanvenor.app.databinding.FragmentAddonZonePickerBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.main.purchase.MapViewModel
import dk.lanvenor.app.features.nstack.Translation

/**
 * The zone of an add-on zone ticket (an extra zone next to a commuter card's area), tapped on the
 * zone map, which outlines the card's zones and the zone picked; confirm goes on to the ticket's
 * configuration.
 */
@AndroidEntryPoint(BaseFragment::class)
class AddonZonePickerFragment : Hilt_AddonZonePickerFragment(R.layout.fragment_addon_zone_picker) {

    private val binding by viewBinding(FragmentAddonZonePickerBinding::bind)
    private val viewModel: AddonZonePickerViewModel by viewModels()
    /**
     * Activity-scoped, so this is the same instance the map uses.
     */
    private val mapViewModel: MapViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.testTv.text = Translation.addonzonepicker.warningLabel
        binding.backFab.setOnClickListener { findNavController().popBackStack() }
        binding.confirmAddonZoneFab.contentDescription = Translation.defaultSection.continy
        // Does nothing when no zone is picked; the button is also disabled in that case.
        binding.confirmAddonZoneFab.setOnClickListener {
            viewModel.selectedZoneFlow.value?.let {
                findNavController().safeNavigate(
                    AddonZonePickerFragmentDirections.actionAddonZonePickerFragmentToAddonZoneConfigFragment(it.zoneId)
                )
            }
        }
        viewLifecycleOwner.collectFlow(mapViewModel.clickFlow) { viewModel.selectZoneAt(it) }
        // While set, these outlines replace the active zones on the map.
        viewLifecycleOwner.collectFlow(viewModel.outlinesFlow) { mapViewModel.screenOutlinesFlow.value = it }
        viewLifecycleOwner.collectFlow(viewModel.selectedZoneFlow) { zone ->
            binding.zoneNameTv.text = zone?.longName ?: Translation.addonzonepicker.zonePickHint
            // With no zone, the hint is shown and the button is disabled and dimmed to 40%
            // opacity.
            binding.confirmAddonZoneFab.isEnabled = zone != null
            binding.confirmAddonZoneFab.alpha = if (zone != null) 1f else 0.4f
        }
    }

    override fun onDestroyView() {
        // Cleared before the view goes, so the map falls back to the active zones; otherwise the
        // last outlines would stay drawn.
        mapViewModel.screenOutlinesFlow.value = null
        super.onDestroyView()
    }
}
