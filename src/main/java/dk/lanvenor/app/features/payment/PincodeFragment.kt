package dk.lanvenor.app.features.payment

import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.GridLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.dp
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation
import timber.log.Timber

/**
 * The PIN code in front of the saved cards: defines a new 4-digit code (entered twice) or checks
 * the stored one before a saved card is charged or a new card is added. The 4th wrong code in a
 * row warns, the 5th resets the code and deletes the saved cards. Fingerprint unlock replaces the
 * code where the user turned it on.
 */
@AndroidEntryPoint(BaseFragment::class)
class PincodeFragment : Hilt_PincodeFragment(R.layout.fragment_pincode) {

    companion object {
        /** Set to true on the previous screen's back-stack entry once the code is accepted. */
        const val PINCODE_KEY = "pincode"
        /** Set by FingerprintFragment on this screen's entry: true when the fingerprint matched. */
        const val FINGERPRINT_KEY = "fingerprint"
        const val MAX_ATTEMPTS = 5
    }

    private val viewModel: PincodeViewModel by viewModels()
    private val args by lazy { PincodeFragmentArgs.fromBundle(requireArguments()) }

    private lateinit var messageTv: TextView
    private lateinit var dotsTv: TextView
    private lateinit var forgotBtn: Button

    /** The code was just defined and the fingerprint offer is open. */
    private var settingUpFingerprint = false
    /** The view is made again on return from the fingerprint screen; the start runs once. */
    private var started = false
    private var unlocked = false
    /** "Glemt kode" deleted the saved card to be paid with: the new code is handed back to no payment. */
    private var cardDeleted = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        messageTv = view.findViewById(R.id.pinMessageTv)
        dotsTv = view.findViewById(R.id.pinDotsTv)
        forgotBtn = view.findViewById(R.id.pinForgotBtn)
        val progress = view.findViewById<ProgressBar>(R.id.pinPb)

        val firstStart = !started
        started = true
        if (firstStart) viewModel.definePincode = args.definePinCode
        buildKeypad(view.findViewById(R.id.pinKeypadGl))
        forgotBtn.text = Translation.pincode.forgotCodeButton
        forgotBtn.setOnClickListener { confirmReset() }
        view.findViewById<Button>(R.id.pinCancelBtn).apply {
            text = Translation.pincode.cancel
            setOnClickListener { findNavController().popBackStack() }
        }

        viewLifecycleOwner.collectFlow(viewModel.messageFlow) {
            messageTv.text = it
            forgotBtn.visibility = if (viewModel.definePincode) View.GONE else View.VISIBLE
        }
        viewLifecycleOwner.collectFlow(viewModel.digitsFlow) { digits ->
            dotsTv.text = (0 until 4).joinToString(" ") { if (it < digits) "●" else "○" }
        }
        viewLifecycleOwner.collectFlow(viewModel.attemptsFlow) { onAttempts(it) }
        viewLifecycleOwner.collectFlow(viewModel.outcomeFlow) {
            if (it != PincodeViewModel.Outcome.NONE && it != PincodeViewModel.Outcome.PINCODE_WRONG && !unlocked) {
                unlocked = true
                onUnlocked()
            }
        }
        viewLifecycleOwner.collectFlow(viewModel.addCardUrlFlow) { url ->
            findNavController().navigate(
                PincodeFragmentDirections.globalToWebPaymentFragment(paymentUrl = url, addCard = true),
                navOptions { popUpTo(R.id.pincodeFragment) { inclusive = true } }
            )
        }
        viewLifecycleOwner.collectFlow(viewModel.loadingFlow) { progress.visibility = if (it) View.VISIBLE else View.GONE }
        viewLifecycleOwner.collectFlow(viewModel.viewErrorFlow) { showErrorDialog(it) }

