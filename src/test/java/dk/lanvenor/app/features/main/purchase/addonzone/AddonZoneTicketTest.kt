package dk.lanvenor.app.features.main.purchase.addonzone

import android.widget.CheckBox
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.button.MaterialButton
import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.getDOTPriceString
import dk.lanvenor.app.features.main.purchase.await
import dk.lanvenor.app.features.main.purchase.descendants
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
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Job 13: an add-on zone ticket for a zone picked among the zones. */
@RunWith(AndroidJUnit4::class)
class AddonZoneTicketTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = printUncaughtExceptions()

    @Test
    fun addonZoneIsPickedPricedAndReachesPayment() {
        val customerId = signIn(server.backend)
        startMain().use { main ->
            compose.openFromMenu(Translation.ticketshortcutbar.addonZoneLabel)
            val picker = main.await<AddonZonePickerFragment>()
            val confirm = picker.v<android.view.View>(R.id.confirmAddonZoneFab)
            assertEquals(Translation.addonzonepicker.zonePickHint, picker.v<TextView>(R.id.zoneNameTv).text.toString())
            assertFalse(confirm.isEnabled)
            picker.requireView().descendants().filterIsInstance<MaterialButton>().first { it.text.startsWith("33 ") }.performClick()
            settle("zone 33 picked") { picker.v<TextView>(R.id.zoneNameTv).text.toString() == "Valby/Sydhavn (33)" }
            confirm.performClick()

            val config = main.await<AddonZoneConfigFragment>()
            val adults = config.v<ProductOptionView>(R.id.addonAdultsPov)
            settle("one adult with its price") { adults.count == 1 && adults.price > 0 }
            assertEquals("Valby/Sydhavn (33)", config.v<TextView>(R.id.addonZoneTv).text.toString())
            config.v<CheckBox>(R.id.addonAcceptTermsCb).performClick()
            val pay = config.v<MaterialButton>(R.id.paymentPayBtn)
            settle("pay enabled") { pay.isEnabled }
            assertEquals("${Translation.payment.payLabel} ${adults.price.getDOTPriceString()}", pay.text.toString())
            pay.performClick()

            main.await<WebPaymentFragment>()
            val ticket = server.backend.onlyOrder(customerId)["Tickets"]!!.jsonArray.single().jsonObject
            assertEquals("Extension", ticket["Type"]!!.jsonPrimitive.content)
            assertEquals(listOf(1033), ticket["Journey"]!!.jsonObject["StartZones"]!!.jsonArray.map { it.jsonPrimitive.int })
        }
    }
}
