package dk.lanvenor.app.features.main

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import dk.lanvenor.app.R
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.splash.SplashActivity
import dk.lanvenor.app.testing.BackendRule
import dk.lanvenor.app.testing.printUncaughtExceptions
import dk.lanvenor.app.testing.signIn
import dk.lanvenor.app.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class LandingTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = printUncaughtExceptions()

    /** The intent the splash starts MainActivity with, once it has booted. */
    private fun splashToMain(launch: Intent? = null): Intent {
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        val splash = if (launch == null) ActivityScenario.launch(SplashActivity::class.java)
        else ActivityScenario.launch<SplashActivity>(launch)
        splash.use {
            waitFor("MainActivity") { app.peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        }
        return app.nextStartedActivity
    }

    @Test
    fun startShowsTheLandingWithThePurchaseMenuAndMyTickets() {
        signIn(server.backend)
        ActivityScenario.launch<MainActivity>(splashToMain()).use { scenario ->
            waitFor("the purchase menu") {
                compose.onAllNodesWithText(Translation.ticketshortcutbar.ticketLabel).fetchSemanticsNodes().isNotEmpty()
            }
            var myDotTab: TextView? = null
            scenario.onActivity { myDotTab = it.findViewById(R.id.landingMyDotTab) }
            assertEquals(Translation.myDot.title, myDotTab!!.text.toString())
            myDotTab!!.performClick()
            waitFor("My tickets") {
                compose.onAllNodesWithText(Translation.myDot.noTicketsCellMessage).fetchSemanticsNodes().isNotEmpty()
            }
            compose.onNodeWithText(Translation.myDot.sectionHeaderTickets.uppercase()).assertExists()
            scenario.onActivity {
                assertEquals(View.VISIBLE, it.findViewById<View>(R.id.mydotSettingsFab).visibility)
            }
        }
    }
}
