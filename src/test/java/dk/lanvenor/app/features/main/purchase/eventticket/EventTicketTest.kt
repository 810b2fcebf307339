/*
 * Buys an event ticket from the purchase menu's event shortcuts, and checks the message shown for
 * an event whose sale has not started. Event names are literal strings rather than Translation
 * keys, so name chooses the expected text by the current NStack language. The purchase test goes
 * from the weekend info, to the event type screen, to the config screen with its start time, and
 * on to payment. It then checks the order's type, price and validity window in the backend.
 */
package dk.lanvenor.app.features.main.purchase.eventticket

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.button.MaterialButton
import dk.lanvenor.app.R
import dk.lanvenor.app.features.main.purchase.await
import dk.lanvenor.app.features.main.purchase.onlyOrder
import dk.lanvenor.app.features.main.purchase.openFromMenu
import dk.lanvenor.app.features.main.purchase.pickInTimePicker
import dk.lanvenor.app.features.main.purchase.settle
import dk.lanvenor.app.features.main.purchase.startMain
import dk.lanvenor.app.features.main.purchase.v
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.WebPaymentFragment
import dk.lanvenor.app.testing.BackendRule
import dk.lanvenor.app.testing.printUncaughtExceptions
import dk.lanvenor.app.testing.signIn
import dk.taltaren.nstack.kotlin.NStack
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * An event ticket from the event shortcuts of the purchase menu (a weekend event after the
 * weekend info), and the sale window: an event whose sale hasn't begun says so.
 */
@RunWith(AndroidJUnit4::class)
class EventTicketTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = printUncaughtExceptions()

    /**
     * NStack's current language decides which literal applies. Danish gives the first argument,
     * and any other language gives the English one.
     */
    private fun name(danish: String, english: String) = if (NStack.language.language == "da") danish else english

    @Test
    fun eventTicketIsConfiguredPricedAndReachesPayment() {
        val customerId = signIn(server.backend)
        startMain().use { main ->
            compose.openFromMenu(name("Weekendbillet Øst", "Weekend ticket East"))
            val info = main.await<WeekendInfoFragment>()
            assertEquals(Translation.weekendInfoDialog.heading, info.v<TextView>(R.id.weekendHeadingTv).text.toString())
            info.v<View>(R.id.weekendCloseBtn).performClick()
            // a concert is no weekend event: no weekend info before it
            compose.openFromMenu(name("Koncert i Parken", "Concert in Parken"))
            val type = main.await<EventTypeFragment>()
            // The event's scroll view is shown only once the event has loaded. The name and
            // variant below are read after that.
            settle("the event") { type.v<View>(R.id.eventSv).isShown }
            assertEquals(name("Koncert i Parken", "Concert in Parken"), type.v<TextView>(R.id.eventNameTv).text.toString())
            val only = type.v<TextView>(R.id.eventSmallRb)
            // The variant text itself is passed as the failure message, so a wrong price or
            // currency prints what was actually shown.
            assertTrue(only.text.toString(), only.text.contains("50") && only.text.contains(Translation.defaultSection.danishCrowns))
            settle("continue enabled") { type.v<View>(R.id.eventContinueBtn).isEnabled }
            type.v<View>(R.id.eventContinueBtn).performClick()

            val config = main.await<EventConfigFragment>()
            val pay = config.v<MaterialButton>(R.id.paymentPayBtn)
            config.v<CheckBox>(R.id.acceptTermsCb).performClick()
            // The price appears while pay is still disabled. Terms alone are not enough, because
            // no start time has been chosen yet.
            settle("the price") { pay.text.contains("50") }
            assertFalse("a start time is chosen first", pay.isEnabled)
            config.v<View>(R.id.eventTimeTlb).performClick()
            // Tapping the time field opens the picker, and pickInTimePicker sets 12:00 in it. The
            // field then shows the time, and pay becomes enabled.
            pickInTimePicker(12, 0)
            settle("the time chosen") { config.v<TextView>(R.id.eventTimeTlb).text.contains("12:00") }
            settle("pay enabled") { pay.isEnabled }
            pay.performClick()

            main.await<WebPaymentFragment>()
            val ticket = server.backend.onlyOrder(customerId)["Tickets"]!!.jsonArray.single().jsonObject
            assertEquals("SmallEventticket", ticket["Type"]!!.jsonPrimitive.content)
            // The screen showed 50 for this ticket, while the order carries 5000 as its Price.
            assertEquals(5000, ticket["Price"]!!.jsonPrimitive.int)
            // valid from the time chosen on the event's day, for its type's one day
            val from = LocalDate.now(ZoneId.of("Europe/Copenhagen")).plusDays(12).atTime(12, 0).atZone(ZoneId.of("Europe/Copenhagen")).toInstant()
            // ValidFrom and ValidTo are parsed as instants. ValidTo must be exactly
            // Duration.ofDays(1) later, meaning 24 hours after the start.
            assertEquals(listOf(from, from.plus(Duration.ofDays(1))), listOf("ValidFrom", "ValidTo").map { Instant.parse(ticket[it]!!.jsonPrimitive.content) })
        }
    }

    @Test
    fun anEventWhoseSaleHasNotBegunSaysSo() {
        signIn(server.backend)
        startMain().use { main ->
            compose.openFromMenu(name("Julemarked", "Christmas market"))
            val type = main.await<EventTypeFragment>()
            // Before the sale window opens, the type screen shows its error view rather than the
            // event.
            settle("the message") { type.v<View>(R.id.eventErrorSv).isShown }
            assertEquals(Translation.eventTicketConfig.errorTooEarlyTitle, type.v<TextView>(R.id.eventErrorTitleTv).text.toString())
            // The error text is a literal for each language, so it goes through name like the
            // event names do.
            assertEquals(
                name("Billetterne kan først købes fra 20 dage før.", "Tickets go on sale 20 days before."),
                type.v<TextView>(R.id.eventErrorTv).text.toString()
            )
            // The event itself stays hidden while the error is shown.
            assertFalse(type.v<View>(R.id.eventSv).isShown)
        }
    }
}
