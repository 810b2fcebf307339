/*
 * Collects a country code and phone number, checks them, and asks the shared LoginViewModel to log
 * in, which sends an SMS code. The view model answers through flows. Loading and the wait before
 * the next SMS together decide whether the continue button is enabled. Errors show as dialogs, and
 * a captcha request reruns the login with the captcha's token. A successful login moves on to the
 * security code step.
 */
package dk.lanvenor.app.features.onboarding.login

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.ui.errorhandling.ViewError
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.core.utilities.periodString
import dk.lanvenor.app.databinding.FragmentLoginBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.stub.captcha.CaptchaPrompt

/**
 * First onboarding step: country code and phone number. A successful login has sent the SMS code,
 * and the user goes on to the security code.
 */
@AndroidEntryPoint(BaseFragment::class)
class LoginFragment : Hilt_LoginFragment(R.layout.fragment_login) {

    private val binding by viewBinding(FragmentLoginBinding::bind)
    // Shared with the security code step, which resends to the number accepted here.
    private val viewModel by activityViewModels<LoginViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        translate()
        bindEvents()
        collectFlows()
    }

    private fun translate() {
        with(binding) {
            onboardTitleTv.text = Translation.onboarding.enterPhoneTitle
            onboardCountryCodeTil.hint = Translation.onboarding.countryCodeHint
            onboardPhoneTil.hint = Translation.onboarding.phoneHint
            onboardContinueBtn.text = Translation.onboarding.sendSmsBtn
            onboardRoamingTv.text = Translation.onboarding.loginRoamingInfo
        }
    }

    private fun bindEvents() {
        binding.onboardContinueBtn.setOnClickListener { login() }
        // The keyboard's done action logs in like the button and reports the action as handled.
        // Other actions are left to the system.
        binding.onboardPhoneEt.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) login() }
        }
    }

    private fun login(captchaToken: String? = null) {
        // The country code is only trimmed, while every whitespace character is removed from the
        // number, so "12 34 56 78" becomes "12345678".
        val country = binding.onboardCountryCodeEt.text?.toString()?.trim().orEmpty()
        val phone = binding.onboardPhoneEt.text?.toString()?.filterNot { it.isWhitespace() }.orEmpty()
        // Any earlier field error is cleared before the checks run.
        binding.onboardPhoneTil.error = null

        // The whole code must match COUNTRY_CODE. "0045" and "+45" pass, while "045" and "+4567"
        // do not.
        if (!country.matches(COUNTRY_CODE)) {
            showErrorDialog(ViewError(Translation.onboarding.invalidCountryCodeTitle, Translation.onboarding.invalidCountryCodeInfo))
            return
        }
        // Only an empty number is refused here, and the refusal is shown on the number field
        // rather than as a dialog.
        if (phone.isEmpty()) {
            binding.onboardPhoneTil.error = Translation.onboarding.invalidShort
            return
        }
        hideKeyboard()
        // The code is sent with a leading plus: "+45" stays as it is, and both "0045" and "45"
        // become "+45".
        viewModel.login(if (country.startsWith("+")) country else "+${country.removePrefix("00")}", phone, captchaToken)
    }

    private fun collectFlows() {
        viewLifecycleOwner.collectFlow(viewModel.loadingFlow) {
            binding.progressPb.isVisible = it
            // A negative number of seconds means no wait is running. The button is enabled only
            // when there is neither loading nor a wait.
            binding.onboardContinueBtn.isEnabled = !it && viewModel.secondsBeforeNextTryFlow.value < 0
        }
        // Errors from the login request show as dialogs, unlike the field errors set in login.
        viewLifecycleOwner.collectFlow(viewModel.viewErrorFlow) { showErrorDialog(it) }
        // The number on screen is sent again with the captcha's token.
        viewLifecycleOwner.collectFlow(viewModel.captchaFlow) { CaptchaPrompt.show(requireContext()) { login(it) } }
        viewLifecycleOwner.collectFlow(viewModel.secondsBeforeNextTryFlow) { seconds ->
            // While a wait for the next SMS runs, the button stays off and the wait is shown.
            binding.onboardContinueBtn.isEnabled = seconds < 0 && !binding.progressPb.isVisible
            // While a wait runs, the timeout text with the wait from smsWaitText replaces the
            // roaming text. When the wait ends, the roaming text returns.
            binding.onboardRoamingTv.text = if (seconds >= 0) {
                Translation.onboarding.smsTimeout.replace("[time]", smsWaitText(seconds))
            } else {
                Translation.onboarding.loginRoamingInfo
            }
        }
        // The action exists only from the login destination. A success that arrives while another
        // destination is current is ignored instead of navigated.
        viewLifecycleOwner.collectFlow(viewModel.loginResultFlow) { success ->
            if (success && findNavController().currentDestination?.id == R.id.loginFragment) {
                findNavController().navigate(R.id.action_loginFragment_to_securityCodeFragment)
            }
        }
    }

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    private companion object {
        // "+45", "45" or "0045": one to three digits of a calling code.
        val COUNTRY_CODE = Regex("(\\+|00)?[1-9][0-9]{0,2}")
    }
}

/** The wait before the next SMS as the app writes periods, e.g. "1m 5s". */
internal fun smsWaitText(seconds: Int): String = periodString(seconds).trim()

