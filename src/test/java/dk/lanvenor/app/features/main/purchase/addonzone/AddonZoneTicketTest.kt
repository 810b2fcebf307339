/*
 * Drives an add-on zone purchase against the test backend. A customer already has a 30-day
 * commuter card on zones 1001 and 1002. They open the add-on zone picker from the purchase menu,
 * tap one map point that doesn't count and one that does, confirm, and pay. After each tap the
 * test reads the map fragment's outlines, the picker's zone label and its confirm button. On the
 * config screen the adult count, price and terms gate the pay button. The resulting order is read
 * back from the backend as JSON.
 */
package dk.lanvenor.app.features.main.purchase.addonzone

import android.os.Looper
import android.widget.CheckBox
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.content.ContextCompat
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import dk.lanvenor.app.R
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.domain.model.getDOTPriceString
import dk.lanvenor.app.features.main.mydot.MyDotFragment
import dk.lanvenor.app.features.main.purchase.app
import dk.lanvenor.app.features.main.purchase.await
import dk.lanvenor.app.features.main.purchase.openFromMenu
import dk.lanvenor.app.features.main.purchase.settle
import dk.lanvenor.app.features.main.purchase.signInWithProfile
import dk.lanvenor.app.features.main.purchase.startMain
import dk.lanvenor.app.features.main.purchase.tapMap
import dk.lanvenor.app.features.main.purchase.v
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.WebPaymentFragment
import dk.lanvenor.app.features.widgets.ProductOptionView
import dk.lanvenor.app.testing.BackendRule
import dk.lanvenor.app.testing.order
import dk.lanvenor.app.testing.printUncaughtExceptions
import dk.lanvenor.stub.maps.PolygonMapFragment
import java.time.Instant
import java.time.temporal.ChronoUnit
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
import org.robolectric.Shadows.shadowOf

/** An add-on zone ticket for a zone next to the customer's commuter card, picked on the map. */
@RunWith(AndroidJUnit4::class)
class AddonZoneTicketTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = printUncaughtExceptions()

    @Test
    fun addonZoneIsPickedOnTheMapPricedAndReachesPayment() {
        val customerId = signInWithProfile(server.backend)
        // Trimmed to whole seconds, so the ValidFrom and ValidTo strings built below carry no
        // fractional part.
        val now = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        // The existing card runs from now to 29 days later on zones 1001 and 1002. Its order id is
        // kept so the add-on order can be told apart from it at the end.
        val card = server.backend.order(customerId, """{"Tickets":[{"Type":"Commuter","Passenger":"A","Amount":1}],"ZoneIds":[1001,1002],
            "ValidFrom":"$now","ValidTo":"${now.plus(29, ChronoUnit.DAYS)}"}""")
        startMain().use { main ->
            // with a card the app opens on My tickets: the Buy tab leads to the purchase menu
            main.await<MyDotFragment>()
            main.onActivity { it.findViewById<android.view.View>(R.id.landingBuyTab).performClick() }
            compose.openFromMenu(Translation.ticketshortcutbar.addonZoneLabel)
            val picker = main.await<AddonZonePickerFragment>()
            val confirm = picker.v<android.view.View>(R.id.confirmAddonZoneFab)
            // Until a zone is picked, the label shows the pick hint and confirm stays disabled.
            assertEquals(Translation.addonzonepicker.zonePickHint, picker.v<TextView>(R.id.zoneNameTv).text.toString())
            assertFalse(confirm.isEnabled)
            val map = main.await<PolygonMapFragment>()
            val tint1 = ContextCompat.getColor(app, R.color.tint1)
            // Before any tap there is exactly one outline, in tint1: the card's zones.
            settle("the card's zones outlined") { map.polygons.map { it.strokeColor } == listOf(tint1) }
            // Lyngby's zone 40 doesn't adjoin the card's zones 1 and 2; Valby's zone 33 does
            main.tapMap(LatLng(55.768087, 12.503338))
            // Runs the main looper's pending work so the first tap is handled before the label is
            // checked to be unchanged.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(Translation.addonzonepicker.zonePickHint, picker.v<TextView>(R.id.zoneNameTv).text.toString())
            main.tapMap(LatLng(55.662804, 12.516099))
            settle("zone 33 picked") { picker.v<TextView>(R.id.zoneNameTv).text.toString() == "Valby/Sydhavn (33)" }
            // The picked zone is added as a second outline in tint2, after the card's tint1
            // outline.
            settle("zone 33 outlined") { map.polygons.map { it.strokeColor } == listOf(tint1, ContextCompat.getColor(app, R.color.tint2)) }
            // Zone 33 has id 1033 in the KML zone map, and every point of the last polygon drawn
            // must be one of that zone's coordinates.
            assertTrue(ZoneMap(app, "Takstzoner6.kml").getZoneById(1033)!!.coordinates!!.containsAll(map.polygons.last().points))
            confirm.performClick()

            val config = main.await<AddonZoneConfigFragment>()
            val adults = config.v<ProductOptionView>(R.id.addonAdultsPov)
            // The price must be above zero, so a count of 1 alone, with no price yet, doesn't
            // pass.
            settle("one adult with its price") { adults.count == 1 && adults.price > 0 }
            assertEquals("Valby/Sydhavn (33)", config.v<TextView>(R.id.addonZoneTv).text.toString())
            config.v<CheckBox>(R.id.addonAcceptTermsCb).performClick()
            val pay = config.v<MaterialButton>(R.id.paymentPayBtn)
            settle("pay enabled") { pay.isEnabled }
            // The pay button's text is the pay label followed by the adults' price as formatted by
            // getDOTPriceString.
            assertEquals("${Translation.payment.payLabel} ${adults.price.getDOTPriceString()}", pay.text.toString())
            pay.performClick()

            main.await<WebPaymentFragment>()
            // The add-on order is the one id besides the card's. single fails on none or several,
            // and the order must hold exactly one ticket.
            val ticket = server.backend.orderJson((server.backend.orderIds(customerId) - card).single())["Tickets"]!!.jsonArray.single().jsonObject
            assertEquals("Extension", ticket["Type"]!!.jsonPrimitive.content)
            // The zone shown as Valby/Sydhavn (33) reaches the order as start zone 1033.
            assertEquals(listOf(1033), ticket["Journey"]!!.jsonObject["StartZones"]!!.jsonArray.map { it.jsonPrimitive.int })
        }
    }
}
