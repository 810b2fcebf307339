/*
 * Edits the customer's phone number. The fields and the view model sync both ways: edits write
 * into the view model's country and phone, and the view model's flows write back only when the
 * field text differs, which stops the two from echoing each other. Send calls changePhoneNumber. A
 * captcha request runs it again with the captcha result. A true change result opens a code dialog
 * whose input goes to confirmNewNumber, and a false confirmation result offers to enter the code
 * again.
 */
package dk.lanvenor.app.features.main.profile

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.dp
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.databinding.FragmentChangePhoneBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.stub.captcha.CaptchaPrompt
import kotlinx.coroutines.flow.combine

/**
 * The customer's phone number. A new (valid) number gets an SMS code, and the number changes
 * when the code is confirmed; the PIN code follows the number.
 */
@AndroidEntryPoint(BaseFragment::class)
class ChangePhoneFragment : Hilt_ChangePhoneFragment(R.layout.fragment_change_phone) {

    private val binding by viewBinding(FragmentChangePhoneBinding::bind)
    private val viewModel by viewModels<ChangePhoneViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        translate()
        bindEvents()
        collectFlows()
    }

    private fun translate() {
        with(binding) {
            changePhoneTb.title = Translation.userphonenumberprofile.title
            changePhoneTv.text = Translation.userphonenumberprofile.info
            changePhoneCountryCodeTil.hint = Translation.onboarding.countryCodeHint
            changePhonePhoneTil.hint = Translation.onboarding.phoneHint
            changePhoneConfirmBtn.text = Translation.userphonenumberprofile.sendCodeButton
            changePhoneConfirmTv.text = Translation.userphonenumberprofile.verifiedPhoneLabel
        }
    }

    private fun bindEvents() {
        with(binding) {
            changePhoneTb.setNavigationOnClickListener { findNavController().navigateUp() }
            changePhoneCountryCodeEt.doAfterTextChanged {
                val text = it?.toString().orEmpty()
                // Compared first, so the text written back by the countryFlow collector is not
                // assigned to the view model a second time.
                if (text != viewModel.country) viewModel.country = text
            }
            changePhonePhoneEt.doAfterTextChanged {
                // Whitespace is stripped before comparing and storing; for example, "12 34 56"
                // becomes "123456".
                val text = it?.toString()?.filterNot { c -> c.isWhitespace() }.orEmpty()
                if (text != viewModel.phone) viewModel.phone = text
            }
            changePhoneConfirmBtn.setOnClickListener { viewModel.changePhoneNumber() }
        }
    }

    private fun collectFlows() {
        viewLifecycleOwner.collectFlow(viewModel.countryFlow) { country ->
            if (country != null && binding.changePhoneCountryCodeEt.text?.toString() != country) {
                binding.changePhoneCountryCodeEt.setText(country)
            }
        }
        viewLifecycleOwner.collectFlow(viewModel.phoneFlow) { phone ->
            if (phone != null && binding.changePhonePhoneEt.text?.toString() != phone) {
                binding.changePhonePhoneEt.setText(phone)
            }
        }
        // An empty string clears the field error, the same as null.
        viewLifecycleOwner.collectFlow(viewModel.countryErrorFlow) { binding.changePhoneCountryCodeTil.error = it?.ifEmpty { null } }
        viewLifecycleOwner.collectFlow(viewModel.phoneErrorFlow) { binding.changePhonePhoneTil.error = it?.ifEmpty { null } }
        // Confirmed only for the customer's own number: a valid number that needs no verification.
        viewLifecycleOwner.collectFlow(combine(viewModel.needsVerificationFlow, viewModel.phoneErrorFlow, ::Pair)) { (needed, error) ->
            binding.changePhoneConfirmBtn.isVisible = needed
            // For example, needed false with no error shows the confirmed row, and needed true
            // shows the send button without the row. Needed false with an error shows neither.
            binding.changePhoneConfirmLl.isVisible = !needed && error.isNullOrEmpty()
        }
        // Each of these two collectors recomputes from loading and the current seconds value, so
        // the button reacts to either flow. combine emits only after both flows have a value.
        viewLifecycleOwner.collectFlow(viewModel.loadingFlow) { updateButton(it) }
        viewLifecycleOwner.collectFlow(combine(viewModel.secondsBeforeNextTryFlow, viewModel.loadingFlow) { _, loading -> loading }) { updateButton(it) }
        viewLifecycleOwner.collectFlow(viewModel.viewErrorFlow) { showErrorDialog(it) }
        // The captcha callback passes its result into changePhoneNumber, which runs the change
        // request again.
        viewLifecycleOwner.collectFlow(viewModel.captchaFlow) { CaptchaPrompt.show(requireContext()) { viewModel.changePhoneNumber(it) } }
        // Only true opens the code dialog; false does nothing here.
        viewLifecycleOwner.collectFlow(viewModel.changeResultFlow) { if (it) askForCode() }
        viewLifecycleOwner.collectFlow(viewModel.confirmationResultFlow) { confirmed ->
            if (confirmed == false) {
                DotDialog(requireContext())
                    .setTitle(Translation.onboarding.smsWrongTitle)
                    .setMessage(Translation.onboarding.smsWrongtext)
                    .setPositiveButton(Translation.onboarding.smsWrongTry) { d ->
                        d.dismiss()
                        // Retry opens a fresh code dialog with an empty field; it does not request
                        // a new SMS.
                        askForCode()
                    }
                    .setNegativeButton(Translation.defaultSection.cancel) { d -> d.dismiss() }
                    .safeShow(this)
            }
        }
    }

    /** Off while a request runs or while the server wants a pause before the next SMS. */
    private fun updateButton(loading: Boolean) {
        // A negative count means no wait is pending. For example, 30 seconds left, or exactly 0,
        // keeps the button disabled.
        binding.changePhoneConfirmBtn.isEnabled = !loading && viewModel.secondsBeforeNextTryFlow.value < 0
    }

    private fun askForCode() {
        val input = EditText(requireContext()).apply {
            id = R.id.changePhoneCodeEt
            // Numeric input type, so the keyboard offers digits for the SMS code.
            inputType = InputType.TYPE_CLASS_NUMBER
        }
        val container = FrameLayout(requireContext()).apply {
            // The FrameLayout only pads the field 24 dp on each side and 8 dp on top inside the
            // dialog's custom view.
            setPadding(24.dp, 8.dp, 24.dp, 0)
            addView(input)
        }
        // Positive sends the trimmed code to confirmNewNumber, so an empty field is sent as an
        // empty string. Cancel only closes the dialog.
        AlertDialog.Builder(requireContext())
            .setTitle(Translation.userphonenumberprofile.verifyAlertTitle)
            .setMessage(Translation.userphonenumberprofile.verifyAlertInfo)
            .setView(container)
            .setPositiveButton(Translation.userphonenumberprofile.verifyAlertButton) { _, _ ->
                viewModel.confirmNewNumber(input.text.toString().trim())
            }
            .setNegativeButton(Translation.defaultSection.cancel, null)
            .show()
    }
}
