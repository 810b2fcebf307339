/*
 * Waits on a Commute20SuccessViewModel for the paid order and reacts to its flows. Loading toggles
 * the progress bar and errors open a dialog. The first non-null purchased order swaps in the check
 * mark and navigates on to the confirmation with that order. A time-out event carries the order id
 * and opens a dialog: retry asks the view model to load that order again, and cancel goes back.
 * The load itself is started from the fragment arguments.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.databinding.FragmentCommute20SuccessBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation
import kotlinx.coroutines.launch

/**
 * After a Commute20 card is paid: waits for the order to be confirmed, shows the check mark and
 * goes on to the confirmation. An order that isn't confirmed in time can be waited for again.
 */
@AndroidEntryPoint(BaseFragment::class)
class Commute20SuccessFragment : Hilt_Commute20SuccessFragment(R.layout.fragment_commute20_success) {

    private val binding by viewBinding(FragmentCommute20SuccessBinding::bind)
    private val viewModel: Commute20SuccessViewModel by viewModels()
    private val args by lazy { Commute20SuccessFragmentArgs.fromBundle(requireArguments()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.flexLoadingMsgTv.text = Translation.defaultSection.loading

        viewLifecycleOwner.collectFlow(viewModel.loadingFlow) { binding.flexSuccessPb.visibility = if (it) View.VISIBLE else View.GONE }
        viewLifecycleOwner.collectFlow(viewModel.viewErrorFlow) { showErrorDialog(it) }
        // Null is the value before any order is loaded and is skipped; navigation starts right
        // after the check mark animation is started, not after it ends.
        viewLifecycleOwner.collectFlow(viewModel.purchasedOrder) { order ->
            order ?: return@collectFlow
            binding.flexSuccessPb.visibility = View.GONE
            binding.flexLoadingMsgTv.text = Translation.commuter20Activation.headingNewNotYetValid
            binding.flexSuccessCheckLl.visibility = View.VISIBLE
            binding.flexSuccessAv.playAnimation()
            findNavController().safeNavigate(Commute20SuccessFragmentDirections.actionSuccessToConfirm(order))
        }
        // Sent without replay: collected from now on.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.purchaseTimeOut.collect { orderId ->
                DotDialog(requireContext())
                    .setTitle(Translation.error.orderTimeoutTitle)
                    .setMessage(Translation.error.orderTimeoutInfo)
                    .setPositiveButton(Translation.defaultSection.retry) {
                        it.dismiss()
                        viewModel.loadNewOrder(orderId)
                    }
                    .setNegativeButton(Translation.defaultSection.cancel) {
                        it.dismiss()
                        findNavController().popBackStack()
                    }
                    .safeShow(this@Commute20SuccessFragment)
            }
        }
        // The load starts only on a fresh start with no order yet, because after a recreation the
        // view model keeps its state and would otherwise load twice. An order already held is
        // handled by the collector above, and a null order argument starts nothing.
        if (savedInstanceState == null && viewModel.purchasedOrder.value == null) {
            args.order?.let { viewModel.loadNewOrder(it) }
        }
    }
}
