/*
 * Robolectric tests drive the profile screens against a stub backend started by BackendRule. Each
 * test signs a customer in, starts MainScreens, opens the profile and taps through to one setting.
 * It then checks the screens and what the app left behind: shared preferences, the backend's
 * customer record and the customer saved on the device. Network calls, navigation and activity
 * restarts finish after the tap returns, so the tests use waitFor to poll for each expected state
 * before asserting. The debug clock test resets DotTime in a finally block, so a failed assertion
 * can't leave the app's time moved for later tests.
 */
package dk.lanvenor.app.features.main.profile

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import dk.lanvenor.app.R
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.storage.CustomerStorage
import dk.lanvenor.app.core.data.storage.SharedPreferencesStore
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.features.departureboards.createBoard
import dk.lanvenor.app.features.main.MainScreens
import dk.lanvenor.app.features.main.purchase.descendants
import dk.lanvenor.app.features.main.purchase.texts
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.WebPaymentFragment
import dk.lanvenor.app.features.splash.SplashActivity
import dk.lanvenor.app.testing.BackendRule
import dk.lanvenor.app.testing.signIn
import dk.lanvenor.app.testing.waitFor
import dk.taltaren.nstack.kotlin.NStack
import java.io.File
import java.time.Duration
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowFingerprintManager

