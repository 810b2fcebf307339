/*
 * Tests the login onboarding under Robolectric. It launches the splash, follows the start request
 * that the splash makes, and launches OnboardingActivity from that intent itself. Started
 * activities are not run on their own: each step peeks the application's queue of started intents
 * and consumes them with nextStartedActivity. The scenario field holds the onboarding activity, so
 * openOnboarding or a relaunch must set it before any view helper runs. SMS codes and customers
 * come from the backend, and results are checked in CustomerStorage and in the generic dialogs.
 */
package dk.lanvenor.app.features.onboarding

import android.app.Application
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.textfield.TextInputLayout
import dk.lanvenor.app.R
import dk.lanvenor.app.core.data.storage.CustomerStorage
import dk.lanvenor.app.features.main.MainActivity
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.splash.SplashActivity
import dk.lanvenor.app.testing.BackendRule
import dk.lanvenor.app.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidJUnit4::class)
class OnboardingTest {
    @get:Rule
    val server = BackendRule()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Reading this before openOnboarding or a relaunch assigns it throws, because it is lateinit.
     */
    private lateinit var scenario: ActivityScenario<OnboardingActivity>

    /**
     * onActivity runs the block on the activity and returns only afterwards, so the view is copied
     * out through the local var. The cast is unchecked, so a wrong type fails at the caller.
     */
    private fun <T : View> view(id: Int): T {
        var v: View? = null
        scenario.onActivity { v = it.findViewById(id) }
        return v as T
    }

    private fun type(id: Int, text: String) = view<EditText>(id).setText(text)
    private fun click(id: Int) = view<View>(id).performClick()
    /**
     * Any exception while reading the view, such as a view missing from the current screen, counts
     * as not shown. That lets waitFor keep polling.
     */
    private fun shows(id: Int) = runCatching { view<View>(id).isShown }.getOrDefault(false)

