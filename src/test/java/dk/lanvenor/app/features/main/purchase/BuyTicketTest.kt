/*
 * Drives MainActivity through the ticket purchase flows under Robolectric, checking both what the
 * screens show and the order the backend records. Each test signs in a customer and may fix the
 * backend clock or a GPS fix. It then starts the app through the splash and opens a product from
 * the Compose purchase menu. From there it walks the fragments in order (place picker, route
 * suggestions, ticket configuration, web payment), using await to reach each fragment and settle
 * to let the looper run until a condition holds. The scenario extensions at the end are public, so
 * other tests in the package reuse the same search and route steps.
 */
package dk.lanvenor.app.features.main.purchase

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager.widget.ViewPager
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.getDOTPriceString
import dk.lanvenor.app.features.main.MainActivity
import dk.lanvenor.app.features.main.purchase.fastpurchase.FastConfigFragment
import dk.lanvenor.app.features.main.purchase.search.SearchLocationFragment
import dk.lanvenor.app.features.main.purchase.search.SourceDestPicker
import dk.lanvenor.app.features.main.purchase.ticket.RouteDetailActivity
import dk.lanvenor.app.features.main.purchase.ticket.TicketConfigFragment
import dk.lanvenor.app.features.main.purchase.ticket.TicketSuggestionPickerFragment
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.WebPaymentFragment
import dk.lanvenor.app.features.widgets.ProductOptionView
import dk.lanvenor.app.features.widgets.TicketIconView
import dk.lanvenor.app.features.widgets.ToggleGroupView
import dk.lanvenor.app.testing.BackendRule
import dk.lanvenor.app.testing.printUncaughtExceptions
import dk.lanvenor.app.testing.signIn
import java.time.LocalTime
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

/** A single (relation) ticket from a search, the DSB 1' upgrade, quick buy from the position. */
@RunWith(AndroidJUnit4::class)
class BuyTicketTest {
    /**
     * Each test gets its own backend, reached through server.backend for sign-in, clock, location
     * data and the orders that the pay button creates.
     */
    @get:Rule
    val server = BackendRule()