        if (firstStart && !viewModel.definePincode && viewModel.usingFingerprint &&
            !args.dontFinger && fingerprintAvailable()
        ) {
            findNavController().safeNavigate(PincodeFragmentDirections.actionPincodeFragmentToFingerprintFragment(setupFingerprint = false))
        }
    }

    override fun onResume() {
        super.onResume()
        val matched = findNavController().currentBackStackEntry?.savedStateHandle?.remove<Boolean>(FINGERPRINT_KEY) ?: return
        if (settingUpFingerprint) {
            settingUpFingerprint = false
            viewModel.usingFingerprint = matched
            finish()
        } else if (matched) {
            finish()
        }
    }

    private fun buildKeypad(keypad: GridLayout) {
        keypad.removeAllViews()
        val keys = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "⌫")
        keys.forEach { key ->
            val button = Button(requireContext()).apply {
                text = key
                textSize = 24f
                isEnabled = key.isNotEmpty()
                visibility = if (key.isEmpty()) View.INVISIBLE else View.VISIBLE
                contentDescription = if (key == "⌫") Translation.defaultSection.remove else key
                setOnClickListener { onKey(key) }
            }
            keypad.addView(button, GridLayout.LayoutParams().apply {
                width = 80.dp
                height = 72.dp
            })
        }
    }

    private fun onKey(key: String) {
        val pin = viewModel.pincode
        when {
            key == "⌫" -> viewModel.pincode = pin.dropLast(1)
            pin.length < 4 -> viewModel.pincode = pin + key
        }
    }

    /**
     * Wrong codes while checking: the 4th warns that the next one resets, the 5th resets the code
     * and the saved cards (PincodeViewModel.resetCode).
     */
    private fun onAttempts(attempts: Int) {
        if (viewModel.definePincode) return
        if (attempts == MAX_ATTEMPTS - 1) {
            DotDialog(requireContext())
                .setTitle(Translation.pincode.wrongPinAlertTitle)
                .setMessage(Translation.pincode.wrongPinAlertInfo)
                .setPositiveButton(Translation.defaultSection.ok) { it.dismiss() }
                .safeShow(this)
        } else if (attempts >= MAX_ATTEMPTS) {
            Timber.w("Pincode entered wrong $attempts times, resetting")
            viewModel.resetCode()
            DotDialog(requireContext())
                .setTitle(Translation.pincode.codeResetAlertTitle)
                .setMessage(Translation.pincode.codeResetAlertInfo)
                .setPositiveButton(Translation.defaultSection.ok) { it.dismiss() }
                .setOnDotDismissListener { findNavController().popBackStack() }
                .safeShow(this)
        }
    }

    private fun confirmReset() {
        DotDialog(requireContext())
            .setTitle(Translation.resetpasswordwarningdialog.title)
            .setMessage(Translation.resetpasswordwarningdialog.message)
            .setPositiveButton(Translation.pincode.invalidateButton) {
                it.dismiss()
                viewModel.resetCode()
                cardDeleted = args.card != null
            }
            .setNegativeButton(Translation.defaultSection.cancel) { it.dismiss() }
            .safeShow(this)
    }

    private fun onUnlocked() {
        if (viewModel.definePincode && !viewModel.hasShownFingerTeaser && !args.dontFinger && fingerprintAvailable()) {
            viewModel.hasShownFingerTeaser = true
            settingUpFingerprint = true
            findNavController().safeNavigate(PincodeFragmentDirections.actionPincodeFragmentToFingerprintFragment(setupFingerprint = true))
            return
        }
        finish()
    }

    /** A new card is added behind the code; anything else hands the accepted code back, unless its card was deleted. */
    private fun finish() {
        if (args.card == CreditCard.add) {
            viewModel.getNewCardUrl()
        } else {
            if (!cardDeleted) findNavController().previousBackStackEntry?.savedStateHandle?.set(PINCODE_KEY, true)
            findNavController().popBackStack()
        }
    }

    private fun fingerprintAvailable(): Boolean = try {
        val manager = requireContext().getSystemService(FingerprintManager::class.java)
        manager != null && manager.isHardwareDetected && manager.hasEnrolledFingerprints()
    } catch (e: SecurityException) {
        Timber.w(e)
        false
    }
}
