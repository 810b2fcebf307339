/*
 * Tests the feedback path from the landing's rating prompt. A stored purchase count of three makes
 * the prompt appear at start, its negative button opens the feedback form, and the text typed into
 * the Compose form reaches the backend together with the customer's id. MainScreens boots the app
 * and drives the classic views, and the Compose rule queries the form's nodes.
 */
package dk.lanvenor.app.features.main.feedback

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import dk.lanvenor.app.R
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.storage.SharedPreferencesStore
import dk.lanvenor.app.features.main.MainScreens
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.testing.BackendRule
import dk.lanvenor.app.testing.signIn
import dk.lanvenor.app.testing.waitFor
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class FeedBackTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Created with the test instance, so each test gets fresh helpers on the same application.
     */
    private val screens = MainScreens()

    /** After three purchases the landing asks for a rating; "not good" leads to the feedback form. */
    private fun openFeedbackFromTheRatingPrompt() {
        // The count is stored before the app starts, so the landing finds it when it decides
        // whether to ask for a rating.
        SharedPrefsRepository(SharedPreferencesStore(screens.app)).purchaseCount = 3
        // dismiss = false keeps the rating prompt open; otherwise dismissDialogs would close it.
        screens.start(dismiss = false)
        waitFor("the rating prompt") { screens.dialog()?.first == Translation.rateprompt.title }
        screens.dialogButton(R.id.genericNegativeBtn)
        waitFor("the feedback form") { screens.destination() == R.id.feedBackFragment }
    }

    @Test
    fun sendsFeedback() {
        val customerId = signIn(server.backend)
        openFeedbackFromTheRatingPrompt()

        compose.onNodeWithText(Translation.userfeedbackinput.placeholder).performTextInput("Billetten kunne ikke vises offline")
        compose.onNodeWithText(Translation.userfeedbackinput.sendFeedbackButton).performClick()
        // The backend's feedback list is read under its lock, the same lock this test takes on
        // every read.
        waitFor("the feedback at the backend") { synchronized(server.backend) { server.backend.feedback.isNotEmpty() } }
        val sent = synchronized(server.backend) { server.backend.feedback.single().jsonObject }
        assertEquals("Billetten kunne ikke vises offline", sent["message"]!!.jsonPrimitive.content)
        assertEquals(customerId, sent["appUserId"]!!.jsonPrimitive.content)
        // Sending feedback from the "not good" path also marks the customer as having rated.
        assertTrue(SharedPrefsRepository(SharedPreferencesStore(screens.app)).hasRated)

        compose.onNodeWithText(Translation.userfeedbackinput.backToHome).performClick()
        waitFor("the landing") { screens.destination() == R.id.landingFragment }
    }
}
