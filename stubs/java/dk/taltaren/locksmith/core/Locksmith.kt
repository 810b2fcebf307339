// Stand-in for the Locksmith client library (dk.taltaren.locksmith.core.Locksmith), which no
// registry serves. Written from the app's calls only: DataModule.kt calls
// Locksmith.init(context, LocksmithConfiguration) and reads Locksmith.instance; PincodeViewModel.kt
// uses instance.encryptionManager. One AES-256 key is generated once and kept in the app's own
// SharedPreferences file "locksmith", so data encrypted before a restart still decrypts.
// (The library's R, dk/taltaren/locksmith/R.java, stays in src/main/java as it is.)
package dk.taltaren.locksmith.core

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import dk.taltaren.locksmith.core.models.LocksmithConfiguration
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

class Locksmith private constructor(
    context: Context,
    val configuration: LocksmithConfiguration
) {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    @Volatile
    private var key: SecretKey? = null

    val encryptionManager: EncryptionManager = EncryptionManager { secretKey() }

    @Synchronized
    private fun secretKey(): SecretKey {
        key?.let { return it }
        val stored = preferences.getString(KEY_ALIAS, null)
        val loaded = if (stored != null) {
            SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES")
        } else {
            val generator = KeyGenerator.getInstance("AES")
            generator.init(256)
            generator.generateKey().also {
                preferences.edit().putString(KEY_ALIAS, Base64.encodeToString(it.encoded, Base64.NO_WRAP)).commit()
            }
        }
        key = loaded
        return loaded
    }

    companion object {
        private const val PREFERENCES_NAME = "locksmith"
        private const val KEY_ALIAS = "locksmith_aes_key"

        @Volatile
        private var current: Locksmith? = null

        /** Sets up the instance; a later call replaces it (the stored key stays the same). */
        @JvmStatic
        fun init(context: Context, configuration: LocksmithConfiguration) {
            current = Locksmith(context, configuration)
        }

        /** The instance made by [init]; reading it before init throws IllegalStateException. */
        @JvmStatic
        val instance: Locksmith
            get() = current ?: throw IllegalStateException("Locksmith.init(context, configuration) has not run")
    }
}
