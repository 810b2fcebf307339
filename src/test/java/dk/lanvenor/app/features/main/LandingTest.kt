/*
 * End-to-end tests of the landing screen for a signed-in customer, run against the backend that
 * BackendRule holds. Each test first sets up state on the backend or the device, such as
 * customers, orders, stored preferences or the stored customer. It then boots the splash through
 * splashToMain, which captures the intent the splash starts MainActivity with, and launches
 * MainActivity from that intent. Assertions read both Compose semantics nodes (through shows) and
 * classic views and dialogs (through dialog). Tests of one-time notices launch MainActivity a
 * second time from the same captured intent to prove the notice does not return.
 */
package dk.lanvenor.app.features.main

import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import dk.lanvenor.app.App
import dk.lanvenor.app.R
import dk.lanvenor.app.core.data.repositories.OrderRepository
import dk.lanvenor.app.core.data.storage.CustomerStorage
import dk.lanvenor.app.core.data.storage.OrderStorage
import dk.lanvenor.app.core.domain.model.Customer
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.splash.SplashActivity
import dk.lanvenor.app.testing.BackendRule
import dk.lanvenor.app.testing.order
import dk.lanvenor.app.testing.signIn
import dk.lanvenor.app.testing.waitFor
import dk.lanvenor.app.testing.zoneTickets
import java.io.File
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Robolectric's shadows, reached through shadowOf, record the activities the app starts, so tests
 * can inspect those intents instead of following them.
 */
