/*
 * Connects the bicycle ticket screen to BicycleConfigViewModel and to the payment selector through
 * PaymentHost. The view model owns the count, the prices, the zones and the warning. The fragment
 * owns two local flags, termsAccepted and rushHour, which together with the total decide
 * paymentEnabled. onResume rechecks the lockout each time the screen comes back, and the flows
 * collected in collectFlows redraw the ticket view, the warning line and the info dialog from this
 * state. The info dialog that opens by itself reports each closing back to the view model through
 * increaseInfoCount.
 */
package dk.lanvenor.app.features.main.purchase.bicycle

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.model.toZonesString
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.core.usecases.orders.OrderingUseCase
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.core.utilities.isInMetroLockout
import dk.lanvenor.app.core.utilities.toHhMm
import dk.lanvenor.app.databinding.FragmentBicycleConfigBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.PaymentHost
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * The metro bicycle ticket: its zones, how many, the terms and the payment selector below. It is
 * valid from purchase, so in the metro's rush hours (weekdays 07-09 and 15.30-17.30), when
 * bicycles aren't allowed, it isn't offered.
 */
@AndroidEntryPoint(BaseFragment::class)
class BicycleConfigFragment : Hilt_BicycleConfigFragment(R.layout.fragment_bicycle_config), PaymentHost {

    private val binding by viewBinding(FragmentBicycleConfigBinding::bind)
    private val viewModel: BicycleConfigViewModel by viewModels()
    private val termsAccepted = MutableStateFlow(false)
    /**
     * Written only in onResume, after the dialog check there. It also hides the ticket picker and
     * replaces the warning text in collectFlows.
     */
    private val rushHour = MutableStateFlow(false)
    /**
     * A fragment field, so it outlives view recreation. The automatic info dialog therefore opens
     * at most once per fragment, even when showBicycleInfo is collected again and still emits
     * true.
     */
    private var infoShown = false

    override val paymentPrice: Flow<Double>
        get() = viewModel.totalPrice

    /**
     * All three conditions must hold. With the terms accepted and a total of 0, the result is
     * false. With a total above 0 but in lockout, it is also false.
     */
    override val paymentEnabled: Flow<Boolean>
        get() = combine(termsAccepted, viewModel.totalPrice, rushHour) { accepted, total, locked -> accepted && total > 0 && !locked }

    override fun makeOrder(): OrderingUseCase = viewModel.makeOrder()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bicycleTitleTv.text = Translation.metroBicycleConfig.title
        binding.bicyclePov.text = Translation.metroBicycleConfig.bicycleTicketLabel
        binding.bicycleAcceptTermsTv.text = Translation.ticketconfig.acceptTermsLabel

        binding.backFab.setOnClickListener { findNavController().popBackStack() }
        binding.bicyclePov.productOptionAmountCallback = { if (it != viewModel.ticketCount.value) viewModel.setAmount(it) }
        binding.bicycleAcceptTermsCb.isChecked = termsAccepted.value
        binding.bicycleAcceptTermsCb.setOnCheckedChangeListener { _, checked -> termsAccepted.value = checked }
        binding.bicycleAcceptTermsTv.setOnClickListener {
            findNavController().safeNavigate(
                BicycleConfigFragmentDirections.globalToWebview(
                    title = Translation.buyTermsAndConditions.title,
                    url = Translation.buyTermsAndConditions.termsUrl
                )
            )
        }
        collectFlows()
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume, so the valid-from time and the lockout check match the moment the
        // user returns, not the moment the view was created.
        val now = DotTime.nowDateTime().toDate()
        binding.bicycleValidFromTv.text = Translation.ticketconfig.validFromLabel.replace("[time]", now.toHhMm(requireContext()))
        val locked = now.isInMetroLockout()
        // rushHour still holds the previous result here, so the dialog only appears on a change
        // into lockout. On a first resume in lockout (false), it shows. On a later resume still in
        // lockout (true), it does not. Leaving lockout resets the flag to false.
        if (locked && !rushHour.value) {
            DotDialog(requireContext())
                .setTitle(Translation.metrobicyclewarning.title)
                .setMessage(Translation.metrobicyclewarning.message)
                .setPositiveButton(Translation.defaultSection.ok) { it.dismiss() }
                .setNegativeButton(Translation.metrobicyclewarning.readMoreBtn) {
                    it.dismiss()
                    findNavController().safeNavigate(
                        BicycleConfigFragmentDirections.globalToWebview(Translation.metrobicyclewarning.title, Translation.metrobicyclewarning.url)
                    )
                }
                .safeShow(this)
        }
        // This must come after the check above. Otherwise the dialog would never see a change.
        rushHour.value = locked
    }

    private fun collectFlows() {
        viewLifecycleOwner.collectFlow(viewModel.ticketCount) { if (binding.bicyclePov.count != it) binding.bicyclePov.count = it }
        viewLifecycleOwner.collectFlow(viewModel.bicyclePrice) { binding.bicyclePov.price = it }
        viewLifecycleOwner.collectFlow(viewModel.zoneArea) { zones ->
            binding.bicycleZoneIntervalTv.text = "${Translation.metroBicycleConfig.zoneLabel} ${zones.toZonesString()}"
        }
        // Combined so the line redraws when either value changes. In lockout the text is the
        // lockout message, but the icon and the click still come from the view model's warning.
        viewLifecycleOwner.collectFlow(combine(viewModel.bicycleWarning, rushHour) { warning, locked -> warning to locked }) { (warning, locked) ->
            binding.bicyclePov.visibility = if (locked) View.GONE else View.VISIBLE
            binding.bicycleWarningTv.text = if (locked) Translation.metrobicyclewarning.message else warning?.warning
            // An icon of 0 is treated as no icon, and takeIf filters it out before getDrawable is
            // called.
            binding.bicycleWarningTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                warning?.icon?.takeIf { it != 0 }?.let { ContextCompat.getDrawable(requireContext(), it) }, null, null, null
            )
            // The listener is replaced on each emission and captures the current warning. While
            // the warning is null, a tap does nothing.
            binding.bicycleWarningTv.setOnClickListener {
                if (warning != null) showInfo(warning)
            }
        }
        viewLifecycleOwner.collectFlow(viewModel.showBicycleInfo) { show ->
            if (show && !infoShown) {
                infoShown = true
                // The dialog only opens once a warning is present. If showBicycleInfo turns true
                // while the warning is still null, infoShown is set anyway and the dialog is not
                // offered again.
                viewModel.bicycleWarning.value?.let { showInfo(it) }
            }
        }
    }

    /** The rules for bicycles in the metro; shown by itself until it has been closed three times. */
    private fun showInfo(warning: BicycleConfigViewModel.AddonWarning) {
        DotDialog(requireContext())
            .setTitle(warning.dialogTitle.orEmpty())
            .setMessage(warning.dialogMessage.orEmpty())
            .setPositiveButton(Translation.defaultSection.ok) {
                it.dismiss()
                // Closings are counted only while showBicycleInfo is true. Opening the dialog by
                // tapping the warning after that adds nothing.
                if (viewModel.showBicycleInfo.value) viewModel.increaseInfoCount()
            }
            .setNegativeButton(Translation.metroBicycleConfig.readMoreBtn) {
                it.dismiss()
                // Read more only navigates when the warning has a url. The dialog is dismissed
                // either way.
                warning.url?.let { url ->
                    findNavController().safeNavigate(BicycleConfigFragmentDirections.globalToWebview(warning.dialogTitle.orEmpty(), url))
                }
            }
            .safeShow(this)
    }
}
