/*
 * Tests the profile's personal information and phone number screens against the backend. After
 * each save, the test checks both the backend's customer record and the customer stored on the
 * device. Dialogs are read through MainScreens.dialog, except the SMS code dialog, which is an
 * AlertDialog and is driven through its own button. The phone tests also check that the stored PIN
 * moves from the old number's key to the new one.
 */
package dk.lanvenor.app.features.main.profile

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.textfield.TextInputLayout
import dk.lanvenor.app.R
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.storage.CustomerStorage
import dk.lanvenor.app.core.data.storage.SharedPreferencesStore
import dk.lanvenor.app.features.main.MainScreens
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.onboarding.OnboardingActivity
import dk.lanvenor.app.testing.BackendRule
import dk.lanvenor.app.testing.signIn
import dk.lanvenor.app.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Personal information and the phone number. */
@RunWith(AndroidJUnit4::class)
class AccountTest {
    @get:Rule
    val server = BackendRule()

    private val screens = MainScreens()
    /**
     * Reads the backend's record of the customer under its lock, so values written by the server
     * thread are seen.
     */
    private fun customer(id: String) = synchronized(server.backend) { server.backend.customers.getValue(id) }

    private fun openUserInfo() {
        screens.start().openProfile()
        screens.click(R.id.yourInfoBtn)
        screens.waitForScreen(R.id.userInfoFragment, R.id.cardInfoSaveBtn)
        // The fields fill in after the screen opens, so the first name is waited for before
        // anything is typed.
        waitFor("the customer's details") { screens.text(R.id.cardInfoFirstnameEt).isNotEmpty() }
    }

    @Test
    fun editsNameAndEmail() {
        val id = signIn(server.backend, firstName = "Test", email = "test@example.com")
        openUserInfo()
        assertEquals("test@example.com", screens.text(R.id.cardInfoEmailEt))
        screens.type(R.id.cardInfoFirstnameEt, "Tina")
        screens.type(R.id.cardInfoEmailEt, "tina@example.com")
        screens.click(R.id.cardInfoSaveBtn)
        // a changed e-mail is confirmed first, and the server then asks to confirm it by mail
        assertEquals(Translation.userinfofields.emailChangedWarningTitle, screens.dialog()?.first)
        // The positive button accepts the warning about changing the e-mail and sends the save.
        screens.dialogButton(R.id.genericPositiveBtn)
        waitFor("the confirmation notice") { screens.dialog()?.first == Translation.userinfofields.emailChangedAlertTitle }
        assertEquals("Tina", customer(id).firstName)
        assertEquals("tina@example.com", customer(id).email)
        // The device copy of the customer takes the new e-mail as well.
        assertEquals("tina@example.com", CustomerStorage(screens.app).get()!!.email)
        screens.dialogButton(R.id.genericPositiveBtn)
        screens.waitForScreen(R.id.profileFragment, R.id.yourInfoBtn)
    }

    @Test
    fun anInvalidEmailIsRefusedAndAnEarlierProfileCanBeRestored() {
        // a deleted profile of this number had the e-mail old@example.com
        val old = server.backend.addCustomer("12345678", email = "old@example.com")
        // The earlier profile is kept at the backend but marked anonymized, standing for a deleted
        // profile with this number.
        synchronized(server.backend) { server.backend.customers.getValue(old).anonymized = true }
        val id = signIn(server.backend, email = "")
        openUserInfo()

        screens.type(R.id.cardInfoEmailEt, "tina@")
        screens.click(R.id.cardInfoSaveBtn)
        // A malformed address is refused in the form: the field shows an error, no dialog opens
        // and the backend's e-mail stays empty.
        assertEquals(Translation.receipt.badEmail, screens.view<TextInputLayout>(R.id.cardInfoEmailTil).error)
        assertNull(screens.dialog())
        // orEmpty treats a null e-mail the same as an empty one.
        assertEquals("", customer(id).email.orEmpty())

        // the server answers 412: the earlier profile may be restored, in the onboarding
        screens.type(R.id.cardInfoEmailEt, "old@example.com")
        // This address belongs to the anonymized profile, so saving it leads to the restore
        // question.
        screens.click(R.id.cardInfoSaveBtn)
        waitFor("the restore question") { screens.dialog()?.first == Translation.restoreuserdialog.title }
        assertEquals(Translation.restoreuserdialog.messageEmail, screens.dialog()!!.second)
        screens.dialogButton(R.id.genericPositiveBtn)
        waitFor("the restore screen") { shadowOf(screens.app).peekNextStartedActivity() != null }
        // Accepting opens the onboarding to restore the earlier profile.
        assertEquals(OnboardingActivity::class.java.name, shadowOf(screens.app).nextStartedActivity.component?.className)
    }