@RunWith(AndroidJUnit4::class)
class LandingTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own backend. Tests change
     * server.backend directly, for example its customers, clock and orders, before the app boots.
     */
    @get:Rule
    val server = BackendRule()

    /**
     * The empty rule launches no activity of its own. It queries whichever Compose content the
     * ActivityScenario launches put on screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Typed as App so the tests can reach sharedPrefsRepository.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    /**
     * Records startActivity calls. peekNextStartedActivity looks at the next recorded intent
     * without taking it, and nextStartedActivity takes it off the queue.
     */
    private val started get() = shadowOf(ApplicationProvider.getApplicationContext<Application>())

    /** The intent the splash starts MainActivity with, once it has booted. */
    private fun splashToMain(launch: Intent? = null): Intent {
        // A given launch intent, such as a deep link, must already target SplashActivity.
        val splash = if (launch == null) ActivityScenario.launch(SplashActivity::class.java)
        else ActivityScenario.launch<SplashActivity>(launch)
        // use closes the splash once MainActivity's start has been recorded. The recorded intent
        // stays in the queue afterwards.
        splash.use {
            // It peeks instead of taking, so the intent is still queued for the return below. The
            // wait holds only once the next recorded start targets MainActivity.
            waitFor("MainActivity") { started.peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        }
        // Takes the intent off the queue. MainActivity is later launched with it, so it receives
        // whatever extras and data the splash passed on.
        return started.nextStartedActivity
    }

    /**
     * fetchSemanticsNodes returns an empty list instead of failing when nothing matches, so this
     * is safe inside waits. With substring, a label inside a longer line also counts.
     */
    private fun shows(text: String, substring: Boolean = false) =
        compose.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()

    /** A shown DotDialog with this title. */
    private fun dialog(title: String): Dialog? = ShadowDialog.getShownDialogs().lastOrNull {
        // The shown-dialogs list still holds dialogs that have closed, hence the isShowing filter.
        // lastOrNull prefers the most recent match, and the safe call skips dialogs that have no
        // title view.
        it.isShowing && it.findViewById<TextView>(R.id.genericTitleTv)?.text?.toString() == title
    }

    /** Orders kept on the device from an earlier session, long since due for a refresh. */
    private fun agedOrderCache() = OrderStorage(app).add(OrderRepository.OrderCache(0, mutableListOf()))

    /**
     * With no tickets, the landing opens on the purchase menu. The My tickets tab is a classic
     * TextView, so it is read and clicked through the activity, not through Compose.
     */
    @Test
    fun startShowsTheLandingWithThePurchaseMenuAndMyTickets() {
        // The customer must exist before the splash boots, or the splash would not route to
        // MainActivity signed in.
        signIn(server.backend)
        ActivityScenario.launch<MainActivity>(splashToMain()).use { scenario ->
            waitFor("the purchase menu") { shows(Translation.ticketshortcutbar.ticketLabel) }
            var myDotTab: TextView? = null
            // onActivity runs on the main thread and cannot return a value, so the view is carried
            // out through a var.
            scenario.onActivity { myDotTab = it.findViewById(R.id.landingMyDotTab) }
            assertEquals(Translation.myDot.title, myDotTab!!.text.toString())
            myDotTab!!.performClick()
            // A new customer has no tickets, so the empty-cell message proves the My tickets tab
            // is showing.
            waitFor("My tickets") { shows(Translation.myDot.noTicketsCellMessage) }
            // The section header is rendered in upper case, so it is matched against the
            // upper-cased translation.
            compose.onNodeWithText(Translation.myDot.sectionHeaderTickets.uppercase()).assertExists()
            scenario.onActivity {
                assertEquals(View.VISIBLE, it.findViewById<View>(R.id.mydotSettingsFab).visibility)
            }
        }
    }

    /**
     * With a paid ticket, the landing shows the ticket without the tab being tapped.
     */
    @Test
    fun paidTicketsOpenTheLandingOnMyTickets() {
        val customer = signIn(server.backend)
        val order = server.backend.zoneTickets(customer)
        server.backend.zoneTickets(customer, paid = false) // never paid: not the customer's ticket
        // Without this seeded cache, the stored empty list could stand in for the backend's
        // answer. With it, the ticket shown has to come from the backend.
        agedOrderCache()
        ActivityScenario.launch<MainActivity>(splashToMain()).use {
            waitFor("the ticket") { shows(Translation.ticketdetailticket.validLabel, substring = true) }
            // Exactly one valid row: the unpaid order adds none.
            assertEquals(1, compose.onAllNodesWithText(Translation.ticketdetailticket.validLabel, substring = true)
                .fetchSemanticsNodes().size)
            assertFalse(shows(Translation.myDot.noTicketsCellMessage))
            // a tap shows the ticket in the ticket viewer
            compose.onNodeWithText(Translation.ticketdetailticket.validLabel, substring = true).performClick()
            // Any recorded start will do, since the next line checks which activity it is.
            waitFor("the ticket viewer") { started.peekNextStartedActivity() != null }
            val viewer = started.nextStartedActivity
            assertEquals("dk.lanvenor.app.features.ticketviewer.TicketActivity", viewer.component?.className)
            // The expected id is the id of the first entry in the Tickets array of the paid
            // order's backend JSON.
            val ticketId = server.backend.orderJson(order)["Tickets"]!!.jsonArray[0].jsonObject["id"]!!.jsonPrimitive.content
            assertEquals(ticketId, viewer.getStringExtra("ticket"))
            // The viewer is opened for a single ticket, so no order extra is passed.
            assertNull(viewer.getStringExtra("order"))
        }
    }

    @Test
    fun anExpiredCommuterCardStaysUntilDismissed() {
        val customer = signIn(server.backend)
        server.backend.customers.getValue(customer).birthday = LocalDate.of(1990, 1, 1).atStartOfDay(java.time.ZoneOffset.UTC).toInstant()
        // bought two days ago, ended an hour ago: still among the active orders for a while
        val now = Instant.now()
        server.backend.clock = Clock.fixed(now.minus(Duration.ofDays(2)), java.time.ZoneOffset.UTC)
        server.backend.order(customer, """{"ZoneIds":[1001,1002],"ValidFrom":"${now.minus(Duration.ofDays(2))}",
            "ValidTo":"${now.minus(Duration.ofHours(1))}","Tickets":[{"Type":"Commuter","Passenger":"A","Amount":1}]}""")
        server.backend.clock = Clock.systemUTC()
        // and a City Pass that turns valid in 25 seconds: My tickets reloads then
        val validFrom = Instant.now().plusSeconds(25).truncatedTo(ChronoUnit.SECONDS)
        server.backend.order(customer, """{"ValidFrom":"$validFrom","Tickets":[{"Type":"CityPass24","Passenger":"A","Amount":1}]}""")
        agedOrderCache()
        ActivityScenario.launch<MainActivity>(splashToMain()).use {
            waitFor("the expired card") { shows(Translation.tickethome.expiredLabel.uppercase()) }
            // The City Pass is not yet valid, so its row shows the valid-from label instead of the
            // valid label.
            assertTrue(shows(Translation.tickethome.validFromLabel, substring = true))
            // The remove control is found by content description. The confirmation's button is
            // then found by the same text through onNodeWithText, which requires a single match.
            compose.onNodeWithContentDescription(Translation.defaultSection.remove).performClick()
            waitFor("the confirmation") { shows(Translation.ticketshortcutbar.dismissExpiredCardTitle) }
            compose.onNodeWithText(Translation.defaultSection.remove).performClick()
            waitFor("the card gone") { !shows(Translation.tickethome.expiredLabel.uppercase()) }
            // Time passes (the app's looper and Compose's clock): the pass's row turns valid by itself.
            waitFor("the pass valid", timeoutMs = 30_000) {
                // Work queued on Robolectric's paused main looper runs only when its clock is
                // advanced. Each poll therefore moves the looper and the Compose clock forward by
                // 100 ms, and the 30 s timeout leaves room beyond the 25 s delay.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                compose.mainClock.advanceTimeBy(100)
                shows(Translation.ticketdetailticket.validLabel, substring = true)
            }
            // the reloads of the list left the dismissed card out
            assertFalse(shows(Translation.tickethome.expiredLabel.uppercase()))
        }
    }

    @Test
    fun aNewerPrivacyPolicyIsAnnouncedUntilAccepted() {
        signIn(server.backend)
        // The expected version is read from the backend stub's config.json (a path relative to the
        // working directory), at privacyPolicy.version.
        val version = Json.parseToJsonElement(File("stubs/backend/data/config.json").readText())
            .jsonObject["privacyPolicy"]!!.jsonObject["version"]!!.jsonPrimitive.content
        // Stores an accepted version earlier than the one the config announces, so the policy
        // counts as newer.
        app.sharedPrefsRepository.lastPrivacyVersion = "2000-01-01"
        // Both launches reuse this one intent, so the splash runs only once.
        val main = splashToMain()
        ActivityScenario.launch<MainActivity>(main).use {
            waitFor("the privacy notice") { dialog(Translation.privacyPolicySheet.title) != null }
            val notice = dialog(Translation.privacyPolicySheet.title)!!
            val accept = notice.findViewById<TextView>(R.id.genericPositiveBtn)
            assertEquals(Translation.privacyPolicySheet.acceptButton, accept.text.toString())
            accept.performClick()
            waitFor("the notice closed") { !notice.isShowing }
        }
        // Accepting stores the config's version. This is checked after the first scenario has
        // closed.
        assertEquals(version, app.sharedPrefsRepository.lastPrivacyVersion)
        // seen: not again
        ActivityScenario.launch<MainActivity>(main).use {
            // Waiting for the purchase menu first makes sure the landing is up. Otherwise the null
            // check below could pass before any notice had a chance to open.
            waitFor("the purchase menu") { shows(Translation.ticketshortcutbar.ticketLabel) }
            assertNull(dialog(Translation.privacyPolicySheet.title))
        }
    }

    @Test
    fun aBlockedCustomerIsToldOnce() {
        val customer = signIn(server.backend)
        // The backend now reports the customer as blocked.
        server.backend.blockCustomer(customer)
        // stored as after a login: the customer the backend answers with
        CustomerStorage(app).add(CustomerStorage(app).get()!!.copy(status = Customer.Status(true, true, false, false)))
        // Both launches reuse this one intent, as in the privacy test.
        val main = splashToMain()
        ActivityScenario.launch<MainActivity>(main).use {
            waitFor("the blocked notice") { dialog(Translation.userBlockedDialog.title) != null }
            val notice = dialog(Translation.userBlockedDialog.title)!!
            assertEquals(Translation.userBlockedDialog.message, notice.findViewById<TextView>(R.id.genericMessageTv).text.toString())
            notice.findViewById<View>(R.id.genericPositiveBtn).performClick()
            waitFor("the notice closed") { !notice.isShowing }
        }
        // Confirming the notice clears this flag, which is why the second launch shows nothing.
        assertFalse(app.sharedPrefsRepository.showCustomerBlocked)
        ActivityScenario.launch<MainActivity>(main).use {
            waitFor("the purchase menu") { shows(Translation.ticketshortcutbar.ticketLabel) }
            assertNull(dialog(Translation.userBlockedDialog.title))
        }
    }

    @Test
    fun aDeepLinkOpensItsPurchaseScreen() {
        signIn(server.backend)
        // The link uses the app's custom scheme with host purchase and the query parameters
        // productType, originId and destId.
        val link = Uri.parse("lanvenor://purchase?productType=ticket&originId=8600626&destId=8600646")
        val view = Intent(Intent.ACTION_VIEW, link)
        // the manifest sends the link to the splash
        assertEquals(SplashActivity::class.java.name,
            app.packageManager.queryIntentActivities(view, 0).single().activityInfo.name)
        // setClass changes view itself and returns it, so the launch keeps ACTION_VIEW and the
        // link while naming the splash explicitly.
        ActivityScenario.launch<MainActivity>(splashToMain(view.setClass(app, SplashActivity::class.java))).use { scenario ->
            waitFor("the ticket suggestions") { purchaseDestination(scenario) == R.id.ticketSuggestionPickerFragment }
        }
    }

    @Test
    fun aDeepLinkToUnknownStopsSaysSo() {
        signIn(server.backend)
        // Same link form as above, but with stop ids the backend does not know.
        val link = Uri.parse("lanvenor://purchase?productType=commutercard&originId=0000001&destId=0000002")
        // Built here as an explicit intent with setData, without ACTION_VIEW.
        ActivityScenario.launch<MainActivity>(splashToMain(Intent(app, SplashActivity::class.java).setData(link))).use { scenario ->
            waitFor("the error") { dialog(Translation.error.errorTitle) != null }
            assertEquals(Translation.sourcedestpicker.noSearchResult,
                dialog(Translation.error.errorTitle)!!.findViewById<TextView>(R.id.genericMessageTv).text.toString())
            // The error leaves the Buy tab on its start destination.
            assertEquals(R.id.homeDrawerFragment, purchaseDestination(scenario))
        }
    }

    /** Where the Buy tab's own navigation is. */
    private fun purchaseDestination(scenario: ActivityScenario<MainActivity>): Int? {
        // onActivity cannot return a value, so the id is carried out through a var. It stays null
        // while any step of the chain is missing.
        var id: Int? = null
        scenario.onActivity { activity ->
            val landing = activity.supportFragmentManager.findFragmentById(R.id.main_nav_container)!!
                .childFragmentManager.primaryNavigationFragment!!
            // Path: the main nav host, then its primary fragment (the landing), then the landing's
            // tab container, then that container's primary fragment (the Buy tab), then its
            // purchase-flow NavHostFragment.
            val tabs = landing.childFragmentManager.findFragmentById(R.id.landingNavContainer)!!
            // No primary fragment, for example while the tabs are still being set up, gives null,
            // so waits keep polling.
            val buy = tabs.childFragmentManager.primaryNavigationFragment ?: return@onActivity
            val host = buy.childFragmentManager.findFragmentById(R.id.purchase_flow_container) as? NavHostFragment ?: return@onActivity
            id = host.navController.currentDestination?.id
        }
        return id
    }
}