    /** The dialog on screen: its title and message. */
    private fun dialog(): Pair<String, String>? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
        // The result is null unless the latest dialog is still showing. It reads the title and
        // message from the generic dialog layout.
        it.findViewById<TextView>(R.id.genericTitleTv).text.toString() to it.findViewById<TextView>(R.id.genericMessageTv).text.toString()
    }

    /**
     * Clicks in the latest dialog whether or not it is still showing, so it must follow a check on
     * dialog().
     */
    private fun dialogButton(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    /** A new install's splash, its login button, and the onboarding that the splash opens. */
    private fun openOnboarding() {
        // The splash is closed by use after the onboarding start has been requested. Its intent
        // stays in the queue for the launch below.
        ActivityScenario.launch(SplashActivity::class.java).use { splash ->
            waitFor("the login controls") { var shown = false; splash.onActivity { shown = it.findViewById<View>(R.id.loginBtn).isShown }; shown }
            splash.onActivity { it.findViewById<View>(R.id.loginBtn).performClick() }
            waitFor("the onboarding") { shadowOf(app).peekNextStartedActivity() != null }
        }
        // nextStartedActivity removes the intent from the queue. Later peeks therefore see only
        // newer starts, such as MainActivity.
        scenario = ActivityScenario.launch(shadowOf(app).nextStartedActivity)
        waitFor("the phone number screen") { shows(R.id.onboardCountryCodeEt) }
    }

    /** Phone number in, on to the code screen. */
    private fun login(phone: String, country: String = "+45") {
        // The backend keys numbers as the calling code digits followed by the number. For example,
        // "+45" and "12345678" become "4512345678" in lastSmsCode.
        type(R.id.onboardCountryCodeEt, country)
        type(R.id.onboardPhoneEt, phone)
        click(R.id.onboardContinueBtn)
        waitFor("the code screen") { shows(R.id.onboardNewSmsBtn) }
    }

    private fun enterCode(code: String) {
        // On the code screen, the code goes into the same field as the phone number,
        // onboardPhoneEt.
        type(R.id.onboardPhoneEt, code)
        click(R.id.onboardContinueBtn)
    }

    private fun waitForMain() {
        // Fails unless the next activity started is MainActivity, and it consumes that intent.
        waitFor("MainActivity") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun newUserLogsInFromTheSplash() {
        openOnboarding()
        assertEquals(Translation.onboarding.enterPhoneTitle, view<TextView>(R.id.onboardTitleTv).text.toString())
        login("12345678")
        assertEquals(Translation.onboarding.smsTitle, view<TextView>(R.id.onboardTitleTv).text.toString())

        // lastSmsCode gives the code the backend sent to that number. The !! fails the test if
        // none was sent.
        enterCode(server.backend.lastSmsCode("4512345678")!!)
        waitForMain()
        val stored = CustomerStorage(app).get()!!
        assertEquals(server.backend.customerId("4512345678"), stored.id)
        assertEquals("12345678", stored.phone)
        // Checked for null here, and checked again after a wrong code in another test.
        assertNotNull(stored.phoneVerified)
        scenario.close()
    }

    @Test
    fun unverifiedLoginResumesAtTheCodeFromTheSplash() {
        openOnboarding()
        login("12345678")
        // Closing after the code screen leaves a login with the code requested but not entered.
        // The next splash then sends the user back to OnboardingActivity at the code screen.
        scenario.close()
        ActivityScenario.launch(SplashActivity::class.java).use {
            waitFor("the deep link") { shadowOf(app).peekNextStartedActivity() != null }
        }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, next.component?.className)
        scenario = ActivityScenario.launch(next)
        waitFor("the code screen") { shows(R.id.onboardNewSmsBtn) }
        enterCode(server.backend.lastSmsCode("4512345678")!!)
        waitForMain()
        scenario.close()
    }

    @Test
    fun emptyNumberForeignNumberAndWrongCodeShowTheirErrors() {
        openOnboarding()
        click(R.id.onboardContinueBtn)
        // An empty number is refused at once, on the TextInputLayout, with no wait.
        assertEquals(Translation.onboarding.invalidShort, view<TextInputLayout>(R.id.onboardPhoneTil).error)

        // A +46 number gets a dialog rather than a field error. The dialog must be dismissed
        // before the valid login below.
        type(R.id.onboardCountryCodeEt, "+46")
        type(R.id.onboardPhoneEt, "12345678")
        click(R.id.onboardContinueBtn)
        waitFor("the foreign phone error") { dialog() != null }
        assertEquals(Translation.error.loginErrorForeignPhone, dialog()!!.second)
        dialogButton(R.id.genericPositiveBtn)

        login("12345678")
        enterCode("0000") // codes never start with 0
        waitFor("the wrong code dialog") { dialog()?.first == Translation.onboarding.smsWrongTitle }
        assertEquals(Translation.onboarding.smsWrongtext, dialog()!!.second)
        dialogButton(R.id.genericPositiveBtn)
        // still unverified, still here
        assertTrue(shows(R.id.onboardNewSmsBtn))
        // Storage already holds the customer once the code has been requested, since get() is not
        // null, but phoneVerified is still null.
        assertEquals(null, CustomerStorage(app).get()!!.phoneVerified)
        assertEquals(null, shadowOf(app).peekNextStartedActivity())
        scenario.close()
    }

    @Test
    fun deletedProfileIsRestoredByEmail() {
        val old = server.backend.addCustomer("87654321", firstName = "Gamle", lastName = "Profil", email = "gammel@example.com")
        // The customer is changed under the backend's lock. Marking it anonymized makes this
        // number's profile the deleted one offered for restore.
        synchronized(server.backend) { server.backend.customers.getValue(old).anonymized = true }

        openOnboarding()
        login("87654321")
        enterCode(server.backend.lastSmsCode("4587654321")!!)
        waitFor("the restore offer") { dialog()?.first == Translation.restoreuserdialog.title }
        dialogButton(R.id.genericPositiveBtn)
        waitFor("the restore screen") { shows(R.id.restoreEmailEt) }

        // An unknown e-mail shows the failure view, and retry goes back to the e-mail field.
        type(R.id.restoreEmailEt, "ukendt@example.com")
        click(R.id.restoreContinueBtn)
        waitFor("the unknown e-mail") { shows(R.id.restoreFailCl) }
        assertEquals(Translation.restoreuser.unknownEmailTitle, view<TextView>(R.id.restoreFailTitleTv).text.toString())
        click(R.id.restoreFailRetryBtn)

        type(R.id.restoreEmailEt, "gammel@example.com")
        click(R.id.restoreContinueBtn)
        waitFor("the restored profile") { shows(R.id.restoreSuccessCl) }
        // After the restore, storage holds the old profile's e-mail and name under the id the
        // backend has for the number.
        val stored = CustomerStorage(app).get()!!
        assertEquals(server.backend.customerId("4587654321"), stored.id)
        assertEquals("gammel@example.com", stored.email)
        assertEquals("Gamle", stored.firstName)

        click(R.id.restoreSuccessBackBtn)
        waitForMain()
        scenario.close()
    }

    @Test
    fun newCodeWithinAMinuteCountsDown() {
        openOnboarding()
        login("11111111")
        click(R.id.onboardNewSmsBtn)
        waitFor("the SMS wait") { dialog() != null }
        // The timeout text has its remaining time put in place of [time], so only the part before
        // the placeholder is compared.
        assertTrue(dialog()!!.second.startsWith(Translation.error.loginError403SmsTimeout.substringBefore("[time]")))
        dialogButton(R.id.genericPositiveBtn)
        assertTrue(shows(R.id.onboardSmsTimeOutTv))
        assertFalse(view<View>(R.id.onboardNewSmsBtn).isEnabled)
        val first = view<TextView>(R.id.onboardSmsTimeOutTv).text.toString()
        // The text must change while the test waits, which shows the countdown is running.
        waitFor("the countdown") { view<TextView>(R.id.onboardSmsTimeOutTv).text.toString() != first }
        scenario.close()
    }

    @Test
    fun repeatedLoginsFromOneInstallationNeedACaptcha() {
        openOnboarding()
        // Each login asks for a code, and a back press returns to the phone screen. After three
        // such logins, the fourth prompts for a captcha instead.
        for (phone in listOf("11111111", "22222222", "33333333")) {
            login(phone)
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            waitFor("the phone number screen") { shows(R.id.onboardCountryCodeEt) }
        }
        type(R.id.onboardPhoneEt, "44444444")
        click(R.id.onboardContinueBtn)
        waitFor("the captcha prompt") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // No code has been sent for the fourth number before the captcha is answered.
        assertEquals(null, server.backend.lastSmsCode("4544444444"))
        // the prompt's token goes with the same login again, and the server sends the code
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the code screen") { shows(R.id.onboardNewSmsBtn) }
        assertNotNull(server.backend.lastSmsCode("4544444444"))
        scenario.close()
    }

    @Test
    fun aCountryCodeTypedWithDoubleZeroIsSavedAsPlusCode() {
        openOnboarding()
        // The login uses the double zero form of the calling code. The code is still found under
        // "4512345678", which is the same key as "+45".
        login("12345678", country = "0045")
        enterCode(server.backend.lastSmsCode("4512345678")!!)
        waitForMain()
        // "0045" is the same calling code as "+45", not "+0045".
        assertEquals("+45", CustomerStorage(app).get()!!.countryCode)
        scenario.close()
    }
}
