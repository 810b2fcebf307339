/*
 * Checks the search and route rules behind the single ticket: a search with no match, a route
 * between identical places, and "My location" as a From end. Each test signs in, opens the ticket
 * product from the Compose purchase menu, and walks the place picker and search fragments with
 * await and settle. The tests reuse pickPlace and pickPlaces from BuyTicketTest.kt. No test
 * reaches payment, and only the route test fixes the backend clock.
 */
package dk.lanvenor.app.features.main.purchase

import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import dk.lanvenor.app.R
import dk.lanvenor.app.features.main.purchase.search.SearchLocationFragment
import dk.lanvenor.app.features.main.purchase.search.SourceDestPicker
import dk.lanvenor.app.features.main.purchase.ticket.TicketSuggestionPickerFragment
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.testing.BackendRule
import dk.lanvenor.app.testing.printUncaughtExceptions
import dk.lanvenor.app.testing.signIn
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The search and route rules the single ticket rests on: what an empty search and a route without result show. */
@RunWith(AndroidJUnit4::class)
class SearchAndRouteRulesTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = printUncaughtExceptions()

    @Test
    fun searchWithoutResultsSaysSoAndConfirmWaitsForBothEnds() {
        signIn(server.backend)
        startMain().use { main ->
            compose.openFromMenu(Translation.ticketshortcutbar.ticketLabel)
            val picker = main.await<SourceDestPicker>()
            // With neither end set, confirm starts disabled.
            assertFalse(picker.v<FloatingActionButton>(R.id.srcDstConfirmFab).isEnabled)
            picker.v<View>(R.id.scrDstFromTv).performClick()
            val search = main.await<SearchLocationFragment>()
            val field = search.v<TextInputLayout>(R.id.searchTil)
            search.v<TextView>(R.id.searchEt).text = "Xyzzyvej"
            // An empty result is shown as the error of the input layout, not as an empty list
            // alone.
            settle("the empty result") { field.error?.toString() == Translation.sourcedestpicker.noSearchResult }
            // The result list holds no rows at all, not hidden ones.
            assertEquals(0, search.v<RecyclerView>(R.id.searchResultsRv).adapter!!.itemCount)
            // one letter more shows the places found again, without the message
            search.v<TextView>(R.id.searchEt).text = "Nørre"
            settle("places found") { search.v<RecyclerView>(R.id.searchResultsRv).rowWith("Nørreport") != null }
            // The error is cleared once results come back.
            assertTrue(field.error.isNullOrEmpty())
        }
    }

    @Test
    fun routeWithoutResultShowsTheEmptyResult() {
        signIn(server.backend)
        // A fixed hour, so a lack of routes cannot come from the timetable.
        server.backend.at(LocalTime.of(10, 0))
        startMain().use { main ->
            compose.openFromMenu(Translation.ticketshortcutbar.ticketLabel)
            // The same place at both ends gives a search with no route.
            main.pickPlaces("Nørreport", "Nørreport")
            main.await<SourceDestPicker>().v<FloatingActionButton>(R.id.srcDstConfirmFab).performClick()
            val routes = main.await<TicketSuggestionPickerFragment>()
            // The error layout appears in place of the suggestions; the title and message come
            // from the translations.
            settle("the empty result") { routes.v<View>(R.id.errorLl).visibility == View.VISIBLE }
            assertEquals(Translation.ticketsuggestionpicker.emptyResultsTitle, routes.v<TextView>(R.id.errorTitleTv).text.toString())
            assertEquals(Translation.ticketsuggestionpicker.emptyResultsMessage, routes.v<TextView>(R.id.errorMessageTv).text.toString())
            // The suggestions stay hidden while the error shows.
            assertEquals(View.GONE, routes.v<View>(R.id.suggestionLl).visibility)
        }
    }

    @Test
    fun myLocationAsFromAfterToEnablesConfirm() {
        // "My location" chosen for From once To is set completes both ends, so confirm is enabled
        signIn(server.backend)
        setLocation(55.683311, 12.571430) // at Nørreport
        startMain().use { main ->
            compose.openFromMenu(Translation.ticketshortcutbar.ticketLabel)
            main.pickPlace(R.id.scrDstToTv, "Kastrup")
            val toOnly = main.await<SourceDestPicker>()
            // With only To set, confirm stays disabled.
            assertFalse(toOnly.v<FloatingActionButton>(R.id.srcDstConfirmFab).isEnabled)
            toOnly.v<View>(R.id.scrDstFromTv).performClick()
            val results = main.await<SearchLocationFragment>().v<RecyclerView>(R.id.searchResultsRv)
            // The "My location" row appears among the search results without any text being typed,
            // because a location fix and the permission are set.
            settle("the my location row") { results.rowWith(Translation.sourcedestpicker.myLocation) != null }
            results.rowWith(Translation.sourcedestpicker.myLocation)!!.performClick()
            val picker = main.await<SourceDestPicker>()
            // The field shows the "My location" label followed by ": " and the resolved place.
            settle("my location as From") { picker.v<TextView>(R.id.scrDstFromTv).text.contains("${Translation.sourcedestpicker.myLocation}: ") }
            assertTrue("confirm enabled with both ends set", picker.v<FloatingActionButton>(R.id.srcDstConfirmFab).isEnabled)
        }
    }
}
