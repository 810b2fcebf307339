/*
 * Listens for a fingerprint with FingerprintManager while the fragment is resumed. The listening
 * uses an AES/CBC cipher whose key lives in the Android key store and requires user
 * authentication. onResume builds the cipher and starts a FingerprintHandler; onPause cancels it
 * and drops it, so listening starts over each time the screen comes back. A match, or a tap on the
 * cancel text, writes a boolean into the previous back-stack entry's saved state and pops. Errors
 * only show a message and leave the screen open.
 */
package dk.lanvenor.app.features.payment

import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.view.View
import androidx.navigation.fragment.findNavController
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.utilities.FingerprintHandler
import dk.lanvenor.app.databinding.FragmentFingerprintBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import timber.log.Timber

/**
 * Fingerprint unlock in place of the PIN code, or (setupFingerprint) turning it on right after a
 * code is defined. The outcome goes back to PincodeFragment under its FINGERPRINT_KEY: true when a
 * fingerprint matched, false when the user chose the code instead.
 */
class FingerprintFragment : BaseFragment(R.layout.fragment_fingerprint) {

    private val binding by viewBinding(FragmentFingerprintBinding::bind)
    /**
     * Non-null only between startListening() and onPause().
     */
    private var handler: FingerprintHandler? = null

    /**
     * Missing arguments, or a missing flag, count as false, which means unlock mode.
     */
    private val setupFingerprint: Boolean
        get() = arguments?.getBoolean("setupFingerprint", false) ?: false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.statusTv.text = Translation.androidfp.title
        // Setup mode shows the enable message with a skip button. Unlock mode shows the confirm
        // hint with a use-password button. Either button returns false.
        binding.descTv.text = if (setupFingerprint) Translation.androidfp.messageText else Translation.androidfp.confirmHint
        binding.hintTv.text = Translation.androidfp.touchSensorLabel
        binding.cancelTv.text = if (setupFingerprint) Translation.defaultSection.skip else Translation.androidfp.usePasswordButton
        binding.cancelTv.setOnClickListener { done(false) }
    }

    override fun onResume() {
        super.onResume()
        startListening()
    }

    override fun onPause() {
        super.onPause()
        handler?.cancelAuth()
        handler = null
    }

    private fun startListening() {
        // Without a FingerprintManager the default error text is shown and nothing is listened
        // for.
        val manager = requireContext().getSystemService(FingerprintManager::class.java) ?: return showError(null)
        val cipher = try {
            // The transformation is built from the same block mode and padding constants as the
            // key spec in key(). If they differ, init() fails.
            Cipher.getInstance("${KeyProperties.KEY_ALGORITHM_AES}/${KeyProperties.BLOCK_MODE_CBC}/${KeyProperties.ENCRYPTION_PADDING_PKCS7}")
                .apply { init(Cipher.ENCRYPT_MODE, key()) }
        } catch (e: Exception) {
            // Any failure while getting the key or initialising the cipher ends up here. The
            // default auth-failed text is shown and no listening starts.
            Timber.e(e, "No fingerprint key")
            return showError(null)
        }
        // A match returns true. A failure shows the handler's message, or the default text when
        // that message is null.
        handler = FingerprintHandler(requireContext()) { success, message ->
            if (success) done(true) else showError(message)
        }.also { it.startAuth(manager, FingerprintManager.CryptoObject(cipher)) }
    }

    /** The app's fingerprint key in the Android key store, made on first use. */
    private fun key(): SecretKey {
        // The Android key store must be loaded before it can be read; null means no load
        // parameters.
        val store = KeyStore.getInstance(KEY_STORE).apply { load(null) }
        (store.getKey(KEY_NAME, null) as? SecretKey)?.let { return it }
        // A key is generated only when none is stored under KEY_NAME. Later calls reuse it.
        return KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE).apply {
            // Requiring user authentication means the key can be used only after the user
            // authenticates, which this screen does through the fingerprint CryptoObject.
            init(
                KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build()
            )
        }.generateKey()
    }

    private fun showError(message: String?) {
        binding.errorTv.text = message ?: Translation.androidfp.authFailText
        binding.errorTv.visibility = View.VISIBLE
    }

    private fun done(matched: Boolean) {
        // The result is written to the previous entry before popping, so PincodeFragment finds it
        // when it resumes. With no previous entry, only the pop happens.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(PincodeFragment.FINGERPRINT_KEY, matched)
        findNavController().popBackStack()
    }

    private companion object {
        const val KEY_STORE = "AndroidKeyStore"
        const val KEY_NAME = "dk.lanvenor.app.fingerprint"
    }
}
