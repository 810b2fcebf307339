/*
 * Shows one of three panels, chosen by the view model's state: the e-mail input, a success panel,
 * or an unknown-e-mail panel with a retry button. The continue button checks the trimmed e-mail
 * locally and hands it to the view model. While a request runs, the loading flow disables the
 * button, and failures the view model turns into view errors open a dialog. The close icon, system
 * back and the success panel's button all call done(), which ends onboarding through the host
 * activity.
 */
package dk.lanvenor.app.features.onboarding.restore

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.databinding.FragmentRestoreUserBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.onboarding.OnboardingActivity

/**
 * After verification: restore an earlier profile of this phone number by its e-mail. Leaving the
 * screen (back, close or done) goes on into the app with the profile as it is.
 */
@AndroidEntryPoint(BaseFragment::class)
class RestoreUserFragment : Hilt_RestoreUserFragment(R.layout.fragment_restore_user) {

    private val binding by viewBinding(FragmentRestoreUserBinding::bind)
    private val viewModel by viewModels<RestoreUserViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        translate()
        bindEvents()
        collectFlows()
    }

    private fun translate() {
        with(binding) {
            toolbar.title = Translation.restoreuser.title
            // Translated texts may carry "\r\n" line breaks; they are turned into plain "\n" so
            // the TextView shows single line breaks.
            restoreInfotextTv.text = Translation.restoreuser.infoText.replace("\r\n", "\n")
            restoreEmailTil.hint = Translation.userinfofields.emailLabel
            restoreContinueBtn.text = Translation.restoreuser.buttonTitle
            restoreSuccessTitleTv.text = Translation.restoreuser.emailSendTitle
            restoreSuccessTextTv.text = Translation.restoreuser.emailSendInfo.replace("\r\n", "\n")
            restoreSuccessBackBtn.text = Translation.restoreuser.doneButton
            restoreFailTitleTv.text = Translation.restoreuser.unknownEmailTitle
            restoreFailTextTv.text = Translation.restoreuser.unknownEmailInfo
            restoreFailRetryBtn.text = Translation.restoreuser.tryAgainButton
        }
    }

    private fun bindEvents() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_nav_close)
        binding.toolbar.setNavigationOnClickListener { done() }
        // The callback is tied to viewLifecycleOwner, so it goes away with the view. While the
        // view lives, back never pops this fragment; it completes login instead.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = done()
        })
        binding.restoreContinueBtn.setOnClickListener {
            val email = binding.restoreEmailEt.text?.toString()?.trim().orEmpty()
            if (email.isEmpty()) {
                // Only emptiness is checked here; any non-empty string is passed on as the e-mail.
                binding.restoreEmailTil.error = Translation.onboarding.invalidShort
                return@setOnClickListener
            }
            binding.restoreEmailTil.error = null
            // Focus moves off the e-mail field onto the focusThief view before the request starts.
            binding.focusThief.requestFocus()
            viewModel.restore(email)
        }
        binding.restoreSuccessBackBtn.setOnClickListener { done() }
        // retry() sets the state back to Input, so the input panel reappears. The field still
        // holds the earlier e-mail, since panels are only hidden, not rebuilt.
        binding.restoreFailRetryBtn.setOnClickListener { viewModel.retry() }
    }

    private fun collectFlows() {
        // Disabling the button while loading keeps a second restore from starting before the first
        // ends.
        viewLifecycleOwner.collectFlow(viewModel.loadingFlow) { binding.restoreContinueBtn.isEnabled = !it }
        viewLifecycleOwner.collectFlow(viewModel.viewErrorFlow) { showErrorDialog(it) }
        // Exactly one panel is visible for each state. The state flow replays its latest value, so
        // after the view is recreated in Restored, the success animation plays again.
        viewLifecycleOwner.collectFlow(viewModel.stateFlow) { state ->
            binding.restoreInputCl.isVisible = state == RestoreUserViewModel.State.Input
            binding.restoreSuccessCl.isVisible = state == RestoreUserViewModel.State.Restored
            binding.restoreFailCl.isVisible = state == RestoreUserViewModel.State.UnknownEmail
            if (state == RestoreUserViewModel.State.Restored) binding.restoreSuccessAv.playAnimation()
        }
    }

    /**
     * The host activity is assumed to be OnboardingActivity. loginComplete() is the single exit
     * for all three ways of leaving.
     */
    private fun done() {
        (requireActivity() as OnboardingActivity).loginComplete()
    }
}
