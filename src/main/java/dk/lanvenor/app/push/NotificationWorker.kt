/*
 * Links this device's Firebase token to the current customer in Azure Notification Hubs, as a
 * background job. WorkManager constructs the worker, so init pulls the repositories from the
 * singleton graph through the Injector entry point before doWork runs. doWork checks for a
 * customer and requests the token. The success callback registers with the hub, then on an IO
 * coroutine stores the registration id and token and reports the device to CustomerRepository.
 */
package dk.lanvenor.app.push

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.firebase.messaging.FirebaseMessaging
import com.microsoft.windowsazure.messaging.NotificationHub

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

import dk.lanvenor.app.core.data.repositories.CustomerRepository
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import timber.log.Timber

class NotificationWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var sharedPrefsRepository: SharedPrefsRepository

    /** WorkManager builds workers itself; their fields come from the app's graph. */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Injector {
        fun inject(worker: NotificationWorker)
    }

    init {
        // Must run during construction so the lateinit fields are set before doWork reads them;
        // otherwise the first access throws UninitializedPropertyAccessException.
        EntryPointAccessors.fromApplication(context, Injector::class.java).inject(this)
    }

    override fun doWork(): Result {
        val customerId = customerRepository.current.id
        // A blank id ends the work as failed, and no token is requested.
        if (customerId.isBlank()) {
            Timber.e("No customer found, cannot subscribe to push")
            return Result.failure()
        }
        Timber.i("OnHandleIntent customer id is ${customerRepository.current.id}")
        val instanceID = FirebaseMessaging.getInstance().token
        // The listener runs later, after doWork has already returned, so the returned success only
        // means the token request was started and failures inside are only logged.
        instanceID.addOnSuccessListener { senderIdToken: String? ->
            try {
                Timber.i("FCM Registration Token: $senderIdToken")
                val hub = NotificationHub(
                        "NotificationHub",
                        "Endpoint=sb://notification-hub.example/;SharedAccessKeyName=TestPolicy;SharedAccessKey=<SHARED_ACCESS_KEY>",
                        applicationContext
                )
                Timber.i("NH Registration refreshing with token : $senderIdToken")
                // The !! throws when the hub returns no registration id; the catch below logs it
                // and nothing is stored.
                val regID = hub.register(senderIdToken, customerId).registrationId!!
                Timber.e("New NH Registration Successfully - RegId : $regID")
                // The coroutine runs in GlobalScope, so it is not tied to this worker's lifetime.
                GlobalScope.launch(Dispatchers.IO) {
                    sharedPrefsRepository.registrationID = regID
                    sharedPrefsRepository.fcmToken = senderIdToken
                    customerRepository.registerPushDevice(customerId, senderIdToken!!)
                }

            } catch (e: Throwable) {
                Timber.e(e, "Failed to complete registration")
            }
        }
        // Indicate whether the work finished successfully with the Result
        return Result.success()
    }
}
