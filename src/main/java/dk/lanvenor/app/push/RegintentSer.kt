/*
 * Registers this device's Firebase token with Azure Notification Hubs for the loaded customer, the
 * same job NotificationWorker does, but from an IntentService. onHandleIntent loads the customer
 * and requests the token asynchronously. The success callback starts a plain thread for the
 * blocking hub and repository calls. The thread writes the registration id and token to
 * SharedPrefsRepository and registers the device with CustomerRepository; any error is only
 * logged.
 */
package dk.lanvenor.app.push

import android.app.IntentService
import android.content.Intent

import com.google.firebase.messaging.FirebaseMessaging
import com.microsoft.windowsazure.messaging.NotificationHub

import dagger.hilt.android.AndroidEntryPoint

import dk.lanvenor.app.core.data.repositories.CustomerRepository
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository

import javax.inject.Inject

import timber.log.Timber

/**
 * Hilt generates the Hilt_RegintentSer base on top of IntentService and injects the fields below
 * before onHandleIntent runs; the string names the service's worker thread.
 */
@AndroidEntryPoint(IntentService::class)
class RegintentSer : Hilt_RegintentSer("RegIntentService") {
    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var sharedPrefsRepository: SharedPrefsRepository

    override fun onHandleIntent(intent: Intent?) {
        // If no customer can be loaded, the method returns without requesting a token.
        if (customerRepository.loadCustomer()) {
            val customerId = customerRepository.current.id
            if (customerId.isEmpty()) {
                Timber.e("No customer found, cannot subscribe to push")
                return
            }
            Timber.i("OnHandleIntent $intent customer id is $customerId")
            val instanceID = FirebaseMessaging.getInstance().token
            // onHandleIntent returns right after adding this listener, so the registration runs on
            // a new Thread because hub.register and registerPushDeviceBlocking block.
            instanceID.addOnSuccessListener { senderIdToken: String ->
                object : Thread() {
                    override fun run() {
                        val resultStr: String
                        sharedPrefsRepository.registrationID = null
                        sharedPrefsRepository.fcmToken = null
                        try {
                            var regID = sharedPrefsRepository.registrationID
                            if (regID == null) {
                                val hub = NotificationHub(
                                        "NotificationHub",
                                        "Endpoint=sb://notification-hub.example/;SharedAccessKeyName=TestPolicy;SharedAccessKey=<SHARED_ACCESS_KEY>",
                                        this@RegintentSer
                                )
                                Timber.i("Attempting a new registration with NH using FCM token: $senderIdToken and customer: $customerId")
                                // Unlike NotificationWorker there is no !! here, so a null
                                // registration id is stored as it is.
                                regID = hub.register(senderIdToken, customerId).registrationId
                                resultStr = "New NH Registration Successfully - RegId : $regID"
                                sharedPrefsRepository.registrationID = regID
                                sharedPrefsRepository.fcmToken = senderIdToken
                                // The preferences are written before the server call, so if
                                // registerPushDeviceBlocking throws they already hold the new id
                                // and token, and the failure is only logged.
                                customerRepository.registerPushDeviceBlocking(customerId, senderIdToken)
                            } else {

                                val fcmToken = sharedPrefsRepository.fcmToken
                                // A new hub registration is made only when the stored token
                                // differs from the current one; a matching token keeps the stored
                                // id and makes no network call.
                                if (fcmToken != senderIdToken) {
                                    val hub = NotificationHub(
                                            "NotificationHub",
                                            "Endpoint=sb://notification-hub.example/;SharedAccessKeyName=TestPolicy;SharedAccessKey=<SHARED_ACCESS_KEY>",
                                            this@RegintentSer
                                    )
                                    Timber.i("NH Registration refreshing with token : $senderIdToken")
                                    regID = hub.register(senderIdToken, customerId).registrationId
                                    resultStr = "New NH Registration Successfully - RegId : $regID"
                                    sharedPrefsRepository.registrationID = regID
                                    sharedPrefsRepository.fcmToken = senderIdToken
                                    customerRepository.registerPushDeviceBlocking(customerId, senderIdToken)
                                } else {
                                    // The id comes from the preferences, so this message reports
                                    // the stored value without contacting the hub.
                                    resultStr = "Previously Registered Successfully - RegId : $regID"
                                }
                            }
                            Timber.i(resultStr)
                        } catch (e: Throwable) {
                            Timber.e("Failed to complete registration")
                            Timber.e(e)
                        }
                    }
                }.start()
            }
        }
    }

    companion object {
        private const val TAG = "RegIntentService"
    }
}