/** The profile hub and its settings. */
@RunWith(AndroidJUnit4::class)
class ProfileTest {
    /**
     * The stub backend each test talks to; tests seed customers, cards and boards through
     * server.backend and read its records back from it.
     */
    @get:Rule
    val server = BackendRule()

    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own
     * MainScreens.
     */
    private val screens = MainScreens()
    /**
     * A getter rather than a stored value, so a new repository over the app's shared preferences
     * is built on every access.
     */
    private val prefs get() = SharedPrefsRepository(SharedPreferencesStore(screens.app))
    /**
     * Reads the record while holding the backend's lock, since the stub answers the app's requests
     * on other threads; getValue throws if the id has no record.
     */
    private fun customer(id: String) = synchronized(server.backend) { server.backend.customers.getValue(id) }
    /**
     * runCatching turns any exception from reading into null, so an unreadable stored customer
     * looks the same as none.
     */
    private fun stored() = runCatching { CustomerStorage(screens.app).get() }.getOrNull()
    /**
     * Advances Robolectric's main looper by the given milliseconds, running the delayed posts that
     * fall due in that span.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun logsOut() {
        val id = signIn(server.backend)
        // Gives the customer a departure board, so logging out has a board file on the device to
        // remove.
        createBoard(id)
        // The board configs file: its presence shows the board reached the device, and its absence
        // after logout shows it was cleared.
        val boards = File(screens.app.filesDir, "departure_board_configs.json")
        screens.start().openProfile()
        waitFor("her board on the device") { boards.exists() }
        screens.click(R.id.logoutBtn)
        // The logout button only asks first; the first element of the shown dialog is its title.
        assertEquals(Translation.logoutwarningdialog.title, screens.dialog()?.first)
        // A thread-safe list, because the backend's log callback runs on server threads while the
        // test reads the list.
        val lookups = CopyOnWriteArrayList<String>()
        // Installed before confirming, so every board lookup made after logout is recorded.
        server.backend.log = { if ("GET /departureboards/users/" in it) lookups += it }
        screens.dialogButton(R.id.genericPositiveBtn)
        // Confirming restarts the app: wait until a started activity is queued, then take it off
        // the queue.
        waitFor("the restart") { shadowOf(screens.app).peekNextStartedActivity() != null }
        val restart = shadowOf(screens.app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component?.className)
        // CLEAR_TASK means the splash screen replaces the old back stack instead of being stacked
        // on it.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertNull(stored())
        // My DOT, still open, looks its boards up again once they're cleared: not with her id
        waitFor("the boards looked up again") { lookups.isNotEmpty() }
        assertEquals(emptyList<String>(), lookups.filter { id in it })
        assertFalse(boards.exists())
    }

    @Test
    fun aCardAddedOnTheCheckoutPageIsListed() {
        val id = signIn(server.backend)
        screens.start().openProfile()
        screens.click(R.id.profileCardsBtn)
        screens.waitForScreen(R.id.creditcardsFragment, R.id.creditRv)
        waitFor("the add row") { screens.shows(R.id.swipeCardTsb) }
        screens.click(R.id.swipeCardTsb)
        screens.waitForScreen(R.id.pincodeFragment, R.id.pinKeypadGl)
        // Collects the keypad's TextView keys, so each digit can be typed by clicking the key
        // whose text matches it.
        val keys = screens.view<View>(R.id.pinKeypadGl).descendants().filterIsInstance<TextView>()
        "12341234".forEach { digit -> keys.first { it.text.toString() == digit.toString() }.performClick() }
        screens.waitForScreen(R.id.webPaymentFragment, R.id.webWv)
        // the checkout page saves the card, then goes to its accept address
        server.backend.addCard(id, lastDigits = "1111")
        val web = screens.view<WebView>(R.id.webWv)
        // Calls the WebViewClient directly with the accept URL, as a finished page load would,
        // which sends the app back to the card list.
        shadowOf(web).webViewClient.onPageFinished(web, WebPaymentFragment.ACCEPT_URL)
        screens.waitForScreen(R.id.creditcardsFragment, R.id.creditRv)
        // The list masks card numbers, so only the last four digits appear after the xxxx groups.
        waitFor("the new card listed") { screens.view<View>(R.id.creditRv).texts().any { it.endsWith("xxxx-xxxx-xxxx-1111") } }
    }

    @Test
    fun changesTheLanguage() {
        signIn(server.backend)
        screens.start().openProfile()
        screens.click(R.id.languageBtn)
        screens.waitForScreen(R.id.languageFragment, R.id.languageRg)
        choose("English")
        // Choosing English sets NStack to English with the GB country, and the same two parts are
        // stored in preferences.
        assertEquals(Locale("en", "GB"), NStack.language)
        assertEquals("en", prefs.language)
        assertEquals("GB", prefs.country)
        assertTrue(language("English").isChecked)
        // the screens, made again, show the texts that NStack fetched in the new language
        assertEquals("Language", screens.view<Toolbar>(R.id.languageTb).title)
        // Back to the profile, which also reads its texts in the new language.
        screens.activity().onBackPressedDispatcher.onBackPressed()
        screens.waitForScreen(R.id.profileFragment, R.id.logoutBtn)
        assertEquals("Log out", screens.text(R.id.logoutBtn))

        // and back to Danish, the texts as they were
        screens.click(R.id.languageBtn)
        screens.waitForScreen(R.id.languageFragment, R.id.languageRg)
        choose("Dansk")
        assertEquals("Sprog", screens.view<Toolbar>(R.id.languageTb).title)
        // Checks the translation object itself is back in Danish, not only the toolbar.
        assertEquals("Log ud", Translation.profile.logoutBtn)
    }

    /**
     * Finds the radio button whose text equals the name among the group's direct children. single
     * throws when none or several match, and the cast throws if a child isn't a RadioButton.
     */
    private fun language(name: String) = screens.view<ViewGroup>(R.id.languageRg).let { group ->
        (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.single { it.text == name }
    }

    /** Chooses the language; NStack has it, and the screens are made again to read their texts in it. */
    private fun choose(name: String) {
        // Kept to compare by identity: a different activity instance shows that the recreation
        // happened.
        val before = screens.activity()
        language(name).performClick()
        waitFor("the activity made again") { screens.activity() !== before }
        // The recreated activity brings the language screen back; wait for it before the caller
        // reads its views.
        screens.waitForScreen(R.id.languageFragment, R.id.languageRg)
    }

    @Test
    fun togglesPermissions() {
        val id = signIn(server.backend)
        // Tells the shadow fingerprint manager that hardware is present, so the permissions screen
        // shows its biometric row.
        Shadow.extract<ShadowFingerprintManager>(screens.app.getSystemService(FingerprintManager::class.java)).setIsHardwareDetected(true)
        screens.start().openProfile()
        screens.click(R.id.permissionsBtn)
        screens.waitForScreen(R.id.permissionFragment, R.id.receiptTb)

        assertTrue(screens.shows(R.id.biometricLl))
        screens.click(R.id.fingerPrintTb)
        // The fingerprint choice is checked without waiting, so it reaches preferences before the
        // click returns, with no backend call involved.
        assertEquals(true, prefs.useFingerPrint)

        // The screen loads the customer as it opens; a tap before that answer would be overwritten by it.
        val permissions = screens.activity().supportFragmentManager.findFragmentById(R.id.main_nav_container)!!.childFragmentManager.fragments.first()
        val viewModel = ViewModelProvider(permissions)[PermissionViewModel::class.java]
        waitFor("the customer shown") { viewModel.customerFlow.value != null }
        screens.click(R.id.receiptTb)
        // The receipts tap goes to the backend; wait for its record to change before looking at
        // the toggle.
        waitFor("e-mail receipts on at the backend") { customer(id).receipts }
        // Wait for the screen to show the backend's answer before the second tap, which should
        // turn receipts off again.
        waitFor("the answer shown") { screens.view<CompoundButton>(R.id.receiptTb).let { it.isEnabled && it.isChecked } }
        screens.click(R.id.receiptTb)
        waitFor("e-mail receipts off at the backend") { !customer(id).receipts }
    }

    @Test
    fun receiptsByEmailAskForAnAddressFirst() {
        val id = signIn(server.backend, email = "")
        screens.start().openProfile()
        screens.click(R.id.permissionsBtn)
        screens.waitForScreen(R.id.permissionFragment, R.id.receiptTb)
        screens.click(R.id.receiptTb)
        // With no address on file, the receipt toggle opens the user info screen instead of
        // turning receipts on.
        screens.waitForScreen(R.id.userInfoFragment, R.id.cardInfoEmailEt)
        screens.type(R.id.cardInfoEmailEt, "tina@example.com")
        screens.click(R.id.cardInfoSaveBtn)
        // Saving the address shows a notice that confirms the change; its positive button leads
        // back to the permissions.
        waitFor("the confirmation notice") { screens.dialog()?.first == Translation.userinfofields.emailChangedAlertTitle }
        screens.dialogButton(R.id.genericPositiveBtn)
        // back at the permissions with the address given, receipts turn on
        screens.waitForScreen(R.id.permissionFragment, R.id.receiptTb)
        assertEquals("tina@example.com", customer(id).email)
        // The toggle comes back off: giving an address doesn't turn receipts on by itself.
        waitFor("the toggle, off") { screens.view<CompoundButton>(R.id.receiptTb).let { it.isEnabled && !it.isChecked } }
        screens.click(R.id.receiptTb)
        waitFor("e-mail receipts on at the backend") { customer(id).receipts }
    }

    @Test
    fun debugClockTravelsAndComesBack() {
        signIn(server.backend)
        screens.start().openProfile()
        screens.click(R.id.debugBtn)
        screens.waitForScreen(R.id.debugFragment, R.id.debugDateTlb)
        // Ten days ahead, so the date itself differs from today, not just the time.
        val target = DateTime.now().plusDays(10)
        try {
            screens.click(R.id.debugDateTlb)
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            // DatePicker months start at 0 while Joda's monthOfYear starts at 1: March is 3 in
            // Joda and 2 here.
            picker.updateDate(target.year, target.monthOfYear - 1, target.dayOfMonth)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitFor("the app's clock moved") { DotTime.nowDateTime().toLocalDate() == target.toLocalDate() }
            // The debug row's text ends with the chosen date in yyyy-MM-dd form.
            assertTrue(screens.text(R.id.debugDateTlb).endsWith(target.toString("yyyy-MM-dd")))

            screens.click(R.id.debugTimeResetBtn)
            // The reset button brings DotTime back to the device's date.
            waitFor("the real time") { DotTime.nowDateTime().toLocalDate() == DateTime.now().toLocalDate() }
        } finally {
            DotTime.timeTravel(null)
        }
    }

    @Test
    fun deletesTheProfileAndTheAppRestarts() {
        val id = signIn(server.backend)
        screens.start().openProfile()
        screens.click(R.id.deleteUserBtn)
        screens.waitForScreen(R.id.deleteProfileFragment, R.id.deleteBtn)
        screens.click(R.id.deleteBtn)
        // The title is compared with the trimmed translation, since the dialog shows it without
        // surrounding whitespace.
        assertEquals(Translation.deleteProfile.dialogTitle.trim(), screens.dialog()?.first)
        screens.dialogButton(R.id.genericPositiveBtn)

        // The backend marks the customer anonymized instead of removing the record, so
        // customer(id) still finds it.
        waitFor("the deletion at the backend") { customer(id).anonymized }
        waitFor("the device forgetting the customer") { stored() == null }
        idleFor(1300) // the success screen follows after a pause
        screens.waitForScreen(R.id.deleteProfileSuccessFragment, R.id.successTv)
        assertEquals(Translation.deleteProfile.confirmation, screens.text(R.id.successTv))

        // A tap restarts the app at its launcher. The screen ends the process when it pauses
        // (exitProcess), so this test leaves the activity as it is and checks the restart intent.
        screens.view<View>(R.id.successTv).rootView.findViewById<View>(R.id.successCl).let { (it.parent as View).performClick() }
        // Lets the delayed work run so the restart intent is queued before it is read.
        idleFor(1200)
        val restart = shadowOf(screens.app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component?.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun aFailedDeletionSaysSo() {
        val id = signIn(server.backend)
        screens.start().openProfile()
        screens.click(R.id.deleteUserBtn)
        screens.waitForScreen(R.id.deleteProfileFragment, R.id.deleteBtn)
        // With the backend stopped, the deletion request fails.
        server.backend.stop()
        screens.click(R.id.deleteBtn)
        screens.dialogButton(R.id.genericPositiveBtn)
        waitFor("the error") { screens.dialog()?.first == Translation.deleteProfile.errorTitle }
        assertEquals(Translation.deleteProfile.errorMessage, screens.dialog()!!.second)
        // After the failed deletion the device still holds the same signed-in customer.
        assertEquals(id, stored()?.id)
    }
}
