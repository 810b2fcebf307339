/*
 * Takes the SMS code, sends it to the LoginViewModel shared with the phone step, and reacts to the
 * answer. The collectors are set up before the view model is asked for a verification code, so a
 * code that comes back can prefill the empty field. Every request for a new SMS goes through
 * retryLogin, whether it comes from the button, the wrong-code dialog or a captcha. While the wait
 * before the next SMS runs, the button is off and the wait is shown. A verified number either
 * offers to restore an earlier profile or completes the login in OnboardingActivity.
 */
package dk.lanvenor.app.features.onboarding.login

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.core.ui.errorhandling.mapToViewError
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.databinding.FragmentVerifyBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.onboarding.OnboardingActivity
import dk.lanvenor.stub.captcha.CaptchaPrompt

/**
 * Second onboarding step: the code sent by SMS. Reached from the phone number, or directly from
 * the splash when a login still waits for its code.
 */
@AndroidEntryPoint(BaseFragment::class)
class SecurityCodeFragment : Hilt_SecurityCodeFragment(R.layout.fragment_verify) {

    private val binding by viewBinding(FragmentVerifyBinding::bind)
    private val viewModel by activityViewModels<LoginViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        translate()
        bindEvents()
        collectFlows()
        // Test servers hand the code out with the customer; others answer none (0).
        viewModel.getUserVerificationCode()
    }

    private fun translate() {
        with(binding) {
            onboardTitleTv.text = Translation.onboarding.smsTitle
            onboardPhoneTil.hint = Translation.onboarding.smsHint
            onboardContinueBtn.text = Translation.defaultSection.continy
            onboardNewSmsBtn.text = Translation.onboarding.smsNew
            onboardRoamingTv.text = Translation.onboarding.verifySmsRoamingInfo
        }
    }

    private fun bindEvents() {
        binding.onboardContinueBtn.setOnClickListener { verify() }
        binding.onboardPhoneEt.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) verify() }
        }
        // A new SMS goes to the number accepted on the login step, which the shared view model
        // holds.
        binding.onboardNewSmsBtn.setOnClickListener { viewModel.retryLogin() }
    }

    private fun verify() {
        // Only surrounding blanks are trimmed. An empty code is refused on the field without
        // sending a request.
        val code = binding.onboardPhoneEt.text?.toString()?.trim().orEmpty()
        if (code.isEmpty()) {
            binding.onboardPhoneTil.error = Translation.onboarding.invalidShort
            return
        }
        binding.onboardPhoneTil.error = null
        viewModel.validateSMScode(code)
    }

    private fun collectFlows() {
        viewLifecycleOwner.collectFlow(viewModel.loadingFlow) {
            binding.progressPb.isVisible = it
            // Unlike on the login step, the continue button here depends only on loading.
            binding.onboardContinueBtn.isEnabled = !it
        }
        viewLifecycleOwner.collectFlow(viewModel.viewErrorFlow) { showErrorDialog(it) }
        // After a captcha, the SMS is requested again with the captcha's token, rather than the
        // code being verified.
        viewLifecycleOwner.collectFlow(viewModel.captchaFlow) { CaptchaPrompt.show(requireContext()) { viewModel.retryLogin(it) } }
        // Negative seconds mean no wait is running, so the new SMS button is enabled and the
        // timeout text is hidden. Zero or more seconds keep the button off and show the wait.
        viewLifecycleOwner.collectFlow(viewModel.secondsBeforeNextTryFlow) { seconds ->
            binding.onboardNewSmsBtn.isEnabled = seconds < 0
            binding.onboardSmsTimeOutTv.isVisible = seconds >= 0
            if (seconds >= 0) {
                binding.onboardSmsTimeOutTv.text = Translation.onboarding.smsTimeout.replace("[time]", smsWaitText(seconds))
            }
        }
        viewLifecycleOwner.collectFlow(viewModel.loginResultFlow) {
            // A new code is on its way; the old one no longer counts.
            binding.onboardPhoneEt.text = null
        }
        // Only a positive code fills the field, and only while the field is empty, so a code the
        // user has typed is never overwritten.
        viewLifecycleOwner.collectFlow(viewModel.phoneVerificationCode) { code ->
            if (code > 0 && binding.onboardPhoneEt.text.isNullOrEmpty()) binding.onboardPhoneEt.setText(code.toString())
        }
        // A DotError whose body contains "6010" gets the dialog of showWrongCode. Every other
        // error, including other DotErrors, is mapped to a general error dialog.
        viewLifecycleOwner.collectFlow(viewModel.verificationErrorFlow) { error ->
            if (error is ErrorModel.Http.DotError && error.errorBody?.contains("6010") == true) {
                showWrongCode()
            } else {
                showErrorDialog(error.mapToViewError())
            }
        }
        // The cast requires this fragment to be hosted by OnboardingActivity, whose loginComplete
        // starts MainActivity and finishes the onboarding.
        viewLifecycleOwner.collectFlow(viewModel.verificationResultFlow) { canRestoreUser ->
            if (canRestoreUser) offerRestore() else (requireActivity() as OnboardingActivity).loginComplete()
        }
    }

    /**
     * "Try again" only clears the field. "New code" requests another SMS through retryLogin.
     */
    private fun showWrongCode() {
        DotDialog(requireContext())
            .setTitle(Translation.onboarding.smsWrongTitle)
            .setMessage(Translation.onboarding.smsWrongtext)
            .setPositiveButton(Translation.onboarding.smsWrongTry) {
                it.dismiss()
                binding.onboardPhoneEt.text = null
            }
            .setNegativeButton(Translation.onboarding.smsWrongNew) {
                it.dismiss()
                viewModel.retryLogin()
            }
            .safeShow(this)
    }

    /** The number was verified, and an earlier profile with it can be restored by e-mail. */
    private fun offerRestore() {
        // "Yes" navigates on to restoring the profile. "No" completes the login in the same way as
        // a verified number with nothing to restore.
        DotDialog(requireContext())
            .setTitle(Translation.restoreuserdialog.title)
            .setMessage(Translation.restoreuserdialog.message)
            .setPositiveButton(Translation.defaultSection.yes) {
                it.dismiss()
                findNavController().navigate(R.id.action_securityCodeFragment_to_restoreUserFragment)
            }
            .setNegativeButton(Translation.defaultSection.no) {
                it.dismiss()
                (requireActivity() as OnboardingActivity).loginComplete()
            }
            .safeShow(this)
    }
}
