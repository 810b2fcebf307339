/*
 * Shows the deletion text and a delete button. A tap opens a confirmation dialog, and only its
 * positive button calls requestDeletion on DeleteProfileViewModel. The view model's three flows
 * then drive the screen: loading toggles the button and the success container, errors are shown
 * under fixed deletion texts, and a success status navigates on to the success screen.
 */
package dk.lanvenor.app.features.main.profile

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.core.ui.errorhandling.ViewError
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.databinding.FragmentProfileDeleteBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation

/**
 * Deletes the profile on the server after a confirmation; the device then forgets it too and the
 * success screen restarts the app.
 */
@AndroidEntryPoint(BaseFragment::class)
class DeleteProfileFragment : Hilt_DeleteProfileFragment(R.layout.fragment_profile_delete) {

    private val binding by viewBinding(FragmentProfileDeleteBinding::bind)
    private val viewModel by viewModels<DeleteProfileViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            deleteTb.title = Translation.deleteProfile.title
            deleteContentTv.text = Translation.deleteProfile.content
            deleteBtn.text = Translation.deleteProfile.deleteBtn
            successTv.text = Translation.deleteProfile.confirmation
            deleteTb.setNavigationOnClickListener { findNavController().navigateUp() }
            deleteBtn.setOnClickListener { confirm() }
        }
        // While the request runs, the button is disabled, so a second deletion can't be started
        // from it; successCl is shown for exactly that time.
        viewLifecycleOwner.collectFlow(viewModel.loadingFlow) { loading ->
            binding.successCl.isVisible = loading
            binding.deleteBtn.isEnabled = !loading
        }
        viewLifecycleOwner.collectFlow(viewModel.viewErrorFlow) {
            // Every error is shown with the same deletion title and message; only its dotCode is
            // kept from the original error.
            showErrorDialog(ViewError(Translation.deleteProfile.errorTitle, Translation.deleteProfile.errorMessage, it.dotCode))
        }
        // The status from the view model is handed on unchanged as the success screen's argument.
        viewLifecycleOwner.collectFlow(viewModel.successFlow) { status ->
            findNavController().safeNavigate(
                DeleteProfileFragmentDirections.actionDeleteProfileFragmentToDeleteProfileSuccessFragment(status)
            )
        }
    }

    private fun confirm() {
        DotDialog(requireContext())
            .setTitle(Translation.deleteProfile.dialogTitle.trim())
            .setMessage(Translation.deleteProfile.dialogMessage)
            .setPositiveButton(Translation.deleteProfile.dialogPositive) {
                it.dismiss()
                // The dialog is dismissed before the request is made; the negative button makes no
                // request at all.
                viewModel.requestDeletion()
            }
            .setNegativeButton(Translation.deleteProfile.dialogNegative) { it.dismiss() }
            .safeShow(this)
    }
}
