/*
 * Checks the limits a commuter card keeps, each through the main activity against the test
 * backend. The private manualCard helper reaches a config for hand-picked zones, running the menu,
 * manual zone picker and confirm before returning the config fragment. Cards the customer already
 * owns are placed in the backend by cardOwned. The zone test counts picks in the manual picker,
 * and the period test picks end dates and reads the error dialogs. The overlap tests accept the
 * terms to bring up the overlap dialog, and the birthday test opens a Commute20 config to get the
 * age dialog.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.button.MaterialButton
import dk.lanvenor.app.R
import dk.lanvenor.app.features.main.LandingFragment
import dk.lanvenor.app.features.main.MainActivity
import dk.lanvenor.app.features.main.mydot.MyDotFragment
import dk.lanvenor.app.features.main.purchase.await
import dk.lanvenor.app.features.main.purchase.clickDialogButton
import dk.lanvenor.app.features.main.purchase.descendants
import dk.lanvenor.app.features.main.purchase.openDialogTexts
import dk.lanvenor.app.features.main.purchase.openFromMenu
import dk.lanvenor.app.features.main.purchase.pickInDatePicker
import dk.lanvenor.app.features.main.purchase.pickPlaces
import dk.lanvenor.app.features.main.purchase.search.SourceDestPicker
import dk.lanvenor.app.features.main.purchase.settle
import dk.lanvenor.app.features.main.purchase.signInWithProfile
import dk.lanvenor.app.features.main.purchase.startMain
import dk.lanvenor.app.features.main.purchase.v
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.testing.BackendRule
import dk.lanvenor.app.testing.order
import dk.lanvenor.app.testing.printUncaughtExceptions
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The rules of commuter cards: 2 to 8 zones, 30 to 60 days, overlaps with a card one has, turning 16. */
@RunWith(AndroidJUnit4::class)
class CardRulesTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = printUncaughtExceptions()

    @Test
    fun zonesPickedByHandAreTwoToEight() {
        signInWithProfile(server.backend)
        startMain().use { main ->
            compose.openFromMenu(Translation.ticketshortcutbar.cardLabel)
            main.await<SourceDestPicker>().v<View>(R.id.manualZonePickerBtn).performClick()
            val picker = main.await<ManualZonePickerFragment>()
            val warning = picker.v<TextView>(R.id.minZoneWarningTv)
            val confirm = picker.v<View>(R.id.confirmFab)
            // Before any pick, the warning shows the hint and confirm is disabled.
            assertEquals(Translation.manualzonepicker.pickZonesHint, warning.text.toString())
            assertFalse(confirm.isEnabled)

            // With one zone, the warning switches to the two-zone minimum and confirm stays
            // disabled.
            main.pickZones("01")
            settle("the two-zone minimum") { warning.text.startsWith(Translation.manualzonepicker.requiredExtraZoneInfoBar) }
            assertTrue(warning.isShown)
            assertFalse(confirm.isEnabled)

            // Seven more zones make eight. The price line counts eight, the warning hides and
            // confirm enables.
            main.pickZones("02", "03", "04", "44", "43", "42", "41")
            val price = picker.v<TextView>(R.id.zonePriceTv)
            settle("eight zones") { price.text.startsWith("8 ${Translation.manualzonepicker.zonesLabel}") }
            assertFalse(warning.isShown)
            assertTrue(confirm.isEnabled)
            // A ninth zone next to the eight isn't added.
            val ninth = picker.requireView().descendants().filterIsInstance<MaterialButton>().first { it.text.startsWith("40 ") }
            // The click on zone 40 is handled, yet the price line still reads 8 zones and the
            // button isn't checked.
            ninth.performClick()
            settle("the selection looked at again") { price.text.startsWith("8 ") }
            assertFalse(ninth.isChecked)
            // Removing a zone from the middle would split the area: it stays.
            val middle = picker.requireView().descendants().filterIsInstance<MaterialButton>().first { it.text.startsWith("44 ") }
            // Zone 44 sits among the chosen zones, so its button is disabled rather than left to
            // uncheck.
            assertFalse(middle.isEnabled)
        }
    }

    @Test
    fun thePeriodRunsThirtyToSixtyDays() {
        signInWithProfile(server.backend)
        startMain().use { main ->
            val config = main.manualCard("01", "02")
            // Today in Copenhagen, from which the end dates below are counted.
            val start = LocalDate.now(ZoneId.of("Europe/Copenhagen"))
            val end = config.v<TextView>(R.id.endDateTlb)
            val price = config.v<TextView>(R.id.cardConfigMainPriceTv)
            settle("the price of 30 days") { price.text.isNotEmpty() }
            val thirtyDays = price.text.toString()

            end.performClick()
            // Ending on day 10 gives 11 days, below the 30-day minimum.
            pickInDatePicker(start.plusDays(10))
            settle("too short") { openDialogTexts().contains(Translation.cardconfig.dateErrorEndDateToClose) }
            clickDialogButton(Translation.defaultSection.ok)
            end.performClick()
            // Ending on day 70 gives 71 days, above the 60-day maximum.
            pickInDatePicker(start.plusDays(70))
            settle("too long") { openDialogTexts().contains(Translation.cardconfig.dateErrorMaxDuration) }
            clickDialogButton(Translation.defaultSection.ok)
            // Both rejected dates leave the default 30 days in place.
            assertTrue(end.text.contains("30 ${Translation.time.days}"))

            end.performClick()
            // Ending on day 44 gives 45 days counted inclusive, and the price must differ from the
            // 30-day one read earlier.
            pickInDatePicker(start.plusDays(44))
            settle("45 days") { end.text.contains("45 ${Translation.time.days}") }
            settle("the price of 45 days") { price.text.toString() != thirtyDays }
        }
    }

    @Test
    fun aCardOverlappingOneTheCustomerHasIsPointedOut() {
        val customerId = signInWithProfile(server.backend)
        val now = Instant.now()
        // The owned card runs from now for 29 days, so a new card starting today lies over it.
        cardOwned(customerId, now, now.plus(29, ChronoUnit.DAYS))
        startMain().use { main ->
            // with an active card the app opens on My tickets: the Buy tab leads to the purchase menu
            main.await<MyDotFragment>()
            main.onActivity { it.findViewById<View>(R.id.landingBuyTab).performClick() }
            val config = main.manualCard("01", "02")
            settle("the card's price") { config.v<TextView>(R.id.cardConfigMainPriceTv).text.isNotEmpty() }
            val terms = config.v<CheckBox>(R.id.acceptTermsCb)
            // Accepting the terms is what brings up the overlap dialog.
            terms.performClick()
            settle("the overlap") { openDialogTexts().contains(Translation.cardconfig.overlappingTimeTitle) }
            assertTrue(openDialogTexts().contains(Translation.cardconfig.overlappingTimeMsg))
            // Cancelling the dialog unchecks the terms again.
            clickDialogButton(Translation.defaultSection.cancel)
            settle("the terms unaccepted") { !terms.isChecked }
            // the pay button follows the terms through the payment selector's flow
            settle("pay disabled") { !config.v<MaterialButton>(R.id.paymentPayBtn).isEnabled }
        }
    }

    @Test
    fun aNewCardEnclosingACardTheCustomerHasIsPointedOut() {
        val customerId = signInWithProfile(server.backend)
        val now = Instant.now()
        // The owned card runs from day 5 to day 35.
        cardOwned(customerId, now.plus(5, ChronoUnit.DAYS), now.plus(35, ChronoUnit.DAYS))
        startMain().use { main ->
            // the card the customer has is in My tickets before the new one is set up
            main.await<LandingFragment>().v<View>(R.id.landingMyDotTab).performClick()
            settle("the card in My tickets") { compose.onAllNodesWithText(Translation.tickethome.validFromLabel, substring = true).fetchSemanticsNodes().isNotEmpty() }
            main.onActivity { it.findViewById<View>(R.id.landingBuyTab).performClick() }
            val config = main.manualCard("01", "02")
            // 60 days from today: the card the customer has lies wholly inside the new one
            config.v<TextView>(R.id.endDateTlb).performClick()
            // Ending on day 59 gives 60 days. The new card then covers days 0 to 59, around the
            // whole of the owned card's days 5 to 35.
            pickInDatePicker(LocalDate.now(ZoneId.of("Europe/Copenhagen")).plusDays(59))
            settle("60 days") { config.v<TextView>(R.id.endDateTlb).text.contains("60 ${Translation.time.days}") }
            settle("the card's price") { config.v<TextView>(R.id.cardConfigMainPriceTv).text.isNotEmpty() }
            config.v<CheckBox>(R.id.acceptTermsCb).performClick()
            settle("the overlap") { openDialogTexts().contains(Translation.cardconfig.overlappingTimeTitle) }
        }
    }

    @Test
    fun aChildTurningSixteenDuringTheCardIsToldAboutTheAdultPrice() {
        // The birthday is 16 years before today, plus ten days. The customer turns 16 ten days
        // from now, within the card's period.
        signInWithProfile(server.backend, birthday = LocalDate.now().minusYears(16).plusDays(10))
        startMain().use { main ->
            compose.openFromMenu(Translation.ticketshortcutbar.commuter20Label)
            main.await<Commute20InfoFragment>().v<View>(R.id.pendlerContinueBtn).performClick()
            main.await<SourceDestPicker>().v<View>(R.id.manualZonePickerBtn).performClick()
            main.pickZones("01", "02")
            main.await<ManualZonePickerFragment>().v<View>(R.id.confirmFab).performClick()
            main.await<Commute20ConfigFragment>()
            settle("the sweet 16 message") { openDialogTexts().contains(Translation.sweet16dialog.title) }
        }
    }

    /** A commuter card on zones 01 and 02 that the customer has, valid [from] to [to]. */
    private fun cardOwned(customerId: String, from: Instant, to: Instant) = server.backend.order(
        customerId,
        """{"Tickets":[{"Type":"Commuter","Passenger":"A","Amount":1}],"ZoneIds":[1001,1002],
           "ValidFrom":"${from.truncatedTo(ChronoUnit.SECONDS)}","ValidTo":"${to.truncatedTo(ChronoUnit.SECONDS)}"}"""
    )

    /**
     * Reaches the card config for the given hand-picked zones. The fragment type awaited at the
     * end comes from the return type.
     */
    private fun ActivityScenario<MainActivity>.manualCard(vararg zones: String): CardConfigFragment {
        compose.openFromMenu(Translation.ticketshortcutbar.cardLabel)
        await<SourceDestPicker>().v<View>(R.id.manualZonePickerBtn).performClick()
        pickZones(*zones)
        await<ManualZonePickerFragment>().v<View>(R.id.confirmFab).performClick()
        return await()
    }
}
