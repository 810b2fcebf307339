/*
 * Exercises commuter card purchases through the main activity against the test backend: by a route
 * between two places, by zones picked by hand, and as a Commute20 card, both from the menu and
 * from a purchase deep link. Each flow goes from the place or zone picker, through the card
 * suggestion pager where there is one, to a config fragment whose dates and price are checked.
 * Three shared top-level helpers choose the first suggestion, click zones in the manual picker,
 * and accept the terms to pay. The ordered ticket is then read back from the backend. One test
 * opens a suggestion's route options in their own activity, and one Commute20 test carries on past
 * checkout to the confirmation.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager.widget.ViewPager
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.getDOTPriceString
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.core.utilities.dayMonthYearFormat
import dk.lanvenor.app.features.main.MainActivity
import dk.lanvenor.app.features.main.purchase.app
import dk.lanvenor.app.features.main.purchase.await
import dk.lanvenor.app.features.main.purchase.clickDialogButton
import dk.lanvenor.app.features.main.purchase.descendants
import dk.lanvenor.app.features.main.purchase.finishCheckout
import dk.lanvenor.app.features.main.purchase.onlyOrder
import dk.lanvenor.app.features.main.purchase.openDialogTexts
import dk.lanvenor.app.features.main.purchase.openFromMenu
import dk.lanvenor.app.features.main.purchase.pickPlaces
import dk.lanvenor.app.features.main.purchase.search.SourceDestPicker
import dk.lanvenor.app.features.main.purchase.settle
import dk.lanvenor.app.features.main.purchase.signInWithProfile
import dk.lanvenor.app.features.main.purchase.startMain
import dk.lanvenor.app.features.main.purchase.texts
import dk.lanvenor.app.features.main.purchase.v
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.WebPaymentFragment
import dk.lanvenor.app.testing.BackendRule
import dk.lanvenor.app.testing.printUncaughtExceptions
import dk.lanvenor.app.testing.setPaid
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** A commuter card by route and by zones picked by hand, and a Commute20 card up to its confirmation. */
@RunWith(AndroidJUnit4::class)
class CardPurchaseTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = printUncaughtExceptions()

    @Test
    fun commuterCardForARouteShowsPriceAndPeriodAndReachesPayment() {
        val customerId = signInWithProfile(server.backend)
        startMain().use { main ->
            compose.openFromMenu(Translation.ticketshortcutbar.cardLabel)
            // The two places are entered in the source and destination picker; confirming leads to
            // the card suggestions.
            main.pickPlaces("Nørreport", "Kastrup")
            main.await<SourceDestPicker>().v<FloatingActionButton>(R.id.srcDstConfirmFab).performClick()

            // The first suggestion's zone count, later compared with the header title and with the
            // ordered ticket's zones.
            val zones = main.chooseFirstCard()
            val config = main.await<CardConfigFragment>()
            // Read once the config screen is up, since the start date shown should be today.
            val today = DotTime.nowDateTime()
            settle("the card's price") { config.v<TextView>(R.id.cardConfigMainPriceTv).text.isNotEmpty() }
            assertEquals("$zones ${Translation.ticketdescription.zones}", config.v<TextView>(R.id.sheetHeaderTitleTv).text.toString())
            assertTrue(config.v<TextView>(R.id.startDateTlb).text.contains(today.toDate().dayMonthYearFormat()))
            // A 30-day card ends on today plus 29 days, counted inclusive as 30 days.
            assertTrue(config.v<TextView>(R.id.endDateTlb).text.contains(today.plusDays(29).toDate().dayMonthYearFormat()))
            assertTrue(config.v<TextView>(R.id.endDateTlb).text.contains("30 ${Translation.time.days}"))

            val total = main.payWithTerms(config)
            main.await<WebPaymentFragment>()
            val ticket = server.backend.onlyOrder(customerId)["Tickets"]!!.jsonArray.single().jsonObject
            assertEquals("Commuter", ticket["Type"]!!.jsonPrimitive.content)
            // The ordered ticket's ValidZones list has as many entries as zone texts were shown on
            // the suggestion.
            assertEquals(zones, ticket["Journey"]!!.jsonObject["ValidZones"]!!.jsonArray.size)
            // charged what the pay button showed
            assertEquals(total, "${Translation.payment.payLabel} ${ticket["Price"]!!.jsonPrimitive.int.getDOTPriceString()}")
        }
    }

    @Test
    fun commuterCardForZonesPickedByHandReachesPayment() {
        val customerId = signInWithProfile(server.backend)
        startMain().use { main ->
            compose.openFromMenu(Translation.ticketshortcutbar.cardLabel)
            // The manual picker replaces the place search. The chosen zones come back as the texts
            // of zonesLl, and the header counts them.
            main.await<SourceDestPicker>().v<View>(R.id.manualZonePickerBtn).performClick()
            main.pickZones("01", "02")
            main.await<ManualZonePickerFragment>().v<View>(R.id.confirmFab).performClick()

            val config = main.await<CardConfigFragment>()
            assertEquals("2 ${Translation.manualzonepicker.zonesLabel}", config.v<TextView>(R.id.sheetHeaderTitleTv).text.toString())
            assertEquals(listOf("01", "02"), config.v<View>(R.id.zonesLl).texts())
            main.payWithTerms(config)
            main.await<WebPaymentFragment>()
            val ticket = server.backend.onlyOrder(customerId)["Tickets"]!!.jsonArray.single().jsonObject
            // Zones shown as 01 and 02 are sent as ids 1001 and 1002.
            assertEquals(listOf(1001, 1002), ticket["Journey"]!!.jsonObject["ValidZones"]!!.jsonArray.map { it.jsonPrimitive.int })
        }
    }

    @Test
    fun aCardsRoutesRideInsideItsZonesWithTheirDeparturesADay() {
        signInWithProfile(server.backend)
        startMain().use { main ->
            compose.openFromMenu(Translation.ticketshortcutbar.cardLabel)
            main.pickPlaces("Lyngby", "Østerport")
            main.await<SourceDestPicker>().v<FloatingActionButton>(R.id.srcDstConfirmFab).performClick()
            val pager = main.await<CardSuggestionPickerFragment>().v<ViewPager>(R.id.cardSuggestionVp)
            // Two suggestions, counted by their route detail buttons among the pager's views.
            settle("the two cards") { pager.descendants().count { it.id == R.id.cardRouteDetailBtn } == 2 }
            // Line B keeps to zones 40, 30 and 02, from 05:07 to 00:37 every 10 minutes; no line keeps to 40, 31 and 02.
            assertEquals(listOf(Translation.routeOptions.frequencyLabel.replace("[count]", "118")), routeOptions(pager, "30"))
            // The 118 asserted above works out as follows: 05:07 to 00:37 the next day is 1170
            // minutes, which is 117 ten-minute gaps and so 118 departures. The suggestion through
            // zone 31 has no route options at all.
            assertEquals(emptyList<String>(), routeOptions(pager, "31"))
        }
    }

    /** Opens the routes of the card suggested through [zone]; returns the titles of its route options. */
    private fun routeOptions(pager: ViewPager, zone: String): List<String> {
        // Looks only among the pager's current child views. single fails unless exactly one page
        // lists the zone among its zone texts.
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }.single { zone in it.findViewById<View>(R.id.cardZonesLl).texts() }
        page.findViewById<View>(R.id.cardRouteDetailBtn).performClick()
        // Under Robolectric the click only records the intent for the route options activity. The
        // intent is taken from the shadow application and launched here, and use closes that
        // scenario when the block returns the titles.
        return ActivityScenario.launch<CardRouteOptionsActivity>(shadowOf(app).nextStartedActivity).use { routes ->
            var options: ViewGroup? = null
            var count: TextView? = null
            // The views are caught inside onActivity and read outside it through these nullable
            // vars.
            routes.onActivity { options = it.findViewById(R.id.cardRouteLl); count = it.findViewById(R.id.cardRouteDepartureCountTv) }
            // The departure count filling in is taken as the sign that the route list is complete.
            settle("the routes") { count!!.text.isNotEmpty() }
            (0 until options!!.childCount).map { options!!.getChildAt(it).findViewById<TextView>(R.id.optionTitleTv).text.toString() }
        }
    }

    @Test
    fun commute20CardAfterItsInfoRunsSixtyDaysAndReachesPayment() {
        val customerId = signInWithProfile(server.backend)
        startMain().use { main ->
            compose.openFromMenu(Translation.ticketshortcutbar.commuter20Label)
            val info = main.await<Commute20InfoFragment>()
            assertEquals(Translation.commuter20InfoDialog.heading, info.v<TextView>(R.id.pendlerHeadingTv).text.toString())
            info.v<View>(R.id.pendlerContinueBtn).performClick()
            main.pickPlaces("Nørreport", "Kastrup")
            main.await<SourceDestPicker>().v<FloatingActionButton>(R.id.srcDstConfirmFab).performClick()

            main.chooseFirstCard()
            val config = main.await<Commute20ConfigFragment>()
            settle("the card's price") { config.v<TextView>(R.id.cardConfigMainPriceTv).text.isNotEmpty() }
            val end = config.v<TextView>(R.id.endDateTlb).text.toString()
            // A 60-day period ends on today plus 59 days and shows 60 days. The end text is the
            // assertion message, so a failure prints what was shown.
            assertTrue(end, end.contains(DotTime.nowDateTime().plusDays(59).toDate().dayMonthYearFormat()) && end.contains("60 ${Translation.time.days}"))
            main.payWithTerms(config)
            val checkout = main.await<WebPaymentFragment>()
            assertEquals("CommuterFlex", server.backend.onlyOrder(customerId)["Tickets"]!!.jsonArray.single().jsonObject["Type"]!!.jsonPrimitive.content)

            // the checkout page accepts before the backend has the payment: the success screen waits for it
            checkout.finishCheckout(WebPaymentFragment.ACCEPT_URL)
            main.await<Commute20SuccessFragment>()
            // With the payment not yet recorded, the success screen shows the order timeout
            // dialog.
            settle("the order not yet confirmed") { Translation.error.orderTimeoutInfo in openDialogTexts() }
            // The only order is marked paid, after which retry leads on to the confirmation
            // fragment.
            server.backend.setPaid(server.backend.orderIds(customerId).single())
            clickDialogButton(Translation.defaultSection.retry)
            main.await<Commute20ConfirmationFragment>()
            // The confirmation heading is a Compose node, so it is looked up through the compose
            // rule rather than the view tree.
            settle("the confirmation") { compose.onAllNodesWithText(Translation.commuter20Activation.headingNew).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun theCommute20CampaignLinkSellsACommute20Card() {
        val customerId = signInWithProfile(server.backend)
        // The link carries the product type and the origin and destination ids. The test goes
        // straight to the card suggestions, with no menu, info screen or place picking.
        startMain(Uri.parse("lanvenor://purchase?productType=commute20&originId=8600662&destId=8603309")).use { main ->
            main.chooseFirstCard()
            main.payWithTerms(main.await<Commute20ConfigFragment>())
            main.await<WebPaymentFragment>()
            assertEquals("CommuterFlex", server.backend.onlyOrder(customerId)["Tickets"]!!.jsonArray.single().jsonObject["Type"]!!.jsonPrimitive.content)
        }
    }
}

/** Waits for the card suggestions and chooses the one shown first; returns its zone count. */
fun ActivityScenario<MainActivity>.chooseFirstCard(): Int {
    // Top-level so the other card tests in this package can use it too.
    val cards = await<CardSuggestionPickerFragment>()
    val pager = cards.v<ViewPager>(R.id.cardSuggestionVp)
    // A shown select button means the suggestion pages are laid out and can be read.
    settle("the card suggestions") { pager.descendants().any { it.id == R.id.selectRouteBtn && it.isShown } }
    // Child 0 is taken as the suggestion shown first.
    val page = pager.getChildAt(0)
    val price = page.findViewById<TextView>(R.id.cardRoutePriceTsTv).text.toString()
    assertTrue(price, price.contains(Translation.defaultSection.danishCrowns))
    // The zone count is the number of texts in the page's zone list.
    val zones = page.findViewById<View>(R.id.cardZonesLl).texts().size
    page.findViewById<View>(R.id.selectRouteBtn).performClick()
    return zones
}

/** Clicks the zones (by number, "01") in the manual zone picker, each once it can be chosen. */
fun ActivityScenario<MainActivity>.pickZones(vararg numbers: String) {
    val picker = await<ManualZonePickerFragment>()
    numbers.forEach { number ->
        val button = picker.requireView().descendants().filterIsInstance<MaterialButton>().first { it.text.startsWith("$number ") }
        // A zone can be disabled until the earlier picks allow it, so each click waits for its
        // button to be enabled and then to show as checked.
        settle("zone $number can be chosen") { button.isEnabled }
        button.performClick()
        settle("zone $number chosen") { button.isChecked }
    }
}

/** Accepts the terms and pays with the card's total; returns the pay button's text. */
fun ActivityScenario<MainActivity>.payWithTerms(config: androidx.fragment.app.Fragment): String {
    // Takes any Fragment, so CardConfigFragment and Commute20ConfigFragment can both be passed;
    // the same acceptTermsCb and paymentPayBtn ids are looked up in either.
    config.v<CheckBox>(R.id.acceptTermsCb).performClick()
    val pay = config.v<MaterialButton>(R.id.paymentPayBtn)
    settle("pay enabled") { pay.isEnabled }
    val text = pay.text.toString()
    // The text must start with the pay label and name the currency, so a button with no total in
    // it fails. The text is also the assertion message.
    assertTrue(text, text.startsWith(Translation.payment.payLabel) && text.contains(Translation.defaultSection.danishCrowns))
    pay.performClick()
    // The pay button's text is returned so callers can compare it with the price the backend
    // records on the order.
    return text
}
