/*
 * Tests the payment steps reached from quick buy in MainActivity: the method selector, the PIN
 * code for saved cards, and the web checkout. The private extensions on
 * ActivityScenario<MainActivity> chain together. quickBuyReadyToPay opens quick buy, ticks the
 * terms and waits for pay. pay also clicks the button, and awaitTicketViewer consumes the
 * TicketActivity intent the app starts after an order. PincodeFragment.enter taps the keypad, and
 * message idles the main looper before it reads the prompt. Cards, orders and order states are
 * checked directly in the backend.
 */
package dk.lanvenor.app.features.payment

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.GridLayout
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.button.MaterialButton
import dk.lanvenor.app.R
import dk.lanvenor.app.features.main.MainActivity
import dk.lanvenor.app.features.main.purchase.app
import dk.lanvenor.app.features.main.purchase.await
import dk.lanvenor.app.features.main.purchase.clickDialogButton
import dk.lanvenor.app.features.main.purchase.closeDialogs
import dk.lanvenor.app.features.main.purchase.descendants
import dk.lanvenor.app.features.main.purchase.fastpurchase.FastConfigFragment
import dk.lanvenor.app.features.main.purchase.finishCheckout
import dk.lanvenor.app.features.main.purchase.openDialogTexts
import dk.lanvenor.app.features.main.purchase.openFromMenu
import dk.lanvenor.app.features.main.purchase.setLocation
import dk.lanvenor.app.features.main.purchase.settle
import dk.lanvenor.app.features.main.purchase.startMain
import dk.lanvenor.app.features.main.purchase.texts
import dk.lanvenor.app.features.main.purchase.v
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.ticketviewer.TicketActivity
import dk.lanvenor.app.testing.BackendRule
import dk.lanvenor.app.testing.setPaid
import dk.lanvenor.app.testing.printUncaughtExceptions
import dk.lanvenor.app.testing.signIn
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The payment selector, the PIN code in front of saved cards, the card checkout page. */
@RunWith(AndroidJUnit4::class)
class PaymentTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = printUncaughtExceptions()

    @Test
    fun savedCardIsChosenThenPinIsDefinedAndLaterRequired() {
        val customerId = signIn(server.backend)
        // addCard returns the card's id, which is compared with the CreditCard id in the first
        // order.
        val cardId = server.backend.addCard(customerId, lastDigits = "4242", type = "visa")
        // Declared outside use, so that the intent can be launched after MainActivity has closed.
        val firstViewer: Intent
        // Every quick buy in this class sets the same location before the main screen starts.
        setLocation(55.683311, 12.571430)
        startMain().use { main ->
            main.quickBuyReadyToPay()
            val method = main.await<FastConfigFragment>().v<TextView>(R.id.paymentMethodBtn)
            // The method button shows the card label on one line and the masked number ending in
            // the added digits on the next.
            settle("the saved card preselected") { method.text.toString() == "${Translation.paymentoptions.visa}\nxxxx-xxxx-xxxx-4242" }

            // the selector lists the saved card and the other methods; choosing returns to the purchase
            method.performClick()
            val types = main.await<PaymentTypesFragment>()
            val items = types.v<View>(R.id.itemsLl)
            // The test waits for at least five entries, but the check expects six. Only each
            // entry's first line is compared, so the card's masked number is ignored.
            settle("the payment methods") { items.texts().size >= 5 }
            val labels = items.texts().map { it.lineSequence().first() }
            assertEquals(
                listOf(Translation.paymentoptions.allPaymentMethods, Translation.paymentoptions.visa, Translation.paymentoptions.mobilePay,
                    Translation.paymentoptions.googlePay, Translation.paymentoptions.unsavedCard, Translation.paymentoptions.addNewCard),
                labels
            )
            // Clicks the first text that starts with the card label, which is the saved card
            // rather than the heading.
            items.descendants().filterIsInstance<TextView>().first { it.text.startsWith(Translation.paymentoptions.visa) }.performClick()
            main.await<FastConfigFragment>()

            // first payment with the card: a PIN code is defined (entered twice)
            main.pay()
            // With no code defined yet, the fragment first asks for a code and then asks for it
            // again.
            var pin = main.await<PincodeFragment>()
            assertEquals(Translation.pincode.enterPinCodeLabel, pin.message())
            pin.enter("1234")
            assertEquals(Translation.pincode.reEnterPinCodeLabel, pin.message())
            pin.enter("1234")
            // The order id travels as the viewer intent's "order" extra.
            firstViewer = main.awaitTicketViewer()
            val firstOrder = firstViewer.getStringExtra("order")!!
            val order = server.backend.orderJson(firstOrder)
            assertEquals(cardId, order["CreditCard"]!!.jsonObject["id"]!!.jsonPrimitive.content)
            assertEquals("unpaid: the billing stand-in", 0, order["OrderStatus"]!!.jsonObject["State"]!!.jsonPrimitive.int)

            // the next payment asks for the code: a wrong one is refused, the right one pays
            main.pay()
            pin = main.await<PincodeFragment>()
            assertEquals(Translation.pincode.verifyCodeLabel, pin.message())
            // A wrong code is refused before any order is made: the customer still has only the
            // first order.
            pin.enter("9999")
            assertEquals(Translation.pincode.failedPinCodeLabel, pin.message())
            assertEquals(1, server.backend.orderIds(customerId).size)
            // The failure leaves a dialog that must be closed before the keypad is used again.
            clickDialogButton(Translation.defaultSection.ok)
            pin.enter("1234")
            val secondOrder = main.awaitTicketViewer().getStringExtra("order")!!
            // The right code places exactly one more order.
            assertEquals(listOf(firstOrder, secondOrder).toSet(), server.backend.orderIds(customerId).toSet())
        }
        // The viewer the payment opened finds the order unpaid and offers to wait for it.
        ActivityScenario.launch<TicketActivity>(firstViewer).use {
            settle("the offer to wait") { Translation.error.orderTimeoutTitle in openDialogTexts() }
        }
    }

    @Test
    fun pinRules() {
        val customerId = signIn(server.backend)
        server.backend.addCard(customerId)
        setLocation(55.683311, 12.571430)
        startMain().use { main ->
            var pin = main.payWithTheSavedCard()
            // the confirmation must repeat the code
            pin.enter("1234")
            pin.enter("4321")
            assertEquals(Translation.pincode.notSamePinCodeLabel, pin.message())
            clickDialogButton(Translation.defaultSection.ok)
            pin.enter("1234")
            pin.enter("1234")
            main.awaitTicketViewer()

            // wrong codes are counted: the 4th warns, the 5th resets the code and deletes the saved cards
            main.pay()
            pin = main.await<PincodeFragment>()
            // Each refused entry leaves a dialog, and it is closed before the next digits are
            // tapped.
            repeat(3) {
                pin.enter("0000")
                clickDialogButton(Translation.defaultSection.ok)
            }
            pin.enter("0000")
            settle("the warning") { Translation.pincode.wrongPinAlertInfo in openDialogTexts() }
            closeDialogs(Translation.defaultSection.ok)
            pin.enter("0000")
            settle("the reset") { Translation.pincode.codeResetAlertInfo in openDialogTexts() }
            // The deletion reaches the backend asynchronously, so the test polls the customer's
            // cards.
            settle("the cards deleted") { server.backend.customers.getValue(customerId).cards.isEmpty() }
            closeDialogs(Translation.defaultSection.ok)
            val method = main.await<FastConfigFragment>().v<TextView>(R.id.paymentMethodBtn)
            settle("no saved card left") { method.text.toString() == Translation.paymentoptions.unsavedCard }
            // None of the wrong entries placed an order, so only the first order exists.
            assertEquals(1, server.backend.orderIds(customerId).size)
        }
    }

    @Test
    fun forgottenCodeDeletesTheCardsAndThePaymentStops() {
        val customerId = signIn(server.backend)
        server.backend.addCard(customerId)
        setLocation(55.683311, 12.571430)
        startMain().use { main ->
            var pin = main.payWithTheSavedCard()
            pin.enter("1234")
            pin.enter("1234")
            main.awaitTicketViewer()

            // "Glemt kode" deletes the cards; the new code then pays with none of them
            main.pay()
            pin = main.await<PincodeFragment>()
            pin.v<View>(R.id.pinForgotBtn).performClick()
            // The forgot button asks for confirmation, and invalidateButton confirms it.
            clickDialogButton(Translation.pincode.invalidateButton)
            settle("the cards deleted") { server.backend.customers.getValue(customerId).cards.isEmpty() }
            settle("a new code asked for") { pin.message() == Translation.pincode.enterPinCodeLabel }
            pin.enter("5678")
            pin.enter("5678")
            val method = main.await<FastConfigFragment>().v<TextView>(R.id.paymentMethodBtn)
            // Both conditions must hold before the test goes on, so that no load is still running.
            // Idling the looper then flushes any pending error dialog before the check below.
            settle("no saved card left, nothing loading") { method.text.toString() == Translation.paymentoptions.unsavedCard && main.await<FastConfigFragment>().v<View>(R.id.paymentPayBtn).isEnabled }
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertFalse(openDialogTexts().toString(), Translation.error.errorTitle in openDialogTexts())
            // Defining the new code returns to quick buy without placing a second order.
            assertEquals(1, server.backend.orderIds(customerId).size)
        }
    }

    @Test
    fun newCardIsAddedOnTheCheckoutPageBehindTheCode() {
        signIn(server.backend)
        setLocation(55.683311, 12.571430)
        startMain().use { main ->
            main.quickBuyReadyToPay()
            main.await<FastConfigFragment>().v<View>(R.id.paymentMethodBtn).performClick()
            val items = main.await<PaymentTypesFragment>().v<View>(R.id.itemsLl)
            settle("the payment methods") { Translation.paymentoptions.addNewCard in items.texts() }
            // Adding a new card also goes through the PIN code, which is defined here with two
            // entries.
            items.descendants().filterIsInstance<TextView>().first { it.text.toString() == Translation.paymentoptions.addNewCard }.performClick()
            val pin = main.await<PincodeFragment>()
            pin.enter("1234")
            pin.enter("1234")
            val checkout = main.await<WebPaymentFragment>()
            // The checkout is opened in add card mode, and the web view loads the card checkout
            // path.
            assertTrue(WebPaymentFragmentArgs.fromBundle(checkout.requireArguments()).addCard)
            assertTrue(shadowOf(checkout.v<WebView>(R.id.webWv)).lastLoadedUrl.contains("stub/checkout/card/"))
        }
    }

    @Test
    fun checkoutShowsTheTicketOnlyOncePaid() {
        val customerId = signIn(server.backend)
        val viewer: Intent
        setLocation(55.683311, 12.571430)
        startMain().use { main ->
            main.quickBuyReadyToPay()
            main.pay()
            var checkout = main.await<WebPaymentFragment>()
            val unpaid = server.backend.orderIds(customerId).single()
            // The checkout page's URL ends with the new order's id.
            assertTrue(shadowOf(checkout.v<WebView>(R.id.webWv)).lastLoadedUrl.endsWith(unpaid))
            // the stand-in takes no payment: leaving by its cancel link shows no ticket
            checkout.finishCheckout(WebPaymentFragment.CANCEL_URL)
            main.await<FastConfigFragment>()
            assertNull(shadowOf(app).peekNextStartedActivity())
            assertEquals(0, server.backend.orderJson(unpaid)["OrderStatus"]!!.jsonObject["State"]!!.jsonPrimitive.int)

            main.pay()
            checkout = main.await<WebPaymentFragment>()
            // The second order is found as the set difference from the first.
            val paid = (server.backend.orderIds(customerId) - unpaid).single()
            // The order is marked paid in the backend before the accept URL is followed. Its State
            // then reads 2, and the viewer opens for it.
            server.backend.setPaid(paid)
            checkout.finishCheckout(WebPaymentFragment.ACCEPT_URL)
            viewer = main.awaitTicketViewer()
            assertEquals(paid, viewer.getStringExtra("order"))
            assertEquals(2, server.backend.orderJson(paid)["OrderStatus"]!!.jsonObject["State"]!!.jsonPrimitive.int)
        }
        // The viewer greets the new ticket with the check mark.
        ActivityScenario.launch<TicketActivity>(viewer).use { scenario ->
            settle("the greeting") { var shown = false; scenario.onActivity { shown = it.findViewById<View>(R.id.successCheckLl)!!.isShown }; shown }
        }
    }

    /**
     * pay with click set to false only waits for the enabled button. The caller decides when to
     * click.
     */
    private fun ActivityScenario<MainActivity>.quickBuyReadyToPay() {
        compose.openFromMenu(Translation.ticketshortcutbar.fastPurchaseTitle)
        await<FastConfigFragment>().v<CheckBox>(R.id.fastAcceptTermsCb).performClick()
        pay(click = false)
    }

    /** The pay button of the quick buy screen, once it can be used; clicked unless [click] is false. */
    private fun ActivityScenario<MainActivity>.pay(click: Boolean = true) {
        val button = await<FastConfigFragment>().v<MaterialButton>(R.id.paymentPayBtn)
        settle("pay enabled") { button.isEnabled }
        if (click) button.performClick()
    }

    /** The ticket viewer started for the purchase: the intent that starts it. */
    private fun ActivityScenario<MainActivity>.awaitTicketViewer(): Intent {
        val shadowApp = shadowOf(app)
        // Matches on the class name in TICKET_VIEWER rather than on the class itself.
        settle("the ticket viewer") { shadowApp.peekNextStartedActivity()?.component?.className == TICKET_VIEWER }
        val intent = shadowApp.nextStartedActivity
        // A viewer opened after a purchase must have the purchase animation flag set.
        assertTrue(intent.getBooleanExtra("showPurchaseAnim", false))
        return intent
    }

    private fun PincodeFragment.message(): String {
        // the message follows the entry through the view model's flow
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return v<TextView>(R.id.pinMessageTv).text.toString()
    }

    private fun PincodeFragment.enter(code: String) {
        // The keypad digits are TextViews in the grid. Each character clicks the first key whose
        // text equals it, and a character with no key throws.
        val keys = v<GridLayout>(R.id.pinKeypadGl).descendants().filterIsInstance<TextView>()
        code.forEach { digit -> keys.first { it.text.toString() == digit.toString() }.performClick() }
        // Entry is taken once the fragment is no longer resumed, meaning it has navigated away, or
        // once the dots are back to four empty ones.
        settle("the code taken") { !isResumed || v<TextView>(R.id.pinDotsTv).text.toString() == "○ ○ ○ ○" }
    }

    private companion object {
        /** TicketActivity, the ticket viewer (nav_graph_purchase_flows' ticketViewer). */
        const val TICKET_VIEWER = "dk.lanvenor.app.features.ticketviewer.TicketActivity"
    }

    /** Quick buy with a saved card, up to the PIN code screen. */
    private fun ActivityScenario<MainActivity>.payWithTheSavedCard(): PincodeFragment {
        quickBuyReadyToPay()
        // Waits until the method button mentions 4242 before paying, so the saved card is the one
        // used.
        settle("the saved card") { await<FastConfigFragment>().v<TextView>(R.id.paymentMethodBtn).text.contains("4242") }
        pay()
        return await<PincodeFragment>()
    }
}
