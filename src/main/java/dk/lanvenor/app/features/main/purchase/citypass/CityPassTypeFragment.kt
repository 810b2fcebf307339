/*
 * Shows five radio buttons, one per City Pass order type, and keeps them in step with
 * CityPassTypeViewModel. A click selects the type, the selected type checks exactly its own button
 * and enables continue, and the prices fill in as they arrive. Continue passes the selected type
 * to the configuration screen.
 */
package dk.lanvenor.app.features.main.purchase.citypass

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.getDOTPriceString
import dk.lanvenor.app.databinding.FragmentCitypassTypeBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.widgets.TwoStyleRadioButtonWithPrice

/**
 * The City Pass variant (Small, Large, X-Large, West, South), each with its zones and its price for
 * 24 hours; continue goes on to the pass's configuration.
 */
@AndroidEntryPoint(BaseFragment::class)
class CityPassTypeFragment : Hilt_CityPassTypeFragment(R.layout.fragment_citypass_type) {

    private val binding by viewBinding(FragmentCitypassTypeBinding::bind)
    private val viewModel: CityPassTypeViewModel by viewModels()

    /**
     * A getter, so each use builds the map from the current binding; the map is never kept across
     * a view's lifetime.
     */
    private val buttons: Map<OrderType, TwoStyleRadioButtonWithPrice>
        get() = mapOf(
            OrderType.CITY_PASS_SMALL to binding.citySmallRb,
            OrderType.CITY_PASS_LARGE to binding.cityLargeRb,
            OrderType.CITY_PASS_XL to binding.cityXlRb,
            OrderType.CITY_PASS_WEST to binding.cityWestRb,
            OrderType.CITY_PASS_SOUTH to binding.citySouthRb,
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cityTitleTv.text = Translation.citypassconfig.selectVariantTitle
        binding.cityTypeContinueBtn.text = Translation.citypassconfig.continueBtn
        binding.backFab.setOnClickListener { findNavController().popBackStack() }
        buttons.forEach { (type, button) ->
            button.setOnClickListener { viewModel.selectType(type) }
        }
        binding.cityTypeContinueBtn.setOnClickListener {
            // Without a selection the press does nothing, though the button is also disabled then.
            viewModel.selectedTypeFlow.value?.let {
                findNavController().safeNavigate(CityPassTypeFragmentDirections.actionCityPassTypeFragmentToCityPassConfigFragment(type = it))
            }
        }
        viewLifecycleOwner.collectFlow(viewModel.pricesFlow) { prices ->
            buttons.forEach { (type, button) ->
                val price = prices[type]?.takeIf { it > 0 }
                button.setText(label(type), zones(type), price?.let { "${it.getDOTPriceString()} / 24 ${Translation.citypassconfig.hoursPostfix}" } ?: "")
            }
        }
        viewLifecycleOwner.collectFlow(viewModel.selectedTypeFlow) { selected ->
            buttons.forEach { (type, button) -> button.isChecked = type == selected }
            binding.cityTypeContinueBtn.isEnabled = selected != null
        }
    }

    /**
     * Any type other than the first four, not only CITY_PASS_SOUTH, falls to the South label.
     */
    private fun label(type: OrderType) = when (type) {
        OrderType.CITY_PASS_SMALL -> Translation.citypassconfig.cityPassSmallLabel
        OrderType.CITY_PASS_LARGE -> Translation.citypassconfig.cityPassLargeLabel
        OrderType.CITY_PASS_XL -> Translation.citypassconfig.cityPassXLLabel
        OrderType.CITY_PASS_WEST -> Translation.citypassconfig.cityPassWestLabel
        else -> Translation.citypassconfig.cityPassSouthLabel
    }

    /**
     * Uses the same mapping as label but returns the translated zone list; other types get the
     * South zones.
     */
    private fun zones(type: OrderType) = when (type) {
        OrderType.CITY_PASS_SMALL -> Translation.citypassconfig.zonesSmall
        OrderType.CITY_PASS_LARGE -> Translation.citypassconfig.zonesLarge
        OrderType.CITY_PASS_XL -> Translation.citypassconfig.zonesXL
        OrderType.CITY_PASS_WEST -> Translation.citypassconfig.zonesWest
        else -> Translation.citypassconfig.zonesSouth
    }
}
