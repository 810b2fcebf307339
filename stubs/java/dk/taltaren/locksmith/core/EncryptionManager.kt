// Stand-in for Locksmith's encryption manager (reached as Locksmith.encryptionManager), which no
// registry serves. Written from the app's calls only: PincodeViewModel.kt calls
// encryptString(String) and decryptString(String?). AES/GCM from the JDK with one key per app.
package dk.taltaren.locksmith.core

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class EncryptionManager internal constructor(private val keyProvider: () -> SecretKey) {

    private val random = SecureRandom()

    /** Encrypts [plain]; the result is Base64 of a fresh 12-byte IV followed by the ciphertext and tag. */
    fun encryptString(plain: String): String? {
        val iv = ByteArray(IV_LENGTH).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, keyProvider(), GCMParameterSpec(TAG_BITS, iv))
        val sealed = cipher.doFinal(plain.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(iv + sealed, Base64.NO_WRAP)
    }

    /**
     * Decrypts what [encryptString] made; null gives null. Data that is not Base64, too short, or
     * made with another key throws (a GeneralSecurityException or IllegalArgumentException).
     */
    fun decryptString(data: String?): String? {
        if (data == null) return null
        val bytes = Base64.decode(data, Base64.NO_WRAP)
        require(bytes.size > IV_LENGTH) { "Not Locksmith-encrypted data" }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, keyProvider(), GCMParameterSpec(TAG_BITS, bytes, 0, IV_LENGTH))
        val plain = cipher.doFinal(bytes, IV_LENGTH, bytes.size - IV_LENGTH)
        return String(plain, Charsets.UTF_8)
    }

    private companion object {
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val IV_LENGTH = 12
        const val TAG_BITS = 128
    }
}
