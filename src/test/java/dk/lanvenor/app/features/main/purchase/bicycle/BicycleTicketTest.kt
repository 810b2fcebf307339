/*
 * Checks the metro bicycle ticket against the app's clock. DotTime.timeTravel moves it to a
 * Wednesday at a chosen hour before the bicycle config screen is opened from the menu. At 11:00 a
 * rules dialog is dismissed, one bicycle is priced, the terms are accepted, and payment sends a
 * BicycleMetro order to the backend. At 08:15 a rush-hour dialog appears instead, the bicycle
 * option is hidden, and pay stays disabled even with the terms checked. The After method passes
 * null to put the clock back, so a moved time doesn't carry into the next test.
 */
package dk.lanvenor.app.features.main.purchase.bicycle

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.button.MaterialButton
import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.getDOTPriceString
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.features.main.purchase.await
import dk.lanvenor.app.features.main.purchase.closeDialogs
import dk.lanvenor.app.features.main.purchase.onlyOrder
import dk.lanvenor.app.features.main.purchase.openDialogTexts
import dk.lanvenor.app.features.main.purchase.openFromMenu
import dk.lanvenor.app.features.main.purchase.settle
import dk.lanvenor.app.features.main.purchase.startMain
import dk.lanvenor.app.features.main.purchase.v
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.WebPaymentFragment
import dk.lanvenor.app.features.widgets.ProductOptionView
import dk.lanvenor.app.testing.BackendRule
import dk.lanvenor.app.testing.printUncaughtExceptions
import dk.lanvenor.app.testing.signIn
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** A metro bicycle ticket, which isn't sold in the metro's rush hours. */
@RunWith(AndroidJUnit4::class)
class BicycleTicketTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = printUncaughtExceptions()

    @After
    fun backToNow() = DotTime.timeTravel(null)

    /** The app's clock on the next Wednesday at [hour]:[minute] (device time zone, as the lockout reads it). */
    private fun wednesdayAt(hour: Int, minute: Int) {
        // Keeps today's date and sets the given hour and minute, with seconds and milliseconds
        // zeroed.
        var day = DateTime.now().withTime(hour, minute, 0, 0)
        // Steps forward a day at a time until Wednesday. If today is Wednesday the date stays,
        // even when that hour has already passed. Called on a Friday, it lands five days ahead.
        while (day.dayOfWeek != DateTimeConstants.WEDNESDAY) day = day.plusDays(1)
        DotTime.timeTravel(day)
    }

    @Test
    fun bicycleTicketOutsideRushHourIsPricedAndReachesPayment() {
        val customerId = signIn(server.backend)
        startMain().use { main ->
            wednesdayAt(11, 0)
            compose.openFromMenu(Translation.ticketshortcutbar.bicycleLabel)
            val config = main.await<BicycleConfigFragment>()
            // The rules for bicycles in the metro come first.
            settle("the bicycle rules") { openDialogTexts().contains(Translation.metroBicycleConfig.dialogTitle) }
            closeDialogs(Translation.defaultSection.ok)
            val bicycles = config.v<ProductOptionView>(R.id.bicyclePov)
            settle("one bicycle with its price") { bicycles.count == 1 && bicycles.price > 0 }
            assertEquals(Translation.metroBicycleConfig.warning, config.v<TextView>(R.id.bicycleWarningTv).text.toString())
            config.v<CheckBox>(R.id.bicycleAcceptTermsCb).performClick()
            val pay = config.v<MaterialButton>(R.id.paymentPayBtn)
            settle("pay enabled") { pay.isEnabled }
            assertEquals("${Translation.payment.payLabel} ${bicycles.price.getDOTPriceString()}", pay.text.toString())
            pay.performClick()

            main.await<WebPaymentFragment>()
            val ticket = server.backend.onlyOrder(customerId)["Tickets"]!!.jsonArray.single().jsonObject
            assertEquals("BicycleMetro", ticket["Type"]!!.jsonPrimitive.content)
        }
    }

    @Test
    fun inRushHourTheTicketIsNotOffered() {
        signIn(server.backend)
        startMain().use { main ->
            wednesdayAt(8, 15)
            compose.openFromMenu(Translation.ticketshortcutbar.bicycleLabel)
            val config = main.await<BicycleConfigFragment>()
            settle("the rush-hour message") { openDialogTexts().contains(Translation.metrobicyclewarning.message) }
            closeDialogs(Translation.defaultSection.ok)
            // The bicycle option is removed from the layout, and the warning line shows the
            // rush-hour message in place of the usual warning.
            assertEquals(View.GONE, config.v<View>(R.id.bicyclePov).visibility)
            assertEquals(Translation.metrobicyclewarning.message, config.v<TextView>(R.id.bicycleWarningTv).text.toString())
            config.v<CheckBox>(R.id.bicycleAcceptTermsCb).performClick()
            // The checkbox still takes the click, so the disabled pay button below isn't down to
            // unaccepted terms.
            settle("the terms accepted") { config.v<CheckBox>(R.id.bicycleAcceptTermsCb).isChecked }
            assertFalse(config.v<MaterialButton>(R.id.paymentPayBtn).isEnabled)
            // No order exists for the customer the backend finds under 12345678.
            assertTrue(server.backend.orderIds(server.backend.customerId("12345678")!!).isEmpty())
        }
    }
}
