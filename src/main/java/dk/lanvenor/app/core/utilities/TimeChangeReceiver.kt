package dk.lanvenor.app.core.utilities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import timber.log.Timber
import javax.inject.Inject

/**
 * Hears the device clock being set (android.intent.action.TIME_SET) and keeps DotTime's server
 * time steady across the jump. Time zone changes need nothing: DotTime counts in UTC millis.
 */
@AndroidEntryPoint(BroadcastReceiver::class)
class TimeChangeReceiver : Hilt_TimeChangeReceiver() {

    @Inject
    lateinit var sharedPrefsRepository: SharedPrefsRepository

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action == Intent.ACTION_TIME_CHANGED) {
            DotTime.onDeviceClockChanged(sharedPrefsRepository)
            Timber.i("Device clock changed, DotTime offset now ${DotTime.offset}")
        }
    }
}
