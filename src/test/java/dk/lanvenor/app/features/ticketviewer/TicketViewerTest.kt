/*
 * Robolectric tests open TicketActivity from the app's own lists and check what its pages show.
 * Each test first seeds the backend through the testing helpers (signIn, zoneTickets, commute20,
 * order, refund). It then boots MainActivity to My tickets or the purchase history, takes the
 * intent the app records for TicketActivity, and launches that intent in a separate scenario. The
 * page helper finds the resumed TicketFragment, text reads its views and aztecText decodes the
 * code image with ZXing. Expected texts come from Translation, and backend orders are read inside
 * synchronized(backend).
 */
package dk.lanvenor.app.features.ticketviewer

import android.app.Application
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager.widget.ViewPager
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.aztec.AztecReader
import com.google.zxing.common.HybridBinarizer
import dk.lanvenor.app.R
import dk.lanvenor.app.features.main.MainActivity
import dk.lanvenor.app.features.main.MainScreens
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.testing.BackendRule
import dk.lanvenor.app.testing.bootToMain
import dk.lanvenor.app.testing.commute20
import dk.lanvenor.app.testing.order
import dk.lanvenor.app.testing.printUncaughtExceptions
import dk.lanvenor.app.testing.refund
import dk.lanvenor.app.testing.signIn
import dk.lanvenor.app.testing.ticketIds
import dk.lanvenor.app.testing.waitFor
import dk.lanvenor.app.testing.zoneTickets
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidJUnit4::class)
class TicketViewerTest {
    @get:Rule
    val server = BackendRule()

    /**
     * An empty compose rule lets the test query Compose nodes of activities it launches itself
     * through ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = printUncaughtExceptions()

    private val backend get() = server.backend
    private val app get() = shadowOf(ApplicationProvider.getApplicationContext<Application>())

    /** The app from its start, on the My DOT tab (My tickets); [act] taps what opens the viewer. */
    private fun fromMyTickets(act: () -> Unit): Intent {
        // MainActivity stays open while act runs, so the taps land on the live screen; the start
        // act triggers is only recorded, and the caller relaunches the returned intent itself.
        ActivityScenario.launch<MainActivity>(bootToMain()).use { main ->
            main.onActivity { it.findViewById<View>(R.id.landingMyDotTab)!!.performClick() }
            act()
        }
        // nextStartedActivity consumes the recorded intent, so a later peek or take will not see
        // it again.
        val next = app.nextStartedActivity
        assertEquals(TicketActivity::class.java.name, next.component?.className)
        return next
    }

    /**
     * With substring matching, a row counts as long as some text on it contains the label, even
     * alongside other text.
     */
    private fun nodes(text: String) = compose.onAllNodesWithText(text, substring = true)

    /** The page in view: the resumed TicketFragment. */
    private fun ActivityScenario<TicketActivity>.page(): TicketFragment? {
        var page: TicketFragment? = null
        // Other ticket pages may also be attached as fragments, so only a resumed one counts; it
        // stays null until one resumes, which the waitFor loops rely on.
        onActivity { a -> page = a.supportFragmentManager.fragments.filterIsInstance<TicketFragment>().firstOrNull { it.isResumed } }
        return page
    }

    private fun TicketFragment.text(id: Int): String = requireView().findViewById<TextView>(id)!!.text.toString()

