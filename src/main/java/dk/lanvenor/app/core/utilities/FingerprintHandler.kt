/*
 * Runs one fingerprint authentication: startAuth hands this object to FingerprintManager as its
 * callback, and each outcome goes to fingerprintCallback as (success, message). Only
 * onAuthenticationSucceeded reports true; errors and help prompts pass their text, while a plain
 * failed match passes null. cancelAuth stops the session started by the latest startAuth.
 */
package dk.lanvenor.app.core.utilities

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.CancellationSignal
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import timber.log.Timber

@RequiresApi(Build.VERSION_CODES.M)
class FingerprintHandler(
    private val context: Context,
    val fingerprintCallback: (Boolean, String?) -> Unit,
) : FingerprintManager.AuthenticationCallback() {

    private var cancellationSignal: CancellationSignal? = null

    fun startAuth(manager: FingerprintManager, cryptoObject: FingerprintManager.CryptoObject) {
        // A fresh signal replaces the old one before the permission check, so cancelAuth targets
        // the latest call. Without the permission nothing starts and fingerprintCallback is never
        // invoked.
        cancellationSignal = CancellationSignal()
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        manager.authenticate(cryptoObject, cancellationSignal, 0, this, null)
    }

    fun cancelAuth() {
        cancellationSignal?.cancel()
    }

    override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
        Timber.e("Authentication error\n$errString")
        fingerprintCallback.invoke(false, errString.toString())
    }

    override fun onAuthenticationFailed() {
        Timber.e("Authentication failed")
        fingerprintCallback.invoke(false, null)
    }

    override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) {
        Timber.e("Authentication help\n$helpString")
        fingerprintCallback.invoke(false, helpString.toString())
    }

    override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult) {
        Timber.e("Authentication success")
        fingerprintCallback.invoke(true, null)
    }
}
