/*
 * Tests the message center against the backend: a new customer's messages and their count, how
 * reading and rating a message turns into backend state, the app information dialog, and the empty
 * list. The helpers read the list's attached row views and the backend's message records under the
 * backend's lock. The last test shows that messages already loaded stay visible after the backend
 * stops.
 */
package dk.lanvenor.app.features.main.messageCenter

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import dk.lanvenor.app.R
import dk.lanvenor.app.core.data.storage.CustomerStorage
import dk.lanvenor.app.features.main.MainScreens
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.widgets.TwoStyleTextView
import dk.lanvenor.app.testing.BackendRule
import dk.lanvenor.app.testing.signIn
import dk.lanvenor.app.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidJUnit4::class)
class MessageCenterTest {
    @get:Rule
    val server = BackendRule()

    /**
     * MainScreens boots the app and navigates. This test only adds list and backend helpers.
     */
    private val screens = MainScreens()

    /**
     * Reads only the row views attached to the RecyclerView, not the adapter's items. That is
     * enough for the short lists here.
     */
    private fun rows(): List<View> {
        val list = screens.view<RecyclerView>(R.id.resultsRv)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.header() = findViewById<TextView>(R.id.msgHeaderTv).text.toString()
    /**
     * The unread marker counts only when it is VISIBLE. Hidden and gone both count as read.
     */
    private fun View.unread() = findViewById<View>(R.id.msgNewDot).visibility == View.VISIBLE

    /**
     * first throws if the customer has no message with this header, which fails the test inside
     * the wait.
     */
    private fun message(customerId: String, header: String) =
        synchronized(server.backend) { server.backend.customers.getValue(customerId).messages.first { it.header == header } }

    @Test
    fun readsAMessageFromTheBackendAndRatesIt() {
        // A new customer has two welcome messages; one is about a planned change
        val customerId = signIn(server.backend)
        screens.start().openMessageCenter()
        waitFor("the count of new messages") { screens.shows(R.id.notificationCountTv) }
        // The count badge shows the number of unread messages as text.
        assertEquals("2", screens.text(R.id.notificationCountTv))
        assertEquals(Translation.messagecenter.listItemNotifications, screens.text(R.id.notificationsBtn))

        screens.click(R.id.notificationsBtn)
        screens.waitForScreen(R.id.messageListFragment, R.id.resultsRv)
        waitFor("the messages") { rows().size == 2 }
        val change = rows().first { it.header() == "Planlagt ændring på M1" }
        assertTrue(change.unread())

        change.performClick()
        screens.waitForScreen(R.id.messageDetailFragment, R.id.msgHeadingTv)
        waitFor("the message") { screens.text(R.id.msgHeadingTv) == "Planlagt ændring på M1" }
        assertTrue(screens.text(R.id.msgMessageTv).startsWith("M1 kører ikke"))
        assertTrue(screens.shows(R.id.msgExplainerTv))
        // Opening the message is what marks it read at the backend.
        waitFor("the message turning read") { message(customerId, "Planlagt ændring på M1").read }

        assertEquals(Translation.notificationSettings.feedbackRelevant, screens.text(R.id.msgFeedBackPositiveBtn))
        screens.click(R.id.msgFeedBackPositiveBtn)
        // The feedback panel hides right after the click, before the backend confirms the rating.
        assertFalse(screens.shows(R.id.msgFeedbackLl))
        waitFor("the rating at the backend") { message(customerId, "Planlagt ændring på M1").rated }
        val rating = synchronized(server.backend) { server.backend.feedback.single().toString() }
        // Checked as substrings of the serialized JSON, so key order does not matter. The JSON
        // itself is the failure message.
        assertTrue(rating, rating.contains("\"scheduledChange\":\"sc-m1-weekend\"") && rating.contains("\"type\":0"))

        // back in the list the message is read; the center counts no new messages any more
        screens.activity().onBackPressedDispatcher.onBackPressed()
        screens.waitForScreen(R.id.messageListFragment, R.id.resultsRv)
        // Both rows must be attached before the lookup, or first could miss the message.
        waitFor("the message shown read") { rows().size == 2 && !rows().first { it.header() == "Planlagt ændring på M1" }.unread() }
        screens.activity().onBackPressedDispatcher.onBackPressed()
        screens.waitForScreen(R.id.messageCenterFragment, R.id.notificationsBtn)
        // With nothing unread, the count badge is hidden, not showing zero.
        waitFor("no new messages") { !screens.shows(R.id.notificationCountTv) }
    }

    @Test
    fun showsAppInformation() {
        val customerId = signIn(server.backend, phone = "23456789")
        // The backend assigns the customer number, which the app information dialog is expected to
        // show.
        val number = synchronized(server.backend) { server.backend.customers.getValue(customerId).number }
        // a login stores the customer as the server has it, customer number included
        CustomerStorage(screens.app).let { it.add(it.get()!!.copy(customerNumber = number)) }
        screens.start().openMessageCenter()
        screens.click(R.id.appInformationBtn)
        waitFor("the app information") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.appVersionTv)?.isShown == true }
        val dialog = ShadowDialog.getLatestDialog()
        // Each TwoStyleTextView line holds its label and its value separated by a newline.
        fun line(id: Int) = dialog.findViewById<TwoStyleTextView>(id).text.toString()
        assertEquals("${Translation.appformationdialog.appVersionLabel}\n1.0", line(R.id.appVersionTv))
        assertEquals("${Translation.appformationdialog.phoneNumberLabel}\n+45 23456789", line(R.id.phoneNumberTv))
        // The customer number row may appear after the others, so it is waited for separately.
        waitFor("the customer number") { dialog.findViewById<View>(R.id.customerIdTv).isShown }
        assertEquals("${Translation.appformationdialog.customerNumber}\n$number", line(R.id.customerIdTv))
        dialog.findViewById<View>(R.id.backBtn).performClick()
        waitFor("the dialog closed") { !dialog.isShowing }
    }

    @Test
    fun anEmptyListSaysSoAndMessagesStayOnTheDevice() {
        val customerId = signIn(server.backend)
        // Clearing the messages under the backend's lock makes the list come back empty.
        synchronized(server.backend) { server.backend.customers.getValue(customerId).messages.clear() }
        screens.start().openMessageCenter()
        screens.click(R.id.notificationsBtn)
        screens.waitForScreen(R.id.messageListFragment, R.id.resultsRv)
        waitFor("the empty text") { screens.shows(R.id.errorTv) }
        assertEquals(Translation.messages.emptyLabel, screens.text(R.id.errorTv))

        // a message arrives; shown when the list opens again, and still shown without the server
        server.backend.addMessage(customerId, "Kvittering", "Tak for dit køb")
        // Going back and opening the list again makes it load anew.
        fun reopen() {
            screens.activity().onBackPressedDispatcher.onBackPressed()
            screens.waitForScreen(R.id.messageCenterFragment, R.id.notificationsBtn)
            screens.click(R.id.notificationsBtn)
            screens.waitForScreen(R.id.messageListFragment, R.id.resultsRv)
        }
        reopen()
        waitFor("the message") { rows().map { it.header() } == listOf("Kvittering") }
        assertFalse(screens.shows(R.id.errorTv))
        // After the stop, the second reopen can only show what the device kept.
        server.backend.stop()
        reopen()
        waitFor("the message kept on the device") { rows().map { it.header() } == listOf("Kvittering") }
        assertFalse(screens.shows(R.id.errorTv))
    }
}
