/*
 * Robolectric tests follow refunds from the purchase history to a ticket's viewer and on to
 * RefundActivity, against the stub backend. Intents carry each step rather than live screens: the
 * history yields viewer intents for receipts, and refundFromTicket opens a viewer, taps its refund
 * button and returns the RefundActivity intent Robolectric recorded. The test then launches that
 * intent itself. Dialogs are read through ShadowDialog's latest dialog, and amounts are compared
 * with what the backend offers and records as refunded. One test restarts the backend on a copy of
 * its data files with refunds switched off.
 */
package dk.lanvenor.app.features.main.profile.refund

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import dk.lanvenor.app.BuildConfig
import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.getDOTPriceString
import dk.lanvenor.app.features.main.MainScreens
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.ticketviewer.TicketActivity
import dk.lanvenor.app.features.ticketviewer.TicketFragment
import dk.lanvenor.app.testing.BackendRule
import dk.lanvenor.app.testing.commute20
import dk.lanvenor.app.testing.order
import dk.lanvenor.app.testing.printUncaughtExceptions
import dk.lanvenor.app.testing.refundAmount
import dk.lanvenor.app.testing.refundedAmount
import dk.lanvenor.app.testing.signIn
import dk.lanvenor.app.testing.waitFor
import dk.lanvenor.stub.backend.Backend
import java.io.File
import java.nio.file.Files
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidJUnit4::class)
class RefundTest {
    @get:Rule
    val server = BackendRule()

    @Before
    fun setUp() = printUncaughtExceptions()

    /**
     * A getter, because refundsSwitchedOffShowWhy replaces server.backend, and later reads must
     * see the new backend.
     */
    private val backend get() = server.backend
    private val app get() = shadowOf(ApplicationProvider.getApplicationContext<Application>())

    /**
     * Returns the first TicketFragment that is resumed, or null while none is.
     */
    private fun ActivityScenario<TicketActivity>.page(): TicketFragment? {
        var page: TicketFragment? = null
        onActivity { a -> page = a.supportFragmentManager.fragments.filterIsInstance<TicketFragment>().firstOrNull { it.isResumed } }
        return page
    }

    /** The app from its start, on the profile's purchase history. */
    private fun history() = MainScreens().start().apply { openPurchaseHistory() }

    /** Opens the ticket (as its receipt opens it) and taps its refund button: the refund opens as the ticket starts it. */
    private fun refundFromTicket(viewer: Intent): Intent {
        // use closes the viewer before the started activity is read; Robolectric keeps the started
        // intent queued on the application.
        ActivityScenario.launch<TicketActivity>(viewer).use { scenario ->
            waitFor("the ticket") { scenario.page() != null }
            val refund = scenario.page()!!.requireView().findViewById<View>(R.id.ticketRefundBtn)!!
            // The refund button must be visible for this ticket before it is tapped.
            assertEquals(View.VISIBLE, refund.visibility)
            refund.performClick()
        }
        val next = app.nextStartedActivity
        assertEquals(RefundActivity::class.java.name, next.component?.className)
        return next
    }

    /**
     * Null when no TextView has that id.
     */
    private fun <A : Activity> ActivityScenario<A>.text(id: Int): String? {
        var text: String? = null
        onActivity { text = it.findViewById<TextView>(id)?.text?.toString() }
        return text
    }

