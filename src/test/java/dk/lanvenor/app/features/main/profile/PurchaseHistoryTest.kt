/*
 * Robolectric tests cover the purchase history reached from the profile: its list of orders, an
 * order's receipt, and refunds started from the list. They also cover a commuter card's receipt,
 * opened through a deep link or used to renew the card. Orders are seeded in the stub backend with
 * helpers such as zoneTickets and commute20, and MainActivity is then driven through an
 * ActivityScenario. Small extension helpers read views and the NavController inside onActivity, on
 * the main thread, and hand the result out to the test thread. waitFor polls until asynchronous
 * loads settle, and the compose rule serves the one test whose button is a Compose node.
 */
package dk.lanvenor.app.features.main.profile

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.getDOTPriceString
import dk.lanvenor.app.features.main.MainActivity
import dk.lanvenor.app.features.main.MainScreens
import dk.lanvenor.app.features.main.profile.refund.RefundActivity
import dk.lanvenor.app.features.main.purchase.PurchaseFlowsFragment
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.testing.BackendRule
import dk.lanvenor.app.testing.bootToMain
import dk.lanvenor.app.testing.commute20
import dk.lanvenor.app.testing.printUncaughtExceptions
import dk.lanvenor.app.testing.signIn
import dk.lanvenor.app.testing.waitFor
import dk.lanvenor.app.testing.zoneTickets
import java.time.Duration
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class PurchaseHistoryTest {
    @get:Rule
    val server = BackendRule()

    /**
     * An empty rule launches no activity itself; it reads the Compose content of the activities
     * the tests launch.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = printUncaughtExceptions()

    /**
     * A getter, so it follows server.backend if the backend is replaced.
     */
    private val backend get() = server.backend
    /**
     * The application's shadow: nextStartedActivity takes a started intent off the queue, while
     * peekNextStartedActivity only looks at it.
     */
    private val app get() = shadowOf(ApplicationProvider.getApplicationContext<Application>())

    /**
     * Captures the main nav host's controller inside onActivity, which runs on the main thread,
     * then returns it; !! throws if none was found.
     */
    private fun ActivityScenario<MainActivity>.nav(): NavController {
        var nav: NavController? = null
        onActivity { nav = it.findNavController(R.id.main_nav_container) }
        return nav!!
    }

    /**
     * Returns null when the current layout has no view with that id.
     */
    private fun ActivityScenario<MainActivity>.view(id: Int): View? {
        var view: View? = null
        onActivity { view = it.findViewById(id) }
        return view
    }

    /**
     * Throws when the view is missing or is not a TextView.
     */
    private fun ActivityScenario<MainActivity>.text(id: Int): String = (view(id) as TextView).text.toString()

    /** The rows of the history, once both orders are listed. */
    private fun ActivityScenario<MainActivity>.historyRows(count: Int): RecyclerView {
        // Both the adapter's count and the laid-out children must equal count, so getChildAt can
        // reach every row the test asserts on.
        waitFor("the orders") { (view(R.id.resultsRv) as? RecyclerView)?.let { it.adapter?.itemCount == count && it.childCount == count } == true }
        return view(R.id.resultsRv) as RecyclerView
    }

    @Test
    fun historyListsTheOrdersAndOpensAnOrdersReceipt() {
        val customer = signIn(backend)
        val zone = backend.zoneTickets(customer)
        // A zone ticket and a Commute20 card starting tomorrow; together with the month heading
        // they make three rows.
        val card = backend.commute20(customer, Instant.now().plus(Duration.ofDays(1)))
        MainScreens().start().apply { openPurchaseHistory() }.scenario.use { scenario ->
            val rows = scenario.historyRows(3)
            // The refundable orders come in their own call, after the list or before it.
            waitFor("the refundable orders") { scenario.view(R.id.refundBtn)!!.isShown && !rows.isLayoutRequested }
            // A month heading, then the newest order first: the card, marked as refundable.
            val texts = (0 until 3).map { i -> rows.getChildAt(i).findViewById<TextView>(R.id.descTv)?.text?.toString() }
            // Row 0 is the month heading, which has no descTv, so its text is null.
            assertEquals(null, texts[0])
            // The card's icon in row 1 is visible, marking it refundable; the zone ticket's icon
            // in row 2 is hidden.
            assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById<View>(R.id.iconIv)!!.visibility)
            assertEquals(View.GONE, rows.getChildAt(2).findViewById<View>(R.id.iconIv)!!.visibility)
            assertEquals(Translation.purchasehistory.refundBtn, scenario.text(R.id.refundBtn))

            // The zone ticket's receipt.
            rows.getChildAt(2).findViewById<View>(R.id.resultLl)!!.performClick()
            waitFor("the receipt") { scenario.nav().currentDestination?.id == R.id.purchaseDetailFragment }
            // The receipt counts as loaded once its order id view shows text containing TX.
            waitFor("the order") { (scenario.view(R.id.orderIdTv) as? TextView)?.text?.contains("TX") == true }
            val order = backend.orderJson(zone)
            // The JSON string keeps its quotes when printed, so trim('"') leaves the bare
            // transaction number.
            assertTrue(scenario.text(R.id.orderIdTv).contains(order["TransactionNumber"].toString().trim('"')))
            // Price is a JSON number, read as an Int and formatted the way the app formats prices.
            assertTrue(scenario.text(R.id.priceTv).contains(order["Price"].toString().toInt().getDOTPriceString()))
            assertEquals(1, (scenario.view(R.id.ticketsLl) as android.view.ViewGroup).childCount)
            // An ordinary ticket's receipt shows no refund button.
            assertEquals(View.GONE, scenario.view(R.id.refundBtn)!!.visibility)

            // Back in the history, the refundable orders lead to the refund picker and on to the refund.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // Waiting for the three rows again lets the list rebuild after navigating back, before
            // the refund button is tapped.
            scenario.historyRows(3)
            scenario.view(R.id.refundBtn)!!.performClick()
            waitFor("the refund picker") { scenario.nav().currentDestination?.id == R.id.refundSelectFragment }
            waitFor("the card to refund") { (scenario.view(R.id.selectCardRv) as RecyclerView).childCount == 1 }
            (scenario.view(R.id.selectCardRv) as RecyclerView).getChildAt(0).performClick()
            // Picking the card starts RefundActivity with the card's order id in the orderId
            // extra.
            val refund = app.nextStartedActivity
            assertEquals(RefundActivity::class.java.name, refund.component?.className)
            assertEquals(card, refund.getStringExtra("orderId"))
        }
    }

    @Test
    fun aCardsDetailsOpenFromMyTicketsThroughTheDeepLink() {
        val customer = signIn(backend)
        val card = backend.commute20(customer, Instant.now().minus(Duration.ofDays(1)))
        val link: Intent
        // This first activity only produces the deep link; it is closed before the link is
        // launched in a new MainActivity.
        ActivityScenario.launch<MainActivity>(bootToMain()).use { main ->
            main.onActivity { it.findViewById<View>(R.id.landingMyDotTab)!!.performClick() }
            val details = Translation.ticketshortcutbar.commuter20HistoryBtn
            // The details button is a Compose node, so it is found by its text through the compose
            // rule instead of by view id.
            waitFor("the card") { compose.onAllNodesWithText(details).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodesWithText(details)[0].performClick()
            waitFor("the deep link") { app.peekNextStartedActivity() != null }
            link = app.nextStartedActivity
        }
        assertEquals(MainActivity::class.java.name, link.component?.className)
        ActivityScenario.launch<MainActivity>(link).use { scenario ->
            waitFor("the receipt") { scenario.nav().currentDestination?.id == R.id.purchaseDetailFragment }
            waitFor("the order") { (scenario.view(R.id.orderIdTv) as? TextView)?.text?.contains("TX") == true }
            assertTrue(scenario.text(R.id.orderIdTv).contains(backend.orderJson(card)["TransactionNumber"].toString().trim('"')))
            // No travel day used yet, and 60 days left: nothing to renew.
            assertEquals(View.GONE, scenario.view(R.id.detailHistoryLl)!!.visibility)
            assertEquals(View.GONE, scenario.view(R.id.renewBtn)!!.visibility)
        }
    }

    @Test
    fun aCardAboutToRunOutIsRenewedFromItsReceipt() {
        val customer = signIn(backend)
        // Valid for 60 days from 57 days ago: three days left.
        backend.commute20(customer, Instant.now().minus(Duration.ofDays(57)))
        MainScreens().start().apply { openPurchaseHistory() }.scenario.use { scenario ->
            scenario.historyRows(2).getChildAt(1).findViewById<View>(R.id.resultLl)!!.performClick()
            waitFor("the renew button") { scenario.view(R.id.renewBtn)?.visibility == View.VISIBLE }
            assertEquals(Translation.purchasehistorydetail.renewBtnCommuter20, scenario.text(R.id.renewBtn))
            scenario.view(R.id.renewBtn)!!.performClick()
            // The Buy tab's flows check the card with the server and open the Commute20 set-up.
            waitFor("the Commute20 configuration") { purchaseDestination(scenario) == R.id.commute20ConfigFragment }
        }
    }

    /**
     * Walks from the main nav host to the PurchaseFlowsFragment among its children, then to that
     * fragment's inner nav host. It returns the inner controller's current destination id, or null
     * when any step is missing.
     */
    private fun purchaseDestination(scenario: ActivityScenario<MainActivity>): Int? {
        var id: Int? = null
        scenario.onActivity { activity ->
            val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_container) as NavHostFragment
            val flows = host.childFragmentManager.fragments.filterIsInstance<PurchaseFlowsFragment>().firstOrNull()
            val inner = flows?.childFragmentManager?.findFragmentById(R.id.purchase_flow_container) as? NavHostFragment
            id = inner?.navController?.currentDestination?.id
        }
        return id
    }
}
