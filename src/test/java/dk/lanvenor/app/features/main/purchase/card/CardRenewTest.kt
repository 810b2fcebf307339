/*
 * Renews a commuter card with DSB 1' by passing through three activities in turn. The main
 * activity's My tickets tab opens the card in the ticket viewer. The viewer's rebuy button starts
 * the main activity again on the card config, and that config is paid. Each step takes the intent
 * the previous activity started from the Robolectric shadow application and launches it in a new
 * scenario. The pay total is checked against the sum of the shown base and DSB 1' prices, and
 * against the price on the new order.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.getDOTPriceString
import dk.lanvenor.app.features.main.MainActivity
import dk.lanvenor.app.features.main.purchase.app
import dk.lanvenor.app.features.main.purchase.await
import dk.lanvenor.app.features.main.purchase.settle
import dk.lanvenor.app.features.main.purchase.signInWithProfile
import dk.lanvenor.app.features.main.purchase.startMain
import dk.lanvenor.app.features.main.purchase.v
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.WebPaymentFragment
import dk.lanvenor.app.features.ticketviewer.TicketActivity
import dk.lanvenor.app.features.ticketviewer.TicketFragment
import dk.lanvenor.app.testing.BackendRule
import dk.lanvenor.app.testing.order
import dk.lanvenor.app.testing.printUncaughtExceptions
import dk.lanvenor.app.testing.waitFor
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** A commuter card about to run out is renewed from the ticket viewer, at the price its set-up shows. */
@RunWith(AndroidJUnit4::class)
class CardRenewTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = printUncaughtExceptions()

    @Test
    fun aCardWithDsb1IsRenewedFromTheViewerAtThePriceShown() {
        val customerId = signInWithProfile(server.backend)
        // With DSB 1', ending at 02:00 in three days: a renewal from then doesn't overlap it.
        val cph = ZoneId.of("Europe/Copenhagen")
        // If today in Copenhagen is the 10th, the card ends on the 13th at 02:00 local time and
        // starts 29 days before that.
        val to = LocalDate.now(cph).plusDays(3).atTime(2, 0).atZone(cph).toInstant()
        val old = server.backend.order(customerId, """{"Tickets":[{"Type":"Commuter","Passenger":"A","Amount":1}],"ZoneIds":[1001,1002],
            "DSB1":true,"ValidFrom":"${to.minus(29, ChronoUnit.DAYS)}","ValidTo":"$to"}""")
        // The block returns the intent the card click started, and the main activity is closed
        // before the viewer is launched with it.
        val viewer = startMain().use { main ->
            main.onActivity { it.findViewById<View>(R.id.landingMyDotTab)!!.performClick() }
            // Asked anew each time: a collection keeps the nodes of its first fetch, none while the orders load.
            fun card() = compose.onAllNodesWithText(Translation.ticketdetailticket.validLabel, substring = true)
            waitFor("the card in my tickets") { card().fetchSemanticsNodes().isNotEmpty() }
            // The first node whose text contains the valid label is taken as the card; clicking it
            // starts the ticket viewer.
            card()[0].performClick()
            shadowOf(app).nextStartedActivity
        }
        val renewal = ActivityScenario.launch<TicketActivity>(viewer).use { scenario ->
            val page = scenario.await<TicketFragment>()
            // The rebuy button is waited on until shown. Its click starts the main activity with
            // the renewal, and that intent is returned.
            settle("the renew button") { page.v<View>(R.id.ticketBtnRebuy).isShown }
            page.v<View>(R.id.ticketBtnRebuy).performClick()
            shadowOf(app).nextStartedActivity
        }
        ActivityScenario.launch<MainActivity>(renewal).use { main ->
            val config = main.await<CardConfigFragment>()
            val base = config.v<TextView>(R.id.cardConfigMainPriceTv)
            val dsb1 = config.v<TextView>(R.id.cardConfigDsbPriceTv)
            settle("the card's price") { base.text.isNotEmpty() }
            // the card's DSB 1' shows, with its switch, and the total is the lines shown
            assertTrue(config.v<View>(R.id.cardConfigFirstSw).isShown && dsb1.isShown)
            // Parses a price text such as 249,50 followed by a space and the currency as 249.5:
            // the part before the first space, with the decimal comma turned into a point.
            fun kr(tv: TextView) = tv.text.toString().substringBefore(' ').replace(',', '.').toDouble()
            val total = main.payWithTerms(config)
            assertEquals("${Translation.payment.payLabel} ${(kr(base) + kr(dsb1)).getDOTPriceString()}", total)
            main.await<WebPaymentFragment>()
            // The renewal is the one order besides the old card's, and its Price is the amount
            // charged.
            val charged = server.backend.orderJson((server.backend.orderIds(customerId) - old).single())["Price"]!!.jsonPrimitive.int
            assertEquals(total, "${Translation.payment.payLabel} ${charged.getDOTPriceString()}")
        }
    }
}
