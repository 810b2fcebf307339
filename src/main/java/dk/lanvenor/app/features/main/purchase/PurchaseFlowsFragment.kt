/*
 * Hosts the purchase navigation graph. On first creation it hands a deep link or a ticket to renew
 * from its arguments to the fragment-scoped DeeplinkViewModel. The view model's destination and
 * data are combined, and once both are set the destination is opened in the purchase graph; the
 * view model's errors show as dialogs. A renewal also shows RenewValidationDialog, which shares
 * the same view model, and the renew job is cancelled when this view goes away for good.
 */
package dk.lanvenor.app.features.main.purchase

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.databinding.FragmentPurchaseFlowBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.main.DeeplinkViewModel
import dk.lanvenor.app.features.nstack.Translation
import kotlinx.coroutines.flow.combine
import timber.log.Timber

/**
 * The Buy tab: hosts nav_graph_purchase_flows (the purchase menu first) over the zone map
 * (MapContainerFragment, in fragment_purchase_flow). Opened with a deep link
 * or a ticket to renew (arguments "deeplink" and "renew" of action_show_purchase), it lets
 * DeeplinkViewModel work out the purchase screen and opens it with the data it prepared.
 */
@AndroidEntryPoint(BaseFragment::class)
class PurchaseFlowsFragment : Hilt_PurchaseFlowsFragment(R.layout.fragment_purchase_flow) {

    private val binding: FragmentPurchaseFlowBinding by viewBinding(FragmentPurchaseFlowBinding::bind)
    private val deeplinkViewModel: DeeplinkViewModel by viewModels()

    /**
     * Looked up through the binding on each access, so it can only be used while the view exists.
     */
    private val purchaseNavController: NavController
        get() = binding.purchaseFlowContainer.getFragment<NavHostFragment>().navController

    override fun applyInsets(v: View) {
        // The screens of the purchase flows pad themselves.
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only on first creation; after a rotation or a restore the arguments would otherwise
        // start the same link or renewal again.
        if (savedInstanceState == null) {
            val args = arguments ?: Bundle()
            BundleCompat.getParcelable(args, "deeplink", Uri::class.java)?.let {
                deeplinkViewModel.useLink(it)
            }
            @Suppress("DEPRECATION")
            (args.getSerializable("renew") as? Ticket)?.let {
                deeplinkViewModel.renewTicket(it)
                // Shown as a child of this fragment, so the dialog's requireParentFragment() finds
                // this fragment and its view model.
                RenewValidationDialog().show(childFragmentManager, RenewValidationDialog.TAG)
            }
        }
        collectFlows()
    }

    override fun onDestroyView() {
        // The job is kept across a configuration change so the check outlives the rotation; with
        // no activity attached it is cancelled as well.
        if (activity?.isChangingConfigurations != true) {
            deeplinkViewModel.cancelRenewJob()
        }
        super.onDestroyView()
    }

    private fun collectFlows() {
        viewLifecycleOwner.collectFlow(
            deeplinkViewModel.deeplinkDestinationFlow.combine(deeplinkViewModel.deeplinkDataFlow) { id, data -> id to data }
        ) { (destination, data) ->
            if (destination != null && data != null) {
                Timber.i("Deeplink destination: ${resources.getResourceEntryName(destination)}")
                // Called before navigating, so it runs even when navigate throws below.
                deeplinkViewModel.markAsHandled()
                try {
                    // NavController throws IllegalArgumentException when the destination can't be
                    // reached from the purchase graph; the error is logged and the app keeps
                    // running.
                    purchaseNavController.navigate(destination, data)
                } catch (e: IllegalArgumentException) {
                    Timber.e(e, "Deeplink destination not in the purchase flows")
                }
            }
        }
        viewLifecycleOwner.collectFlow(deeplinkViewModel.viewErrorFlow) { error ->
            DotDialog(requireContext())
                .setTitle(error.title)
                .setMessage(error.message)
                .setPositiveButton(Translation.defaultSection.ok) { it.dismiss() }
                .safeShow(this)
        }
    }
}
