/*
 * Receives Azure Notification Hubs pushes, tells the UI through EventBus to reload orders, user
 * and messages, and turns pushes of type new_message into a system notification. The companion
 * creates the notification channel and registers this class with the hub library, which then
 * delivers each push to onReceive as a Bundle of extras. sendNotification reads title and body,
 * builds a launcher Intent carrying the push type, a receipt timestamp and the whole payload, and
 * shows it under one fixed notification id. parseDate is a separate helper that tries a list of
 * patterns in order and reuses one cached SimpleDateFormat per pattern.
 */
package dk.lanvenor.app.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle

import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.microsoft.windowsazure.notifications.NotificationsHandler
import com.microsoft.windowsazure.notifications.NotificationsManager

import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.getDp
import dk.lanvenor.app.core.ui.events.ReloadMessagesEvent
import dk.lanvenor.app.core.ui.events.ReloadOrdersEvent
import dk.lanvenor.app.core.ui.events.ReloadUserEvent
import dk.lanvenor.app.core.utilities.DotTime

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

import org.greenrobot.eventbus.EventBus

class DOTNotificationHandler : NotificationsHandler() {

    /**
     * Set from the context on every sendNotification call; it stays null until the first
     * notification is shown.
     */
    private var mNotificationManager: NotificationManager? = null
    var builder: NotificationCompat.Builder? = null

    override fun onReceive(context: Context, bundle: Bundle) {
        // Only the orders event is sticky, so a subscriber that registers later still receives it;
        // the user and messages events reach only subscribers registered at this moment.
        EventBus.getDefault().postSticky(ReloadOrdersEvent())
        EventBus.getDefault().post(ReloadUserEvent())
        EventBus.getDefault().post(ReloadMessagesEvent())
        val info = StringBuilder()
        info.append("Received notification from azure:")
        info.append("\n\tKey: \t\tValue:")
        for (key in bundle.keySet()) {
            info.append("\n\t$key \t${bundle[key]}")
        }

        // Any other type, or a missing type, only triggers the reload events above and shows
        // nothing.
        if ("new_message" == bundle.getString("type")) {
            sendNotification(context, bundle)
        }
    }

    private fun sendNotification(context: Context, bundle: Bundle) {
        // Newer keys are tried first, then Header and MessageText; if both are missing the title
        // or body passed to the builder is null.
        val title = bundle.getString("title") ?: bundle.getString("Header")
        val body = bundle.getString("body") ?: bundle.getString("MessageText")
        // Bundle.getString with a default also returns "unknown" when the key maps to null.
        val type = bundle.getString("type", "unknown")

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
        mNotificationManager = notificationManager as NotificationManager

        // A tap opens this app at its launcher. Falls back to an empty Intent when there is no
        // launch intent, so the extras below are still attached.
        val default = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
        default.run {
            putExtra(PUSH_TYPE, type)
            // Uses the default locale and a numeric zone offset such as +0100.
            putExtra(PUSH_RECEIVED_AT, SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(Date()))
            putExtra(PUSH_PAYLOAD, bundle)
            // NEW_TASK together with CLEAR_TASK starts the launcher activity in a fresh task,
            // dropping whatever activities the app had open.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        // Request code 0 is shared by every push, so FLAG_CANCEL_CURRENT replaces the earlier
        // PendingIntent and a tap delivers the extras of the latest push.
        val pendingIntent = PendingIntent.getActivity(context, 0, default, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val builder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setColor(ContextCompat.getColor(context, R.color.tint1))
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSmallIcon(R.drawable.logo_small_notification)
                .setLargeIcon(getBitmapFromDrawable(context, R.mipmap.ic_launcher_round))
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setAutoCancel(true)
        builder.setContentIntent(pendingIntent)
        // NOTIFICATION_ID is fixed, so a new message replaces the notification already showing
        // instead of adding a second one.
        mNotificationManager?.notify(NOTIFICATION_ID, builder.build())
    }

    /**
     * Draws the drawable into an ARGB_8888 bitmap. A width or height of zero or less takes the
     * drawable's intrinsic size, and a positive value goes through getDp first. The !! throws if
     * the resource cannot be loaded.
     */
    fun getBitmapFromDrawable(context: Context, @DrawableRes drawableId: Int, width: Int = 0, height: Int = 0): Bitmap {
        val vectorDrawable = ContextCompat.getDrawable(context, drawableId)!!
        val bitmapWidth = if (width > 0) width.getDp() else vectorDrawable.intrinsicWidth
        val bitmapHeight = if (height > 0) height.getDp() else vectorDrawable.intrinsicHeight
        val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)
        return bitmap
    }

    companion object {
        fun createChannelAndHandleNotifications(context: Context) {

            // Notification channels exist only from API 26, so older devices skip this; the
            // builder's channel id is ignored there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                val channel = NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, importance).apply {
                    description = NOTIFICATION_CHANNEL_DESCRIPTION
                    setShowBadge(true)
                }


                val notificationManager = context.getSystemService(NotificationManager::class.java)
                notificationManager?.createNotificationChannel(channel)
            }

            // Runs on every API level, so the handler is registered even where no channel is
            // created.
            NotificationsManager.handleNotifications(context, "", DOTNotificationHandler::class.java)
        }

        /**
         * Returns the first successful parse, trying DATE_FORMATS in order. A null input, or an
         * input that no pattern parses, gives the current time from DotTime. Parse exceptions are
         * swallowed, so the loop moves on to the next pattern.
         */
        fun parseDate(input: String?): Date {
            input?.let {
                DATE_FORMATS.forEach { dateFormat ->
                    if (!formatters.containsKey(dateFormat)) {
                        formatters[dateFormat] = SimpleDateFormat(dateFormat, Locale.getDefault())
                    }
                    try {
                        // Both z and Z become +00:00 so that a trailing UTC marker is presented to
                        // the Z pattern as an offset.
                        val newInput = it.trim().replace("z", "+00:00").replace("Z", "+00:00")
                        formatters[dateFormat]?.parse(newInput)?.let { date ->
                            return date
                        }
                    } catch (ex: Throwable) {
                    }
                }
            }
            return DotTime.nowDateTime().toDate()
        }

        /**
         * Order matters because parsing stops at the first success: the most detailed patterns
         * come first, ahead of the date-only and US-style ones.
         */
        val DATE_FORMATS = arrayOf(
                "yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ",
                "yyyy-MM-dd'T'HH:mm:ssZ",
                "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd",
                "MMM dd, yyyy hh:mm:ss aaa",
                "MM/dd/yyyy hh:mm:ss"
        )
        /**
         * Filled lazily by parseDate and shared across calls, one formatter per pattern string.
         */
        private val formatters by lazy {
            HashMap<String, SimpleDateFormat>()
        }
        /**
         * Must match between the channel created above and the builder in sendNotification,
         * otherwise notifications on API 26 and above have no channel.
         */
        const val NOTIFICATION_CHANNEL_ID = "dot-channel-id"
        const val NOTIFICATION_CHANNEL_NAME = "DOTApp"
        const val NOTIFICATION_CHANNEL_DESCRIPTION = "Notifications from DOTApp"
        const val NOTIFICATION_ID = 1

        /**
         * Keys for the extras attached to the Intent opened by a tap on the notification.
         */
        const val PUSH_TYPE = "push_type"
        const val PUSH_RECEIVED_AT = "received_at"
        const val PUSH_PAYLOAD = "payload_xyz"
    }
}
