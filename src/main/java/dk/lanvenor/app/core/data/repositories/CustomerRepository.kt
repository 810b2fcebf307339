/*
 * Keeps the signed-in customer in memory, backed by CustomerStorage, and wraps the Api calls for
 * login, phone verification, profile updates, push registration and deletion. On construction it
 * loads any stored customer into current. Methods that fetch a customer overwrite current and
 * persist it through saveCustomer. Login has two steps: login records the returned id as the
 * unverified user id in shared prefs, and getVerificationCode and verifyPhone use that id, falling
 * back to current.id, until a successful verification clears it. Each network method throws the
 * response's toError() result when the call fails or the body is null.
 */
package dk.lanvenor.app.core.data.repositories

import android.os.Build
import dk.lanvenor.app.arch.data.Repository
import dk.lanvenor.app.arch.data.TrackingManager
import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.data.storage.CustomerStorage
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.Customer
import dk.lanvenor.app.core.domain.model.Device
import dk.lanvenor.app.core.domain.model.VerifyResult
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.put
import timber.log.Timber

class CustomerRepository @Inject constructor(
    private val api: Api,
    private val customerStorage: CustomerStorage,
    private val sharedPrefsRepository: SharedPrefsRepository,
    private val trackingManager: TrackingManager
) : Repository() {


    // Callers read both current and getCurrent(); the property's JVM getter is renamed so both exist.
    @get:JvmName("currentCustomer")
    lateinit var current: Customer

    fun getCurrent(): Customer = current
    /**
     * This runs before the init block because property initializers and init blocks execute in
     * declaration order, so the init check sees false.
     */
    private var initialized = false

    // login data kept until the phone number has been verified
    var unverifiedCountry = ""
    var unverifiedPhone = ""

    init {
        if (!initialized) loadCustomer()
    }

    /**
     * Returns true only when storage yields a customer. A null result leaves current untouched and
     * returns false, while a RepositoryException sets current to an all-empty customer and also
     * returns false.
     */
    fun loadCustomer(): Boolean {
        var loaded = false

        try {
            customerStorage.get()?.let {
                current = it
                initialized = true
                loaded = true
            }
        } catch (e: RepositoryException) {
            Timber.e("RepositoryException: ${e.msg}")
            // No stored customer could be read; fall back to an empty customer
            current = Customer(
                id = "",
                firstName = "",
                lastName = "",
                email = "",
                phone = "",
                countryCode = "",
                emailReciept = false
            )
        }

        return loaded
    }

    /**
     * Persists current and sets the tracking user id to it, so every later fetched customer is
     * reported under its own id.
     */
    fun saveCustomer() {
        customerStorage.add(current)
        trackingManager.userId = current.id
    }

    suspend fun login(countryCode: String, phoneNumber: String, captchaToken: String? = null): String {
        val info = buildJsonObject {
            put("CountryCode", countryCode)
            put("PhoneNumber", phoneNumber)
            put("Device", Json.encodeToJsonElement(sharedPrefsRepository.device))
        }

        // A non-blank captcha token selects the captcha overload of postLogin. Both null and ""
        // use the plain overload.
        val r = if(!captchaToken.isNullOrBlank()) {
            api.postLogin(captchaToken, info)
        } else {
            api.postLogin(info)
        }

        // The response body is the new user's id. It is kept in shared prefs so that the
        // verification steps can find it after the app restarts.
        return if (r.isSuccessful && r.body() != null) {
            unverifiedCountry = countryCode
            unverifiedPhone = phoneNumber
            sharedPrefsRepository.unverifiedUserId = r.body()!!
            r.body()!!
        } else throw r.toError()
    }


    suspend fun getCustomer(id: String): Customer {
        val r = api.getCustomer(id)
        if (r.isSuccessful && r.body() != null) {
            current = r.body()!!
            saveCustomer()
            Timber.d(" - Fetched new current customer:  $current")
            return current
        } else throw r.toError()
    }
    /**
     * Prefers the pending unverified id. If that id is null or blank, it uses the current
     * customer's id.
     */
    suspend fun getVerificationCode(): Int {
        val id = sharedPrefsRepository.unverifiedUserId.let{
            if (it.isNullOrBlank() == false) it
            else current.id
        }
        val r = api.getCustomer(id)
        if (r.isSuccessful && r.body() != null) {
            // A customer without a verification code yields 0 rather than null.
            return r.body()!!.phoneVerificationCode ?: 0
        } else throw r.toError()
    }


    suspend fun verifyPhone(code: String): VerifyResult {
        val id = sharedPrefsRepository.unverifiedUserId.let{
            if (it.isNullOrBlank() == false) it
            else current.id
        }
        val r = api.verifyPhone(id, code)
        if (r.isSuccessful && r.body() != null) {
            val result = r.body()!!
            // Clearing the pending id and number ends the login flow, so later verification calls
            // fall back to current.id.
            sharedPrefsRepository.unverifiedUserId = ""
            unverifiedCountry = ""
            unverifiedPhone = ""
            return result
        } else throw r.toError()
    }

    suspend fun changePhone(countryCode: String, phoneNumber: String, captchaToken: String? = null): Boolean {
        val r = if(!captchaToken.isNullOrBlank()) {
            api.newNumber(current.id, countryCode, phoneNumber, captchaToken)
        } else {
            api.newNumber(current.id, countryCode, phoneNumber)
        }
        return if (r.isSuccessful && r.body() != null) true
        else throw r.toError()
    }

    suspend fun confirmNewPhone(code: String): Boolean {
        val r = api.confirmNewNumber(current.id, code)
        return if (r.isSuccessful && r.body() != null) true
        else throw r.toError()
    }

    suspend fun recreate(id: String, email: String): Boolean {
        val newemail = URLEncoder.encode(email, "UTF-8")
        val r = api.recreateUser(id, newemail)

        return if (r.isSuccessful && r.body() != null) true
        else throw r.toError()
    }

    suspend fun updateCustomer(
        id: String,
        firstName: String,
        lastName: String,
        email: String,
        birthDay: String,
        isReceipt: Boolean
    ) {
        val r = api.updateCustomer(id, firstName, lastName, email, birthDay, isReceipt)
        // The local fields are updated first, and the refetch then replaces current with the
        // server copy and saves it. The birthday is not set locally, so it only comes through the
        // refetch.
        if (r.isSuccessful && r.body() != null) {
            current.firstName = firstName
            current.lastName = lastName
            current.email = email
            current.emailReciept = isReceipt
            // Waits 500 ms before getCustomer; that call's failure propagates after the update has
            // already succeeded.
            delay(500)
            getCustomer(id)
        } else throw r.toError()
    }

    suspend fun registerPushDevice(customerId: String, pushToken: String) {
        val manufacturer = Build.MANUFACTURER
        // Avoids repeating the maker: MANUFACTURER "Acme" with MODEL "Acme X1" stays "Acme X1",
        // but with MODEL "X1" it becomes "Acme X1".
        val model = if (Build.MODEL.startsWith(manufacturer)) Build.MODEL else "$manufacturer ${Build.MODEL}"
        val osVersion = sharedPrefsRepository.device.osVersion

        Timber.v("Registering pushdevice: $pushToken, $model, $osVersion")

        val r = api.registerPushDevice(
            customerId,
            hashMapOf(
                "PushID" to pushToken,
                "Model" to model,
                "OsVersion" to osVersion
            )
        )
        if (r.isSuccessful && r.body() != null) return r.body()!!
        else throw r.toError()

    }

    /**
     * Blocks the calling thread until registration finishes and rethrows any error from it.
     */
    fun registerPushDeviceBlocking(customerId: String, pushToken: String) = runBlocking {
        registerPushDevice(customerId, pushToken)
    }


    /**
     * Clears only local state; the server account is untouched, and current gets an empty id.
     */
    fun delete() {
        customerStorage.clear()
        current = Customer(id = "")
        initialized = false
    }

    /**
     * Asks the server to delete the current customer and returns the reported status
     */
    suspend fun requestServerDeletion(): String {
        // This reads current.id, so it must run before delete(), which blanks the id.
        val r = api.deleteCustomer(current.id)
        return if (r.isSuccessful && r.body() != null) {

            r.body()!!.status

        } else throw r.toError()

    }
}