    /**
     * The rule is empty because the tests launch their activities themselves; it only gives access
     * to the Compose purchase menu inside them.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = printUncaughtExceptions()

    @Test
    fun searchTwoStopsPickARouteSetPassengersAndReachPayment() {
        // The returned id is what the orders are looked up by once pay is pressed.
        val customerId = signIn(server.backend)
        // A fixed hour keeps the routes found, and so their vehicle types and prices, the same on
        // every run.
        server.backend.at(LocalTime.of(10, 0))
        // Declared outside the use block because the detail screen is launched only after the main
        // scenario is closed.
        var details: Intent? = null
        startMain().use { main ->
            compose.openFromMenu(Translation.ticketshortcutbar.ticketLabel)
            main.pickPlaces("Lyngby", "Kastrup")
            main.await<SourceDestPicker>().v<FloatingActionButton>(R.id.srcDstConfirmFab).performClick()

            // the detail button opens the route (shown below, once the purchase is done)
            main.routesShown().descendants().first { it.id == R.id.routeDetailBtn }.performClick()
            // Under Robolectric the started activity is only recorded, so the test takes its
            // intent here and launches it itself later.
            details = shadowOf(app).nextStartedActivity
            assertEquals(RouteDetailActivity::class.java.name, details!!.component?.className)

            main.chooseFirstRoute()
            val config = main.await<TicketConfigFragment>()
            val adults = config.v<ProductOptionView>(R.id.adultsPov)
            val children = config.v<ProductOptionView>(R.id.childrenPov)
            // Prices load asynchronously; the screen starts with one adult, and a price above 0
            // shows that loading has finished.
            settle("one adult with its price") { adults.count == 1 && adults.price > 0 }
            children.findViewById<View>(R.id.optionAddButtonIb).performClick()
            val pay = config.v<MaterialButton>(R.id.paymentPayBtn)
            // Sums the prices the two options show, e.g. 24.00 for the adult and 12.00 for the
            // child gives a label of payLabel followed by 36.00 in the app's price format.
            val total = adults.price + children.price
            settle("the total of an adult and a child") { pay.text.toString() == "${Translation.payment.payLabel} ${total.getDOTPriceString()}" }
            // The child must cost something, and at least 0.1 less than the adult.
            assertTrue(children.price in 0.1..adults.price - 0.1)
            assertFalse("paying waits for the terms", pay.isEnabled)
            config.v<CheckBox>(R.id.acceptTermsCb).performClick()
            settle("pay enabled") { pay.isEnabled }
            pay.performClick()

            val checkout = main.await<WebPaymentFragment>()
            // single() also asserts that pressing pay created exactly one order for this customer.
            val orderId = server.backend.orderIds(customerId).single()
            // The checkout page is loaded into the WebView, and its address ends with the new
            // order's id.
            assertTrue(shadowOf(checkout.v<WebView>(R.id.webWv)).lastLoadedUrl.endsWith("stub/checkout/$orderId"))
            val order = server.backend.orderJson(orderId)
            assertEquals(0, order["OrderStatus"]!!.jsonObject["State"]!!.jsonPrimitive.int)
            // Sorted so that the order of the tickets in the JSON does not matter; one ticket per
            // passenger, coded A and C.
            val passengers = order["Tickets"]!!.jsonArray.map { it.jsonObject["Passenger"]!!.jsonPrimitive.content }.sorted()
            assertEquals(listOf("A", "C"), passengers)
            // The backend holds the price in hundredths, so a total of 36.0 must be stored as
            // 3600; rounding absorbs floating-point error such as 3599.9999.
            assertEquals(Math.round(total * 100).toInt(), order["Price"]!!.jsonPrimitive.int)
            // a relation ticket names the places searched, not their zones
            val journey = order["Tickets"]!!.jsonArray.first().jsonObject["Journey"]!!.jsonObject
            // Reads the three Journey fields in turn and compares them with the expected list in
            // the same order.
            assertEquals(listOf("relation", "Lyngby", "Kastrup"), listOf("Type", "SearchStart", "SearchEnd").map { journey[it]!!.jsonPrimitive.content })
        }
        // the route shown in detail: its rides step by step
        ActivityScenario.launch<RouteDetailActivity>(details).use { detail ->
            detail.onActivity { a ->
                val steps = a.findViewById<View>(R.id.routeLl).texts()
                // The list of steps is the failure message; at least one step must begin with the
                // take prefix followed by the metro vehicle type.
                assertTrue(steps.toString(), steps.any { it.startsWith("${Translation.routedetails.takePrefix} ${Translation.routedetails.vehicleTypeMetro}") })
            }
        }
    }

    @Test
    fun firstClassUpgradeForARouteWithARegionalTrain() {
        val customerId = signIn(server.backend)
        // The hour is fixed so that the first route found includes a regional train, which makes
        // the upgrade available.
        server.backend.at(LocalTime.of(10, 14))
        startMain().use { main ->
            compose.openFromMenu(Translation.ticketshortcutbar.dsb1Label)
            main.pickPlaces("København H", "Københavns Lufthavn")
            main.await<SourceDestPicker>().v<FloatingActionButton>(R.id.srcDstConfirmFab).performClick()

            main.chooseFirstRoute()
            val config = main.await<TicketConfigFragment>()
            // The only option this product sells; it starts at one and gets its price from the
            // backend.
            val dsb1 = config.v<ProductOptionView>(R.id.dsbFirstPov)
            settle("one DSB 1' upgrade with its price") { dsb1.count == 1 && dsb1.price > 0 }
            // The adult option is hidden, because this product sells the upgrade alone.
            assertEquals(View.GONE, config.v<View>(R.id.adultsPov).visibility)
            config.v<CheckBox>(R.id.acceptTermsCb).performClick()
            val pay = config.v<MaterialButton>(R.id.paymentPayBtn)
            // No wait is needed: the upgrade's price was already loaded by the settle above, and
            // the label shows that price alone.
            assertEquals("${Translation.payment.payLabel} ${dsb1.price.getDOTPriceString()}", pay.text.toString())
            settle("pay enabled") { pay.isEnabled }
            pay.performClick()

            main.await<WebPaymentFragment>()
            val order = server.backend.orderJson(server.backend.orderIds(customerId).single())
            // The order holds exactly one ticket, of the upgrade type.
            assertEquals("DSB1Extension", order["Tickets"]!!.jsonArray.single().jsonObject["Type"]!!.jsonPrimitive.content)
        }
    }

    @Test
    fun noFirstClassUpgradeIsPricedOrSoldForARouteWithoutARegionalTrain() {
        val customerId = signIn(server.backend)
        // No clock is set, because the result must hold for any route between these places.
        startMain().use { main ->
            compose.openFromMenu(Translation.ticketshortcutbar.dsb1Label)
            main.pickPlaces("Frederiksberg", "Christianshavn")
            main.await<SourceDestPicker>().v<FloatingActionButton>(R.id.srcDstConfirmFab).performClick()
            // Route pages show their price on lines containing " · "; each such line must start
            // with a zero price, and at least one must exist.
            val prices = main.routesShown().texts().flatMap { it.lines() }.filter { it.contains(" · ") }
            assertTrue(prices.toString(), prices.isNotEmpty() && prices.all { it.startsWith("${0.0.getDOTPriceString()} ·") })

            main.chooseFirstRoute()
            val config = main.await<TicketConfigFragment>()
            config.v<CheckBox>(R.id.acceptTermsCb).performClick()
            // Nothing new appears to wait for, so the looper runs for 1.5 s of real time to let
            // the loads finish before the checks.
            val shown = System.currentTimeMillis() + 1500
            settle("the screen's loads") { System.currentTimeMillis() > shown }
            assertTrue(config.v<View>(R.id.paymentPayBtn).isShown)
            // No product option is visible, so there is nothing to count or price.
            assertFalse("nothing shown to buy", config.requireView().descendants().any { it is ProductOptionView && it.isShown })
            assertEquals("${Translation.payment.payLabel} ${0.0.getDOTPriceString()}", config.v<MaterialButton>(R.id.paymentPayBtn).text.toString())
            // With nothing to buy, the button stays disabled even though the terms are accepted,
            // and no order reaches the backend.
            assertFalse(config.v<MaterialButton>(R.id.paymentPayBtn).isEnabled)
            assertTrue(server.backend.orderIds(customerId).isEmpty())
        }
    }

    @Test
    fun quickBuyFromTheCurrentPosition() {
        val customerId = signIn(server.backend)
        setLocation(55.683311, 12.571430) // at Nørreport, zone 1
        startMain().use { main ->
            val fast = main.openQuickBuy()
            val adults = fast.v<ProductOptionView>(R.id.fastAdultsPov)
            // The zone comes from the location fix and is padded to two digits in the label.
            assertEquals(Translation.ticketconfig.fromYourLocation.replace("[zone]", "01"), fast.v<TextView>(R.id.fastZoneTv).text.toString())
            fast.v<CheckBox>(R.id.fastAcceptTermsCb).performClick()
            val pay = fast.v<MaterialButton>(R.id.paymentPayBtn)
            settle("pay enabled") { pay.isEnabled }
            assertEquals("${Translation.payment.payLabel} ${adults.price.getDOTPriceString()}", pay.text.toString())
            pay.performClick()

            main.await<WebPaymentFragment>()
            val ticket = server.backend.orderJson(server.backend.orderIds(customerId).single())["Tickets"]!!.jsonArray.single().jsonObject
            val journey = ticket["Journey"]!!.jsonObject
            // By default quick buy orders 2 zones, starting from the zone of the location fix.
            assertEquals(listOf(1001), journey["StartZones"]!!.jsonArray.map { it.jsonPrimitive.int })
            assertEquals(2, journey["AmountOfZones"]!!.jsonPrimitive.int)
        }
    }

    @Test
    fun quickBuyOrdersTheZoneCountTappedNearAnOptionsEdge() {
        // the zones row lies inside the screen's padding: a tap just inside an option's left edge picks that option
        val customerId = signIn(server.backend)
        setLocation(55.683311, 12.571430) // at Nørreport, zone 1
        startMain().use { main ->
            val fast = main.openQuickBuy()
            val zones = fast.v<ToggleGroupView>(R.id.fastZonesTgv)
            // Waits for the third option to be laid out, because its left edge has no meaning
            // before it has a width.
            settle("the zones row") { zones.getChildAt(2).width > 0 }
            val option = zones.getChildAt(2) as TextView
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                // The x coordinate is in the row's own coordinates: 2 pixels to the right of the
                // option's left edge, at half the row's height. DOWN followed by UP makes a tap.
                zones.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, option.left + 2f, zones.height / 2f, 0))
            }
            // The option's label is its zone count, so it must parse as an integer.
            val count = option.text.toString().toInt()
            assertEquals(option.text.toString(), zones.selectedView?.text.toString())
            // The ticket icon shows the new count once the selection has reached the screen.
            settle("$count zones chosen") { fast.v<TicketIconView>(R.id.ticketTypeView).zones == count }
            fast.v<CheckBox>(R.id.fastAcceptTermsCb).performClick()
            val pay = fast.v<MaterialButton>(R.id.paymentPayBtn)
            settle("pay enabled") { pay.isEnabled }
            pay.performClick()

            main.await<WebPaymentFragment>()
            val journey = server.backend.orderJson(server.backend.orderIds(customerId).single())["Tickets"]!!.jsonArray.single().jsonObject["Journey"]!!.jsonObject
            // The zone count ordered is the one that was tapped, not the default.
            assertEquals(count, journey["AmountOfZones"]!!.jsonPrimitive.int)
        }
    }

    /** Quick buy from the purchase menu, once its start zone and one priced adult show. */
    private fun ActivityScenario<MainActivity>.openQuickBuy(): FastConfigFragment {
        // This only opens the fragment; it is not ready yet.
        compose.openFromMenu(Translation.ticketshortcutbar.fastPurchaseTitle)
        val fast = await<FastConfigFragment>()
        val adults = fast.v<ProductOptionView>(R.id.fastAdultsPov)
        // The zone text depends on the location fix, and the adult's price comes from the backend;
        // both must be present before the flow goes on.
        settle("the start zone and one adult") {
            fast.v<TextView>(R.id.fastZoneTv).text.isNotEmpty() && adults.count == 1 && adults.price > 0
        }
        return fast
    }
}