    /** The text of an Aztec code as an inspector's scanner reads it from the image on screen. */
    private fun aztecText(image: ImageView): String {
        // The cast needs the image to hold a BitmapDrawable; NATIVE graphics mode on the test
        // gives the bitmap real pixels to decode.
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // HybridBinarizer turns luminance into black and white for AztecReader; if no code is
        // found, decode throws and the test fails.
        return AztecReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun showsTheTicketItWasOpenedAtAndSwipesToTheNext() {
        val customer = signIn(backend)
        // The ids are indexed in order, so tickets[1] is the ticket behind the second row tapped
        // below.
        val tickets = backend.ticketIds(backend.zoneTickets(customer, amount = 2))
        // My tickets lists both; the second one is tapped.
        val open = fromMyTickets {
            // The poll waits for exactly two matching rows, one per ticket of the order.
            waitFor("my tickets") { nodes(Translation.ticketdetailticket.validLabel).fetchSemanticsNodes().size == 2 }
            nodes(Translation.ticketdetailticket.validLabel)[1].performClick()
        }
        ActivityScenario.launch<TicketActivity>(open).use { scenario ->
            waitFor("the second ticket in view") { scenario.page()?.ticketId == tickets[1] }
            val page = scenario.page()!!
            assertEquals(Translation.frauddetector.valid, page.text(R.id.validityCTv))
            assertTrue(page.text(R.id.ticketTypeTv).isNotBlank())
            assertTrue(page.text(R.id.ticketStatusDetailTv).contains(Translation.ticketdetailticketinfo.activeLabel))
            // The Aztec code holds the ticket's number and validity.
            val number = synchronized(backend) { backend.orders.values.flatMap { it.tickets }.single { it.id == tickets[1] }.number }
            // Only the prefix, the number followed by a semicolon, is checked; the validity part
            // after it is not compared.
            assertTrue(aztecText(page.requireView().findViewById(R.id.ticketQRIv)).startsWith("$number;"))

            // Setting the ViewPager's current item to 0 moves back to the first ticket, as a swipe
            // would.
            scenario.onActivity { it.findViewById<ViewPager>(R.id.ticketVP)!!.currentItem = 0 }
            waitFor("the first ticket in view") { scenario.page()?.ticketId == tickets[0] }
            assertEquals(Translation.frauddetector.valid, scenario.page()!!.text(R.id.validityCTv))
        }
    }

    @Test
    fun activatesATravelDayOfACommute20CardAndShowsTheCard() {
        val customer = signIn(backend)
        // The card's start is a day in the past, so the activate button is offered for it.
        val order = backend.commute20(customer, Instant.now().minus(Duration.ofDays(1)))
        val open = fromMyTickets {
            waitFor("the card's activate button") { nodes(Translation.ticketshortcutbar.commuter20ActivateBtn).fetchSemanticsNodes().isNotEmpty() }
            nodes(Translation.ticketshortcutbar.commuter20ActivateBtn)[0].performClick()
            waitFor("the activation dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.activateBtn) != null }
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals(Translation.commuter20Activation.heading, dialog.findViewById<TextView>(R.id.activateHeadingTv)!!.text.toString())
            // A fresh card shows 20 unused days; after activation the backend holds 19 (checked
            // below), one travel day used.
            assertEquals(Translation.commuter20Activation.unusedDays.replace("[count]", "20"), dialog.findViewById<TextView>(R.id.activateDaysLeftTv)!!.text.toString())
            dialog.findViewById<View>(R.id.activateBtn)!!.performClick()
            waitFor("the card in the viewer") { app.peekNextStartedActivity() != null }
        }
        // The viewer intent names the card's order under the "order" extra.
        assertEquals(order, open.getStringExtra("order"))
        assertEquals(19, synchronized(backend) { backend.orders.getValue(order).tickets.single().travelDays })
        ActivityScenario.launch<TicketActivity>(open).use { scenario ->
            waitFor("the card") { scenario.page() != null }
            assertEquals(Translation.frauddetector.valid, scenario.page()!!.text(R.id.validityCTv))
        }
    }

    @Test
    fun validityStatesOfTicketsAndCardsOpenedFromTheirReceipts() {
        val customer = signIn(backend)
        // Bought and paid three hours ago: the 75 minutes of a two-zone ticket are over.
        backend.clock = Clock.offset(Clock.systemUTC(), Duration.ofHours(-3))
        backend.zoneTickets(customer)
        backend.clock = Clock.systemUTC()
        backend.order(customer, """{"EventId":"ev-1001","Tickets":[{"Type":"SmallEventticket","Passenger":"A","Amount":1}]}""")
        // The card from tomorrow is expected to show notYetValid, and the card from yesterday,
        // never activated, to show invalid.
        backend.commute20(customer, Instant.now().plus(Duration.ofDays(1)))
        backend.commute20(customer, Instant.now().minus(Duration.ofDays(1)))
        // The order has two zone tickets, passengers A and C; after the refund its second ticket
        // is opened from the receipt.
        val refunded = backend.order(customer, """{"Tickets":[{"Type":"Zone","Passenger":"A","Amount":1},""" +
            """{"Type":"Zone","Passenger":"C","Amount":1}],"StartZones":[1001],"AmountOfZones":2}""")
        backend.refund(customer, refunded)
        // Newest first: the refunded order (its child's ticket, the second row), the cards, the event, the expired ticket.
        val screens = MainScreens().start().apply { openPurchaseHistory() }
        // Receipt 0 is opened at its second ticket, receipts 1 to 4 at their default; opened[i]
        // then maps to page(i) below.
        val opened = listOf(screens.ticketFromReceipt(0, ticket = 1)) + (1..4).map { screens.ticketFromReceipt(it) }
        // The main screen is closed before any TicketActivity is launched from the collected
        // intents.
        screens.scenario.close()
        // With a ticket id the wait also needs that ticket in view; without one, any resumed page
        // will do.
        fun page(i: Int, ticket: String? = null, check: (TicketFragment) -> Unit) = ActivityScenario.launch<TicketActivity>(opened[i]).use { scenario ->
            waitFor("the page of ${ticket ?: "the card"}") { scenario.page()?.let { ticket == null || it.ticketId == ticket } == true }
            check(scenario.page()!!)
        }

        page(0, ticket = backend.ticketIds(refunded)[1]) {
            assertEquals(Translation.frauddetector.refunded, it.text(R.id.validityCTv))
        }
        page(1) {
            assertEquals(Translation.frauddetector.invalid, it.text(R.id.validityCTv))
            assertTrue(it.text(R.id.ticketStatusDetailTv).contains(Translation.ticketdetailticket.commuter20NotActivatedLabel))
        }
        page(2) {
            assertEquals(Translation.frauddetector.notYetValid, it.text(R.id.validityCTv))
            assertTrue(it.text(R.id.ticketStatusDetailTv).contains(Translation.ticketdetailticket.notYetValidLabel))
            // a card not yet valid can still be refunded
            assertEquals(View.VISIBLE, it.requireView().findViewById<View>(R.id.ticketRefundBtn)!!.visibility)
        }
        page(3) {
            // The type line joins the event name and the passenger type with a single space.
            assertEquals("${Translation.ticketdescription.eventSmall} ${Translation.ticketdescription.adult}", it.text(R.id.ticketTypeTv))
        }
        page(4) {
            assertEquals(Translation.frauddetector.expired, it.text(R.id.validityCTv))
            assertTrue(it.text(R.id.ticketStatusDetailTv).contains(Translation.ticketdetailticket.expiredLabel))
            // isShown is false when the button or any of its ancestors is not visible.
            assertFalse(it.requireView().findViewById<View>(R.id.ticketRefundBtn)!!.isShown)
        }
    }

    @Test
    fun theExpiryCountdownOfATicketEndingOverAWeekAheadShowsAllItsDays() {
        val customer = signIn(backend)
        // A five-day City Pass from 6 days 12 hours ahead ends 11 days and 12 hours from now.
        val from = Instant.now().plus(Duration.ofDays(6).plusHours(12)).truncatedTo(ChronoUnit.SECONDS)
        backend.order(customer, """{"Tickets":[{"Type":"CityPass120","Passenger":"A","Amount":1}],"ValidFrom":"$from"}""")
        val open = fromMyTickets {
            waitFor("the pass in my tickets") { nodes(Translation.tickethome.validFromLabel).fetchSemanticsNodes().isNotEmpty() }
            nodes(Translation.tickethome.validFromLabel)[0].performClick()
        }
        ActivityScenario.launch<TicketActivity>(open).use { scenario ->
            waitFor("the pass") { scenario.page() != null }
            // Whole weeks stay in the day count: 11 days, not 4 (a week dropped).
            val expires = scenario.page()!!.text(R.id.ticketExDetailTv)
            // The actual text is passed as the failure message; the trailing space keeps a longer
            // number such as 110 from matching.
            assertTrue(expires, expires.contains("11${Translation.time.day} "))
        }
    }
}