    private fun openChangePhone() {
        screens.start().openProfile()
        // The profile button shows the current number once the customer has loaded.
        waitFor("the phone number") { screens.text(R.id.profilePhoneBtn).contains("12345678") }
        screens.click(R.id.profilePhoneBtn)
        screens.waitForScreen(R.id.changePhoneFragment, R.id.changePhonePhoneEt)
        waitFor("the current number") { screens.text(R.id.changePhonePhoneEt) == "12345678" }
    }

    /** The SMS code dialog: the code typed and confirmed. */
    private fun enterCode(code: String) {
        // The code dialog is an AlertDialog, not the app's titled dialog, so it is found by type.
        waitFor("the code dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The AlertDialog lookup returns a nullable view, hence the !!.
        dialog.findViewById<EditText>(R.id.changePhoneCodeEt)!!.setText(code)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun changesPhoneNumberWithAnSmsCodeAndThePinCodeFollows() {
        val id = signIn(server.backend, phone = "12345678")
        val prefs = SharedPrefsRepository(SharedPreferencesStore(screens.app))
        // The PIN is stored under the current number. The test later checks that it follows the
        // number.
        prefs.setEncryptedPin("12345678", "stored-pin")
        openChangePhone()
        // The current number shows as confirmed.
        assertTrue(screens.shows(R.id.changePhoneConfirmLl))
        // an invalid number is neither confirmed nor sent, and the field says so
        screens.type(R.id.changePhonePhoneEt, "123 45")
        waitFor("the field's error") { screens.view<TextInputLayout>(R.id.changePhonePhoneTil).error == Translation.onboarding.invalidShort }
        // Neither the confirmed state nor the send button is shown for an invalid number.
        assertFalse(screens.shows(R.id.changePhoneConfirmLl) || screens.shows(R.id.changePhoneConfirmBtn))

        screens.type(R.id.changePhonePhoneEt, "87654321")
        waitFor("the send button") { screens.shows(R.id.changePhoneConfirmBtn) }
        screens.click(R.id.changePhoneConfirmBtn)
        // The pending phone change is stored on the device before any code is entered.
        waitFor("the pending change") { CustomerStorage(screens.app).get()?.phoneChange != null }
        // The code is the last one the backend sent to the new number, looked up in the form the
        // backend records numbers.
        enterCode(server.backend.lastSmsCode("4587654321")!!)

        waitFor("the new number") { customer(id).phone == "87654321" && CustomerStorage(screens.app).get()?.phone == "87654321" }
        waitFor("the number shown confirmed") { screens.shows(R.id.changePhoneConfirmLl) }
        // After the change, the PIN is found under the new number, and the old number's entry is
        // empty.
        assertEquals("stored-pin", prefs.getEncryptedPin("87654321"))
        assertTrue(prefs.getEncryptedPin("12345678").isNullOrEmpty())
    }

    @Test
    fun aWrongSmsCodeLeavesTheNumber() {
        val id = signIn(server.backend, phone = "12345678")
        openChangePhone()
        screens.type(R.id.changePhonePhoneEt, "87654321")
        waitFor("the send button") { screens.shows(R.id.changePhoneConfirmBtn) }
        screens.click(R.id.changePhoneConfirmBtn)
        enterCode("0000") // codes never start with 0
        waitFor("the wrong code notice") { screens.dialog()?.first == Translation.onboarding.smsWrongTitle }
        assertEquals(Translation.onboarding.smsWrongtext, screens.dialog()!!.second)
        // After a wrong code, both the backend and the device keep the old number.
        assertEquals("12345678", customer(id).phone)
        assertEquals("12345678", CustomerStorage(screens.app).get()!!.phone)
    }
}