/** From and to, each searched by name in SearchLocationFragment and picked from the results. */
fun ActivityScenario<MainActivity>.pickPlaces(from: String, to: String) {
    pickPlace(R.id.scrDstFromTv, from)
    pickPlace(R.id.scrDstToTv, to)
}

/**
 * field is the id of the picker's From or To text view; the same id is later read to confirm the
 * choice.
 */
fun ActivityScenario<MainActivity>.pickPlace(field: Int, name: String) {
    await<SourceDestPicker>().v<View>(field).performClick()
    val search = await<SearchLocationFragment>()
    // Setting the text starts the search; settle moves the looper clock on, so any debounce delay
    // passes.
    search.v<TextView>(R.id.searchEt).text = name
    val results = search.v<RecyclerView>(R.id.searchResultsRv)
    // Matches rows that have a line starting with name, so "Nørre" would also match a row for
    // "Nørreport".
    settle("$name in the results") { results.rowWith(name) != null }
    results.rowWith(name)!!.performClick()
    val picker = await<SourceDestPicker>()
    // The picker's field must show the name before the next step, because the confirm button
    // depends on both ends being set.
    settle("$name chosen") { picker.v<TextView>(field).text.contains(name) }
}

/** The pages of the route suggestions, once shown. */
fun ActivityScenario<MainActivity>.routesShown(): ViewPager {
    val routes = await<TicketSuggestionPickerFragment>()
    val pager = routes.v<ViewPager>(R.id.suggestionVp)
    settle("the routes") {
        // The pager must be visible and must hold at least one select button; until then no route
        // has been laid out.
        routes.v<View>(R.id.suggestionLl).visibility == View.VISIBLE && pager.descendants().any { it.id == R.id.selectRouteBtn }
    }
    return pager
}

/** Waits for the route suggestions and chooses the one shown first. */
fun ActivityScenario<MainActivity>.chooseFirstRoute() {
    // Views are listed depth-first, so the first select button found belongs to the page laid out
    // first.
    routesShown().descendants().first { it.id == R.id.selectRouteBtn }.performClick()
}
