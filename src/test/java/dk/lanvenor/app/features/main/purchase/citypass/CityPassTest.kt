/*
 * Drives a City Pass purchase from the menu through to payment, against the backend that
 * BackendRule holds. The test picks the small variant, raises the adult count to two, accepts the
 * terms and pays. It reaches each screen with await and polls each asynchronous change with settle
 * before reading it, so the steps only work in the order written. At the end it reads the order
 * back from the backend and checks the ticket types in it.
 */
package dk.lanvenor.app.features.main.purchase.citypass

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.button.MaterialButton
import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.getDOTPriceString
import dk.lanvenor.app.features.main.purchase.await
import dk.lanvenor.app.features.main.purchase.onlyOrder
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** A City Pass, its variant chosen, then configured, priced and ordered. */
@RunWith(AndroidJUnit4::class)
class CityPassTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = printUncaughtExceptions()

    @Test
    fun cityPassSmallForTwoAdultsReachesPayment() {
        // signIn returns the customer id. The test keeps it to find the single order that the
        // purchase creates.
        val customerId = signIn(server.backend)
        startMain().use { main ->
            compose.openFromMenu(Translation.ticketshortcutbar.cityPassLabel)
            val types = main.await<CityPassTypeFragment>()
            val small = types.v<TextView>(R.id.citySmallRb)
            // The variant text is filled in only once prices load. Waiting for the currency label
            // first keeps the zone check from reading an incomplete text.
            settle("the variants' prices") { small.text.contains(Translation.defaultSection.danishCrowns) }
            assertTrue(small.text.contains(Translation.citypassconfig.zonesSmall))
            // Continue stays disabled until a variant has been chosen, so clicking it before then
            // would do nothing.
            assertFalse(types.v<View>(R.id.cityTypeContinueBtn).isEnabled)
            small.performClick()
            settle("continue enabled") { types.v<View>(R.id.cityTypeContinueBtn).isEnabled }
            types.v<View>(R.id.cityTypeContinueBtn).performClick()

            val config = main.await<CityPassConfigFragment>()
            val adults = config.v<ProductOptionView>(R.id.cityAdultsPov)
            // The price must be above zero here, or the total check below would pass for any
            // count.
            settle("one adult with its price") { adults.count == 1 && adults.price > 0 }
            assertEquals(Translation.citypassconfig.cityPassSmallLabel, config.v<TextView>(R.id.cityTypeTv).text.toString())
            assertEquals(View.VISIBLE, config.v<View>(R.id.cityHoursLl).visibility)
            adults.findViewById<View>(R.id.optionBlueIncIb).performClick()
            settle("two adults") { adults.count == 2 }
            config.v<CheckBox>(R.id.cityAcceptTermsCb).performClick()
            val pay = config.v<MaterialButton>(R.id.paymentPayBtn)
            // Pay needs both the ticked terms box and the settled count. Its label is the pay
            // text, then a space, then twice the adult price formatted by getDOTPriceString. For
            // example, with an adult price p, the label ends with the formatting of 2p.
            settle("pay enabled with the total") { pay.isEnabled && pay.text.toString() == "${Translation.payment.payLabel} ${(2 * adults.price).getDOTPriceString()}" }
            pay.performClick()

            main.await<WebPaymentFragment>()
            // onlyOrder gives the customer's single order. Each entry in its Tickets array is
            // reduced to its Type, which yields one entry per adult.
            val tickets = server.backend.onlyOrder(customerId)["Tickets"]!!.jsonArray.map { it.jsonObject["Type"]!!.jsonPrimitive.content }
            assertEquals(listOf("CityPass24", "CityPass24"), tickets)
        }
    }
}
