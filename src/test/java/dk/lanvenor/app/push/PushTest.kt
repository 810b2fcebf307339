package dk.lanvenor.app.push

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.microsoft.windowsazure.messaging.NotificationHub
import com.microsoft.windowsazure.notifications.NotificationsManager
import dk.lanvenor.app.R
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.storage.SharedPreferencesStore
import dk.lanvenor.app.core.ui.events.ReloadMessagesEvent
import dk.lanvenor.app.core.ui.events.ReloadOrdersEvent
import dk.lanvenor.app.core.ui.events.ReloadUserEvent
import dk.lanvenor.app.features.main.MainScreens
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.splash.SplashActivity
import dk.lanvenor.app.testing.BackendRule
import dk.lanvenor.app.testing.signIn
import dk.lanvenor.app.testing.waitFor
import dk.lanvenor.app.testing.zoneTickets
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Push on a phone with Play services (see ShadowGoogleApiAvailability): MainActivity starts
 * RegintentSer and registers the push handler. The phone already holds its FCM token (in
 * Firebase's own token cache, as Firebase keeps it), and a received push is handed to the
 * registered handler through the Azure stand-in's deliver.
 */
@RunWith(AndroidJUnit4::class)
class PushTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** The token Firebase issued this installation earlier (Firebase's token store format). */
    private fun deviceHasFcmToken(token: String) {
        // FirebaseApp and FCM's token store are process-wide and keep the app of the JVM's first
        // test: start them on this one.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(app)
        FirebaseMessaging::class.java.getDeclaredMethod("clearStoreForTest").apply { isAccessible = true }.invoke(null)
        @Suppress("DEPRECATION")
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        File(ContextCompat.getNoBackupFilesDir(app), "com.google.android.gms.appid-no-backup").createNewFile()
        app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
            .putString("|T|100000000000|*", JSONObject().put("token", token).put("appVersion", version)
                .put("timestamp", System.currentTimeMillis()).toString())
            .commit()
    }

    /** The host's part: Robolectric only records the service that MainActivity starts; it runs here. */
    private fun runStartedRegistration() {
        val started = shadowOf(app).nextStartedService
        assertEquals(RegintentSer::class.java.name, started?.component?.className)
        Robolectric.buildService(RegintentSer::class.java, started).create().startCommand(0, 1)
    }

    private fun showsTicket() = compose.onAllNodesWithText(Translation.ticketdetailticket.validLabel, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun push(vararg pairs: Pair<String, String>) = Bundle().apply { pairs.forEach { (k, v) -> putString(k, v) } }

    @Test
    fun registersTheDeviceAndANewMessagePushReloadsAndNotifies() {
        val customerId = signIn(server.backend)
        deviceHasFcmToken("fcm-token-1")
        val screens = MainScreens().start()
        runStartedRegistration()
        waitFor("the push registration at the backend") {
            synchronized(server.backend) { server.backend.customers[customerId]?.push != null }
        }
        val device = synchronized(server.backend) { server.backend.customers[customerId]!!.push!! }
        assertEquals("fcm-token-1", device["PushID"])
        val hub = NotificationHub.getLastRegistration("NotificationHub")!!
        assertEquals("fcm-token-1", hub.pnsHandle)
        assertEquals(listOf(customerId), hub.tags)
        val prefs = SharedPrefsRepository(SharedPreferencesStore(app))
        assertEquals("fcm-token-1", prefs.fcmToken)
        assertEquals(hub.registrationId, prefs.registrationID)

        // My tickets is open: no tickets, the two welcome messages are new
        screens.openMyDot()
        waitFor("no tickets, 2 new messages") { screens.text(R.id.myDotUnreadTv) == "2" && !showsTicket() }
        server.backend.zoneTickets(customerId)
        server.backend.addMessage(customerId, "Ny besked", "Læs den i appen")
        val messages = synchronized(server.backend) { server.backend.customers.getValue(customerId).messages.size }

        // a push for the new message arrives
        EventBus.getDefault().removeAllStickyEvents()
        val heard = mutableListOf<Any>()
        val listener = object {
            @Subscribe fun on(e: ReloadUserEvent) { heard += e }
            @Subscribe fun on(e: ReloadMessagesEvent) { heard += e }
        }
        EventBus.getDefault().register(listener)
        try {
            assertTrue(NotificationsManager.deliver(app, push("type" to "new_message", "title" to "Ny besked", "body" to "Læs den i appen")))
        } finally {
            EventBus.getDefault().unregister(listener)
        }
        assertEquals(2, heard.size)
        // My tickets reloads: the ticket bought elsewhere shows, and the new messages are counted
        waitFor("the ticket and the new messages") { showsTicket() && screens.text(R.id.myDotUnreadTv) == "$messages" }
        assertNull(EventBus.getDefault().getStickyEvent(ReloadOrdersEvent::class.java))
        screens.scenario.close()

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Ny besked", shadowOf(notification).contentTitle)
        assertEquals("Læs den i appen", shadowOf(notification).contentText)
        // a tap opens this app at its start, with the push attached
        notification.contentIntent.send()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, opened.component?.className)
        assertEquals("new_message", opened.getStringExtra(DOTNotificationHandler.PUSH_TYPE))
    }

    @Test
    fun otherPushesOnlyReloadAndTheOlderPayloadShapeIsRead() {
        val customerId = signIn(server.backend)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        EventBus.getDefault().removeAllStickyEvents()
        // My tickets (no tickets) is in the background when a ticket bought elsewhere is pushed
        val screens = MainScreens().start()
        screens.openMyDot()
        waitFor("My tickets") { compose.onAllNodesWithText(Translation.myDot.noTicketsCellMessage).fetchSemanticsNodes().isNotEmpty() }
        server.backend.zoneTickets(customerId)
        screens.scenario.moveToState(Lifecycle.State.CREATED)

        NotificationsManager.deliver(app, push("type" to "order_update"))
        assertNotNull(EventBus.getDefault().getStickyEvent(ReloadOrdersEvent::class.java))
        assertTrue(notifications.allNotifications.isEmpty())
        // the reload waits (sticky) until My tickets shows again
        screens.scenario.moveToState(Lifecycle.State.RESUMED)
        waitFor("the ticket") { showsTicket() }
        assertNull(EventBus.getDefault().getStickyEvent(ReloadOrdersEvent::class.java))
        screens.scenario.close()

        NotificationsManager.deliver(app, push("type" to "new_message", "Header" to "Kvittering", "MessageText" to "Tak for dit køb"))
        val notification = notifications.allNotifications.single()
        assertEquals("Kvittering", shadowOf(notification).contentTitle)
        assertEquals("Tak for dit køb", shadowOf(notification).contentText)
    }
}