    /**
     * Only a dialog that is still showing counts, so a dismissed dialog's title can't satisfy a
     * later wait.
     */
    private fun dialogTitle(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(R.id.genericTitleTv)?.text?.toString()

    @Test
    fun refundsCardsForTheAmountTheServerOffers() {
        val customer = signIn(backend)
        val commute20 = backend.commute20(customer, Instant.now().plus(Duration.ofDays(1)))
        // A commuter card in force for 29 more days.
        val from = Instant.now().minus(Duration.ofDays(1)).truncatedTo(ChronoUnit.SECONDS)
        val commuter = backend.order(customer, """{"Tickets":[{"Type":"Commuter","Passenger":"A","Amount":1}],"ZoneIds":[1001,1002],""" +
            """"ValidFrom":"$from","ValidTo":"${from.plus(Duration.ofDays(30))}"}""")
        // The backend's time stands still, so the amount it offers stays what the app shows.
        backend.clock = Clock.fixed(Instant.now(), ZoneOffset.UTC)
        // Newest first in the history: the commuter card, then the Commute20 card.
        val screens = history()
        // Both viewer intents are taken before the history's scenario closes, since the loop needs
        // them after it.
        val viewers = listOf(screens.ticketFromReceipt(0), screens.ticketFromReceipt(1))
        screens.scenario.close()
        // Each case pairs an order and its viewer with the toolbar title and the confirmation
        // title expected for that kind of card.
        for ((order, viewer, titles) in listOf(
            Triple(commuter, viewers[0], Translation.refundcommutercard.title to Translation.refundcommutercard.areYouSureAlertTitle),
            Triple(commute20, viewers[1], Translation.refundcommutercard.titleCommuter20 to Translation.refundcommutercard.areYouSureAlertTitleCommuter20),
        )) {
            // The amount the backend would refund, read first so the app's shown amount can be
            // matched against it.
            val amount = backend.refundAmount(customer, order)
            ActivityScenario.launch<RefundActivity>(refundFromTicket(viewer)).use { scenario ->
                waitFor("the amount") { scenario.text(R.id.refundAmountTv) == amount.getDOTPriceString() }
                scenario.onActivity {
                    val toolbar = it.findViewById<com.google.android.material.appbar.MaterialToolbar>(R.id.toolbar)!!
                    assertEquals(titles.first, toolbar.title.toString())
                }
                scenario.onActivity { it.findViewById<View>(R.id.refundBtn)!!.performClick() }
                waitFor("the confirmation") { dialogTitle() == titles.second }
                // Confirms the refund in the dialog.
                ShadowDialog.getLatestDialog().findViewById<View>(R.id.genericPositiveBtn)!!.performClick()
                waitFor("the receipt of the refund") { dialogTitle() == Translation.refundcommutercard.refundSuccessAlertTitle }
                // The backend's refunded total for the order equals the amount it offered.
                assertEquals(amount, backend.refundedAmount(order))
                ShadowDialog.getLatestDialog().findViewById<View>(R.id.genericPositiveBtn)!!.performClick()
                // Closing the receipt dialog ends the activity; being destroyed or finishing both
                // count.
                waitFor("the refund closing") { scenario.state == androidx.lifecycle.Lifecycle.State.DESTROYED || isFinishing(scenario) }
            }
            // The card now shows as refunded.
            ActivityScenario.launch<TicketActivity>(viewer).use { scenario ->
                waitFor("the card") { scenario.page() != null }
                // The same viewer intent, launched again, now shows the refunded state.
                assertEquals(Translation.frauddetector.refunded, scenario.page()!!.requireView().findViewById<TextView>(R.id.validityCTv)!!.text.toString())
            }
        }
    }

    private fun isFinishing(scenario: ActivityScenario<RefundActivity>): Boolean {
        var finishing = false
        scenario.onActivity { finishing = it.isFinishing }
        return finishing
    }

    @Test
    fun aTicketTheAppCantRefundShowsWhy() {
        val customer = signIn(backend)
        backend.order(customer, """{"Tickets":[{"Type":"BicycleMetro","Passenger":"B","Amount":1}]}""")
        backend.order(customer, """{"Tickets":[{"Type":"CityPass24","Passenger":"A","Amount":1}]}""")
        // Newest first in the history: the City Pass, then the bicycle ticket.
        val screens = history()
        // The City Pass's viewer intent, taken before its receipt is left.
        val cityPass = screens.ticketFromReceipt(0)
        // A bicycle ticket may be refunded, but not in the app: its receipt's refund button says so.
        screens.openReceipt(1)
        waitFor("the refund button") { screens.shows(R.id.refundBtn) }
        assertEquals(Translation.ticketdetailticketinfo.refundBtn, screens.text(R.id.refundBtn))
        screens.click(R.id.refundBtn)
        val refund = app.nextStartedActivity
        assertEquals(RefundActivity::class.java.name, refund.component?.className)
        // The main screens close before RefundActivity is launched from the recorded intent.
        screens.scenario.close()
        ActivityScenario.launch<RefundActivity>(refund).use { scenario ->
            waitFor("the message") { scenario.text(R.id.refundDisabledMessage) == Translation.refundcommutercard.errorRefundFailed }
            assertEquals(Translation.messagecenter.contactCallButton, scenario.text(R.id.refundCallUsBtn))
            scenario.onActivity { it.findViewById<View>(R.id.refundCallUsBtn)!!.performClick() }
            // ACTION_DIAL only opens the dialer with the support number as a tel: URI; it doesn't
            // place the call.
            val call = app.nextStartedActivity
            assertEquals(Intent.ACTION_DIAL, call.action)
            assertEquals(Uri.parse("tel:${Translation.messagecenter.dotSupportPhoneNumber}"), call.data)
        }
        // A City Pass in use can't be refunded: its ticket offers no refund.
        ActivityScenario.launch<TicketActivity>(cityPass).use { scenario ->
            waitFor("the pass") { scenario.page() != null }
            assertEquals(View.GONE, scenario.page()!!.requireView().findViewById<View>(R.id.ticketRefundBtn)!!.visibility)
        }
    }

    @Test
    fun refundsSwitchedOffShowWhy() {
        // The same backend, with refunds switched off in its payment settings.
        backend.stop()
        // A temporary directory holds a copy of the data, so the shared data files stay untouched.
        val data = Files.createTempDirectory("backend").toFile()
        // Copies each top-level entry of the data directory into the temporary directory.
        File(findData(), ".").listFiles()!!.forEach { it.copyTo(File(data, it.name)) }
        // A plain text replace: it only takes effect when config.json holds exactly
        // "RefundEnabled": true, with that one space.
        File(data, "config.json").let { it.writeText(it.readText().replace("\"RefundEnabled\": true", "\"RefundEnabled\": false")) }
        // The new backend listens on the port of the app's SERVER_URL, so the app reaches it
        // unchanged.
        server.backend = Backend(data).start(Uri.parse(BuildConfig.SERVER_URL).port)
        val customer = signIn(backend)
        val order = backend.commute20(customer, Instant.now().plus(Duration.ofDays(1)))
        // The only order is row 0; its viewer intent is kept and the history closed.
        val viewer = history().let { screens -> screens.ticketFromReceipt(0).also { screens.scenario.close() } }
        ActivityScenario.launch<RefundActivity>(refundFromTicket(viewer)).use { scenario ->
            waitFor("the message") { scenario.text(R.id.refundDisabledMessage) == Translation.refundcommutercard.errorRefundFailed }
        }
        // The backend recorded no refund for the order.
        assertEquals(0, backend.refundedAmount(order))
        data.deleteRecursively()
    }

    /**
     * Walks up from the working directory to the first folder that holds stubs/backend/data, so
     * the test finds the data from any directory beneath that folder. It throws via error once the
     * file system root has been passed.
     */
    private fun findData(): File {
        var dir: File? = File("").absoluteFile
        while (dir != null) {
            File(dir, "stubs/backend/data").takeIf { it.isDirectory }?.let { return it }
            dir = dir.parentFile
        }
        error("stubs/backend/data not found")
    }
}
