package dk.lanvenor.app.features.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import timber.log.Timber

class TimeTickReceiver : BroadcastReceiver() {

    /**
     * Forwards every received broadcast to [DepartureWidgetReceiver] as a Glance update request,
     * so the widget is refreshed.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        Timber.w("Broadcast Received: ${intent?.action}")
        // Without a context no update is forwarded, though the broadcast is still logged.
        if (context == null) return
        // The explicit class makes only DepartureWidgetReceiver receive the Glance update action.
        context.sendBroadcast(
            Intent()
                .setClass(context, DepartureWidgetReceiver::class.java)
                .setAction("androidx.glance.appwidget.action.DEBUG_UPDATE")
        )
    }
}
