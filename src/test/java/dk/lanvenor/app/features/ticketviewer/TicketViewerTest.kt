package dk.lanvenor.app.features.ticketviewer

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager.widget.ViewPager
import dk.lanvenor.app.R
import dk.lanvenor.app.features.main.MainActivity
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.testing.BackendRule
import dk.lanvenor.app.testing.appContext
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidJUnit4::class)
class TicketViewerTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = printUncaughtExceptions()

    private val backend get() = server.backend
    private val app get() = shadowOf(ApplicationProvider.getApplicationContext<Application>())

    /** The app from its start, on the My DOT tab (My tickets); [act] taps what opens the viewer. */
    private fun fromMyTickets(act: () -> Unit): Intent {
        ActivityScenario.launch<MainActivity>(bootToMain()).use { main ->
            main.onActivity { it.findViewById<View>(R.id.landingMyDotTab)!!.performClick() }
            act()
        }
        val next = app.nextStartedActivity
        assertEquals(TicketActivity::class.java.name, next.component?.className)
        return next
    }

    private fun nodes(text: String) = compose.onAllNodesWithText(text, substring = true)

    /** The page in view: the resumed TicketFragment. */
    private fun ActivityScenario<TicketActivity>.page(): TicketFragment? {
        var page: TicketFragment? = null
        onActivity { a -> page = a.supportFragmentManager.fragments.filterIsInstance<TicketFragment>().firstOrNull { it.isResumed } }
        return page
    }

    private fun TicketFragment.text(id: Int): String = requireView().findViewById<TextView>(id)!!.text.toString()

    private fun viewer(order: String? = null, ticket: String? = null, anim: Boolean = false) =
        ActivityScenario.launch<TicketActivity>(
            Intent(appContext, TicketActivity::class.java)
                .putExtra("order", order).putExtra("ticket", ticket).putExtra("showPurchaseAnim", anim),
        )

    @Test
    fun showsTheTicketItWasOpenedAtAndSwipesToTheNext() {
        val customer = signIn(backend)
        val tickets = backend.ticketIds(backend.zoneTickets(customer, amount = 2))
        // My tickets lists both; the second one is tapped.
        val open = fromMyTickets {
            waitFor("my tickets") { nodes(Translation.ticketdetailticket.validLabel).fetchSemanticsNodes().size == 2 }
            nodes(Translation.ticketdetailticket.validLabel)[1].performClick()
        }
        ActivityScenario.launch<TicketActivity>(open).use { scenario ->
            waitFor("the second ticket in view") { scenario.page()?.ticketId == tickets[1] }
            val page = scenario.page()!!
            assertEquals(Translation.frauddetector.valid, page.text(R.id.validityCTv))
            assertTrue(page.text(R.id.ticketTypeTv).isNotBlank())
            assertTrue(page.text(R.id.ticketStatusDetailTv).contains(Translation.ticketdetailticketinfo.activeLabel))

            scenario.onActivity { it.findViewById<ViewPager>(R.id.ticketVP)!!.currentItem = 0 }
            waitFor("the first ticket in view") { scenario.page()?.ticketId == tickets[0] }
            assertEquals(Translation.frauddetector.valid, scenario.page()!!.text(R.id.validityCTv))
        }
    }

    @Test
    fun activatesATravelDayOfACommute20CardAndShowsTheCard() {
        val customer = signIn(backend)
        val order = backend.commute20(customer, Instant.now().minus(Duration.ofDays(1)))
        val open = fromMyTickets {
            waitFor("the card's activate button") { nodes(Translation.ticketshortcutbar.commuter20ActivateBtn).fetchSemanticsNodes().isNotEmpty() }
            nodes(Translation.ticketshortcutbar.commuter20ActivateBtn)[0].performClick()
            waitFor("the activation dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.activateBtn) != null }
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals(Translation.commuter20Activation.heading, dialog.findViewById<TextView>(R.id.activateHeadingTv)!!.text.toString())
            assertEquals(Translation.commuter20Activation.unusedDays.replace("[count]", "20"), dialog.findViewById<TextView>(R.id.activateDaysLeftTv)!!.text.toString())
            dialog.findViewById<View>(R.id.activateBtn)!!.performClick()
            waitFor("the card in the viewer") { app.peekNextStartedActivity() != null }
        }
        assertEquals(order, open.getStringExtra("order"))
        assertEquals(19, synchronized(backend) { backend.orders.getValue(order).tickets.single().travelDays })
        ActivityScenario.launch<TicketActivity>(open).use { scenario ->
            waitFor("the card") { scenario.page() != null }
            assertEquals(Translation.frauddetector.valid, scenario.page()!!.text(R.id.validityCTv))
        }
    }

    @Test
    fun anExpiredTicketShowsAsExpired() {
        val customer = signIn(backend)
        // Bought and paid three hours ago: the 75 minutes of a two-zone ticket are over.
        backend.clock = Clock.offset(Clock.systemUTC(), Duration.ofHours(-3))
        val ticket = backend.ticketIds(backend.zoneTickets(customer)).single()
        backend.clock = Clock.systemUTC()
        bootToMain()
        viewer(ticket = ticket).use { scenario ->
            waitFor("the ticket") { scenario.page()?.ticketId == ticket }
            val page = scenario.page()!!
            assertEquals(Translation.frauddetector.expired, page.text(R.id.validityCTv))
            assertTrue(page.text(R.id.ticketStatusDetailTv).contains(Translation.ticketdetailticket.expiredLabel))
            assertFalse(page.requireView().findViewById<View>(R.id.ticketRefundBtn)!!.isShown)
        }
    }

    @Test
    fun validityStatesOfCardsAndRefundedOrders() {
        val customer = signIn(backend)
        val future = backend.commute20(customer, Instant.now().plus(Duration.ofDays(1)))
        val inactive = backend.commute20(customer, Instant.now().minus(Duration.ofDays(1)))
        val refunded = backend.zoneTickets(customer)
        backend.refund(customer, refunded)
        bootToMain()

        viewer(order = future).use { scenario ->
            waitFor("the card") { scenario.page() != null }
            val page = scenario.page()!!
            assertEquals(Translation.frauddetector.notYetValid, page.text(R.id.validityCTv))
            assertTrue(page.text(R.id.ticketStatusDetailTv).contains(Translation.ticketdetailticket.notYetValidLabel))
            // a card not yet valid can still be refunded
            assertTrue(page.requireView().findViewById<View>(R.id.ticketRefundBtn)!!.visibility == View.VISIBLE)
        }
        viewer(order = inactive).use { scenario ->
            waitFor("the card") { scenario.page() != null }
            val page = scenario.page()!!
            assertEquals(Translation.frauddetector.invalid, page.text(R.id.validityCTv))
            assertTrue(page.text(R.id.ticketStatusDetailTv).contains(Translation.ticketdetailticket.commuter20NotActivatedLabel))
        }
        viewer(order = refunded).use { scenario ->
            waitFor("the ticket") { scenario.page() != null }
            assertEquals(Translation.frauddetector.refunded, scenario.page()!!.text(R.id.validityCTv))
        }
    }

    @Test
    fun aNewPurchaseIsGreetedAndAnUnpaidOneOffersToWait() {
        val customer = signIn(backend)
        val paid = backend.zoneTickets(customer)
        val unpaid = backend.order(customer, """{"Tickets":[{"Type":"Zone","Passenger":"A","Amount":1}],"StartZones":[1001],"AmountOfZones":2}""", paid = false)
        bootToMain()
        viewer(order = paid, anim = true).use { scenario ->
            waitFor("the new ticket") { scenario.page() != null }
            scenario.onActivity { assertEquals(View.VISIBLE, it.findViewById<View>(R.id.successCheckLl)!!.visibility) }
            assertEquals(backend.ticketIds(paid).single(), scenario.page()!!.ticketId)
        }
        viewer(order = unpaid, anim = true).use {
            waitFor("the timeout dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals(Translation.error.orderTimeoutTitle, dialog.findViewById<TextView>(R.id.genericTitleTv)!!.text.toString())
        }
    }
}
