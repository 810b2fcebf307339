package dk.lanvenor.app.features.main.purchase.addonzone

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
import dk.lanvenor.app.core.domain.model.longName
import dk.lanvenor.app.core.domain.model.zoneId
import dk.lanvenor.app.databinding.FragmentAddonZonePickerBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation

/**
 * The zone of an add-on zone ticket (an extra zone next to a commuter card's area): a button a
 * zone; confirm goes on to the ticket's configuration.
 */
@AndroidEntryPoint(BaseFragment::class)
class AddonZonePickerFragment : Hilt_AddonZonePickerFragment(R.layout.fragment_addon_zone_picker) {

    private val binding by viewBinding(FragmentAddonZonePickerBinding::bind)
    private val viewModel: AddonZonePickerViewModel by viewModels()
    private val zoneButtons = mutableMapOf<Int, MaterialButton>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.testTv.text = Translation.addonzonepicker.warningLabel
        binding.backFab.setOnClickListener { findNavController().popBackStack() }
        binding.confirmAddonZoneFab.contentDescription = Translation.defaultSection.continy
        binding.confirmAddonZoneFab.setOnClickListener {
            viewModel.selectedZoneFlow.value?.let {
                findNavController().safeNavigate(
                    AddonZonePickerFragmentDirections.actionAddonZonePickerFragmentToAddonZoneConfigFragment(it.zoneId)
                )
            }
        }
        zoneButtons.clear()
        binding.addonZoneLl.removeAllViews()
        viewModel.zones.forEach { zone ->
            val button = MaterialButton(requireContext(), null, com.google.android.material.R.attr.materialButtonOutlinedStyle)
            button.text = "${zone.shortName}  ${zone.name}"
            button.isCheckable = true
            button.setOnClickListener { viewModel.selectZone(zone.zoneId) }
            binding.addonZoneLl.addView(button, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            zoneButtons[zone.zoneId] = button
        }
        viewLifecycleOwner.collectFlow(viewModel.selectedZoneFlow) { zone ->
            zoneButtons.forEach { (id, button) -> button.isChecked = zone != null && id == zone.zoneId }
            binding.zoneNameTv.text = zone?.longName ?: Translation.addonzonepicker.zonePickHint
            binding.confirmAddonZoneFab.isEnabled = zone != null
            binding.confirmAddonZoneFab.alpha = if (zone != null) 1f else 0.4f
        }
    }
}
