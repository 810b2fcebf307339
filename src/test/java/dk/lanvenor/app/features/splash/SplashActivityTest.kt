/*
 * Robolectric tests drive SplashActivity against the backend that BackendRule provides. They cover
 * three cases: a new install reaches the login controls, keeps ticket type info and moves to
 * onboarding on a tap; a signed-in customer is forwarded to MainActivity; a stopped backend brings
 * up the boot failure dialog. Each test launches the activity with ActivityScenario and then polls
 * with waitFor until the expected view, dialog or started activity appears, because the boot
 * outcome is not there right after launch.
 */
package dk.lanvenor.app.features.splash

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import dk.lanvenor.app.R
import dk.lanvenor.app.core.data.storage.TicketTypeInfoStorage
import dk.lanvenor.app.features.main.MainActivity
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.onboarding.OnboardingActivity
import dk.lanvenor.app.testing.BackendRule
import dk.lanvenor.app.testing.signIn
import dk.lanvenor.app.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class SplashActivityTest {
    @get:Rule
    val server = BackendRule()

    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun newInstallBootsAndOffersLogin() {
        ActivityScenario.launch(SplashActivity::class.java).use { scenario ->
            var controls: View? = null
            // The view is looked up once on the activity's thread and then polled; the test takes
            // VISIBLE as the sign that boot is done, and the storage check on the next lines
            // depends on that.
            scenario.onActivity { controls = it.findViewById(R.id.loginControlsLl) }
            waitFor("the login controls") { controls!!.visibility == View.VISIBLE }
            // the server data came from the backend and is kept on the device
            assertTrue(TicketTypeInfoStorage(context).get().types.isNotEmpty())
            scenario.onActivity {
                val login = it.findViewById<android.widget.TextView>(R.id.loginBtn)
                // The button text must equal the loaded translation exactly, not merely contain
                // it.
                assertEquals(Translation.onboarding.enterPhoneBtn, login.text.toString())
                login.performClick()
            }
            waitFor("the onboarding") {
                // peekNextStartedActivity only inspects the recorded start without consuming it,
                // so the poll can repeat; Robolectric records the intent rather than starting
                // OnboardingActivity.
                shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
                    .peekNextStartedActivity()?.component?.className == OnboardingActivity::class.java.name
            }
        }
    }

    @Test
    fun verifiedCustomerGoesOnToMainWithTheLaunchIntent() {
        // The customer is signed in before launch, so the splash takes the verified path instead
        // of offering login.
        signIn(server.backend)
        val link = Uri.parse("lanvenor://purchase?productType=ticket")
        // The deep link and the extra are exactly what the assertions below expect to find
        // unchanged on MainActivity's intent.
        val launch = Intent(context, SplashActivity::class.java).setData(link).putExtra("departure", "new")
        ActivityScenario.launch<SplashActivity>(launch).use {
            val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            waitFor("MainActivity") { app.peekNextStartedActivity() != null }
            // Once the peek shows a start, nextStartedActivity takes that intent so its class,
            // data and extra can be checked.
            val next = app.nextStartedActivity
            assertEquals(MainActivity::class.java.name, next.component?.className)
            assertEquals(link, next.data)
            assertEquals("new", next.getStringExtra("departure"))
        }
    }

    @Test
    fun failedBootShowsTheError() {
        // Stopping the backend before launch makes the boot requests fail, which is the case this
        // test needs.
        server.backend.stop()
        ActivityScenario.launch(SplashActivity::class.java).use {
            // getLatestDialog is null until some dialog has been created, so the safe call keeps
            // the poll going until then.
            waitFor("the error dialog") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
            assertEquals(Translation.bootstrapfaileddialog.headerLabel, dialog.findViewById<android.widget.TextView>(R.id.genericTitleTv).text.toString())
            assertEquals(Translation.bootstrapfaileddialog.messageLabel, dialog.findViewById<android.widget.TextView>(R.id.genericMessageTv).text.toString())
        }
    }
}
