/*
 * Reacts to each new Firebase messaging token by logging it and enqueuing a one-time
 * NotificationWorker, which then does the hub registration as background work.
 */
package dk.lanvenor.app.push

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.google.firebase.messaging.FirebaseMessagingService

import timber.log.Timber

class DOTFirebaseMessagingService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.e("Obtained firebase messaging token: $token")
        val workRequest = OneTimeWorkRequest.Builder(NotificationWorker::class.java).build()
        WorkManager.getInstance(applicationContext).enqueue(workRequest)
    }
}
