package dk.lanvenor.app.core.data.repositories

import dk.lanvenor.app.arch.data.Repository
import timber.log.Timber
import javax.inject.Inject

/**
 * With no phone the key is empty and shared by every customer without one.
 */
class PincodeRepository @Inject constructor(
        private val customerRepository: CustomerRepository,
        private val sharedPrefsRepository: SharedPrefsRepository,
) : Repository() {

    val phone: String
        get() = customerRepository.getCurrent().phone ?: ""

    fun delete() {
        migrate()
        sharedPrefsRepository.setEncryptedPin(phone, null)
    }

    fun load(): String? {
        migrate()
        return sharedPrefsRepository.getEncryptedPin(phone)
    }

    fun save(pin: String) {
        migrate()
        sharedPrefsRepository.setEncryptedPin(phone, pin)
    }

    fun changeKey(newPhone: String) {
        migrate()
        if (newPhone == phone) return
        val pin = load()
        pin?.let {
            // Written under the new key before delete() clears the current one; with no stored pin
            // nothing changes.
            sharedPrefsRepository.setEncryptedPin(newPhone, it)
            delete()
            Timber.w("Key changed")
        }
    }

    // Moves a pin stored under the legacy unkeyed entry to the phone-keyed entry, then clears the legacy one.
    private fun migrate() {
        // With no phone the phone-keyed entry is the legacy entry itself: nothing to move.
        if (phone.isEmpty()) return
        val existingPin = sharedPrefsRepository.getEncryptedPin()
        val currentPin = sharedPrefsRepository.getEncryptedPin(phone)
        if (currentPin.isNullOrBlank() && !existingPin.isNullOrBlank()) {
            sharedPrefsRepository.setEncryptedPin(phone, existingPin)
            Timber.w("migrated pincode")
        }
        // Cleared on every call, so a legacy pin is discarded when a phone-keyed one already
        // exists.
        sharedPrefsRepository.setEncryptedPin(null)

    }
}
