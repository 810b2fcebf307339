package dk.lanvenor.app.features.departureboards

import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.printToString
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.airbnb.lottie.LottieAnimationView
import dk.lanvenor.app.R
import dk.lanvenor.app.core.data.repositories.DepartureBoardOrderRepository
import dk.lanvenor.app.core.domain.model.departureboard.SubscriptionType
import dk.lanvenor.app.features.main.MainScreens
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.testing.BackendRule
import dk.lanvenor.app.testing.signIn
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Departure boards on My tickets, from the app's start: live departures and a departure's details,
 * setting up a board, reordering, editing, deleting, notifications and the widget teaser.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h1400dp")
class DepartureBoardsTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val screens = MainScreens()

    /** Ends the activity, and with it its compositions, which Compose's idling in later tests would wait for. */
    @After
    fun close() = screens.scenario.close()
    private val boards get() = synchronized(server.backend) { server.backend.boards.values.toList() }

    /** A text shown on screen; a search field's own input is not one, nor what a tap there picks. */
    private fun shown(text: String, substring: Boolean = false) = hasText(text, substring = substring) and !hasSetTextAction()

    private fun count(text: String, substring: Boolean = false) =
        compose.onAllNodes(shown(text, substring)).fetchSemanticsNodes().size

    private fun tree() = runCatching { compose.onAllNodes(isRoot()).printToString(Int.MAX_VALUE) }.getOrElse { it.toString() }

    /** Waits with the clocks running: the app's delayed work and Compose's effects and animations go on. */
    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what; the screen shows:\n${tree()}")
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun waitForText(text: String, substring: Boolean = false) = waitUntil("\"$text\"") { count(text, substring) > 0 }

    private fun node(text: String, substring: Boolean = false): SemanticsNodeInteraction {
        waitForText(text, substring)
        return compose.onAllNodes(shown(text, substring))[0]
    }

    private fun click(text: String, substring: Boolean = false) = node(text, substring).performClick()

    /** My tickets with the boards; returns the departure times the stand-in has now for the default board. */
    private fun openBoards(): List<String> {
        screens.start().openMyDot()
        waitForText(STOP)
        return departureTimes(screens.app)
    }

    /** My tickets' button that sets up a board, from the app's start. */
    private fun openBoardSetup() {
        screens.start().openMyDot()
        compose.onAllNodesWithContentDescription(Translation.myDot.createDepartureBoardButton)[0].performClick()
        screens.waitForScreen(R.id.selectStationFragment, R.id.main_nav_container)
    }

    /** From the station's lines: [LINE] towards [DIRECTION], the board made, on to its notifications. */
    private fun createBoardFromLines() {
        screens.waitForScreen(R.id.selectLineFragment, R.id.main_nav_container)
        click(LINE)
        click(Translation.createDepartureBoards.nextButton)
        screens.waitForScreen(R.id.selectDirectionFragment, R.id.main_nav_container)
        click(DIRECTION)
        click(Translation.createDepartureBoards.selectDirectionCreateBoardButton)
        screens.waitForScreen(R.id.selectNotificationFragment, R.id.main_nav_container)
    }

    private fun openBoardSettings() {
        openBoards()
        click(Translation.departureboard.adjustButton)
        screens.waitForScreen(R.id.departureBoardSettingsFragment, R.id.main_nav_container)
        waitForText(Translation.notificationSettings.allowNotifications)
    }

    @Test
    fun myTicketsShowTheBoardsLiveDeparturesAndADeparturesDetails() {
        createBoard(signIn(server.backend))
        val times = openBoards()
        waitForText(times.first())
        click(DIRECTION)
        screens.waitForScreen(R.id.departureDetailsFragment, R.id.main_nav_container)
        waitForText(Translation.departureDetails.title)
        // the trip from Nørreport to its end; tapping it shows the stops in between
        waitForText(DIRECTION)
        click(DIRECTION)
        waitForText("Rådhuspladsen")
    }

    @Test
    fun setsUpABoardForAStationLineAndDirection() {
        val customer = signIn(server.backend)
        openBoardSetup()
        // first another station, whose lines offer to change it
        compose.onNode(hasSetTextAction()).performTextInput("Svanemøllen")
        click("Svanemøllen")
        screens.waitForScreen(R.id.selectLineFragment, R.id.main_nav_container)
        click(Translation.createDepartureBoards.editStationButton)
        screens.waitForScreen(R.id.selectStationFragment, R.id.main_nav_container)
        compose.onNode(hasSetTextAction()).performTextReplacement(STOP)
        click(STOP)
        createBoardFromLines()
        val board = boards.single()
        assertEquals(customer to STOP_ID, board.userId to board.stopId)
        assertEquals(listOf(LINE to DIRECTION), board.lines.map { it["line"]!!.jsonPrimitive.content to it["directionReference"]!!.jsonPrimitive.content })
        click(Translation.createDepartureBoards.selectNotificationsSaveBtn)
        screens.waitForScreen(R.id.successFragment, R.id.successTv)
        assertEquals(Translation.createDepartureBoards.boardCreatedMessage, screens.text(R.id.successTv))
        waitUntil("the check mark") { runCatching { screens.view<LottieAnimationView>(R.id.successAv).composition != null }.getOrDefault(false) }
        // the success screen closes itself, back where the setup began; the new board shows its departures on My tickets
        waitUntil("the landing") { screens.destination() == R.id.landingFragment }
        waitForText(STOP)
        waitForText(departureTimes(screens.app).first())
    }

    @Test
    fun backDuringTheSuccessScreenLeavesThePreviousScreenStanding() {
        signIn(server.backend)
        openBoardSetup()
        compose.onNode(hasSetTextAction()).performTextInput(STOP)
        click(STOP)
        createBoardFromLines()
        click(Translation.createDepartureBoards.selectNotificationsSaveBtn)
        screens.waitForScreen(R.id.successFragment, R.id.successTv)
        // back before the success screen closes itself: its pending close must go with it, neither
        // crashing on the closed screen nor leaving the screen that is back
        screens.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        screens.waitForScreen(R.id.selectNotificationFragment, R.id.main_nav_container)
        repeat(40) { compose.mainClock.advanceTimeBy(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertEquals(R.id.selectNotificationFragment, screens.destination())
    }

    @Test
    fun reordersBoardsByDragging() {
        val customer = signIn(server.backend)
        val first = createBoard(customer)
        val second = createBoard(customer, stopId = "8600626", stopName = "København H")
        openBoards()
        waitForText("København H")
        fun top(text: String) = node(text).fetchSemanticsNode().boundsInRoot.top
        assertTrue(top(STOP) < top("København H"))
        val distance = top("København H") - top(STOP)
        // a long press on the board, then a drag above the other one; the first move is below the
        // touch slop, as a finger's is, so the list leaves the drag to the board instead of scrolling
        val board = node("København H")
        board.performTouchInput { down(center) }
        repeat(10) { compose.mainClock.advanceTimeBy(100); shadowOf(Looper.getMainLooper()).idle() }
        (listOf(-2f) + List(15) { -distance * 1.5f / 15 }).forEach { dy ->
            board.performTouchInput { moveBy(Offset(0f, dy)) }
            compose.mainClock.advanceTimeBy(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        board.performTouchInput { up() }
        val order = { DepartureBoardOrderRepository(screens.app).getOrder().sortedBy { it.order }.map { it.configId } }
        waitUntil("the new order stored (${order()}, first $first)") { order() == listOf(second, first) }
        waitUntil("København H above $STOP") { top("København H") < top(STOP) }
    }

    @Test
    fun draggingTheBoardsHeaderOverABoardMovesNoBoard() {
        val customer = signIn(server.backend)
        val first = createBoard(customer)
        val second = createBoard(customer, stopId = "8600626", stopName = "København H")
        openBoards()
        waitForText("København H")
        fun top(text: String) = node(text).fetchSemanticsNode().boundsInRoot.top
        val headerText = Translation.myDot.sectionHeaderDepartureboards.uppercase()
        val distance = top("København H") - top(headerText)
        // only a board can take another board's place: the header, long-pressed and dragged down
        // over both boards, stays where it is and leaves them in their order
        val header = node(headerText)
        header.performTouchInput { down(center) }
        repeat(10) { compose.mainClock.advanceTimeBy(100); shadowOf(Looper.getMainLooper()).idle() }
        (listOf(2f) + List(15) { distance * 1.5f / 15 }).forEach { dy ->
            header.performTouchInput { moveBy(Offset(0f, dy)) }
            compose.mainClock.advanceTimeBy(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        header.performTouchInput { up() }
        val order = { DepartureBoardOrderRepository(screens.app).getOrder().sortedBy { it.order }.map { it.configId } }
        waitUntil("the order stored (${order()}, first $first)") { order() == listOf(first, second) }
        assertTrue(top(STOP) < top("København H"))
    }

    @Test
    fun editsABoardsLinesInItsSettings() {
        createBoard(signIn(server.backend))
        openBoardSettings()
        click(STOP)
        screens.waitForScreen(R.id.selectLineFragment, R.id.main_nav_container)
        // the board's lines load chosen
        waitForText(LINE)
        click(Translation.createDepartureBoards.nextButton)
        screens.waitForScreen(R.id.selectDirectionFragment, R.id.main_nav_container)
        click("Herlev")
        click(Translation.createDepartureBoards.selectDirectionUpdateBoardButton)
        screens.waitForScreen(R.id.departureBoardSettingsFragment, R.id.main_nav_container)
        waitUntil("the board saved with both directions") {
            boards.single().lines.map { it["directionReference"]!!.jsonPrimitive.content }.toSet() == setOf(DIRECTION, "Herlev")
        }
    }

    @Test
    fun deletesABoard() {
        createBoard(signIn(server.backend))
        openBoardSettings()
        click(Translation.createDepartureBoards.deleteBoardButton)
        click(Translation.createDepartureBoards.deleteBoardAlertConfirm)
        waitUntil("the landing") { screens.destination() == R.id.landingFragment }
        // the board is shown as deleted for a moment, then it is deleted on the server too
        waitUntil("the board deleted") { boards.isEmpty() && count(STOP) == 0 }
    }

    @Test
    fun setsABoardsNotificationsFromTheMessageCenter() {
        createBoard(signIn(server.backend))
        screens.start().openMessageCenter()
        screens.click(R.id.notificationsBtn)
        screens.waitForScreen(R.id.messageListFragment, R.id.msgPrefsBtn)
        screens.click(R.id.msgPrefsBtn)
        screens.waitForScreen(R.id.notificationSettingsFragment, R.id.main_nav_container)
        click(STOP)
        screens.waitForScreen(R.id.departureBoardSettingsFragment, R.id.main_nav_container)
        click(Translation.notificationSettings.allowNotifications)
        waitUntil("notifications on, weekdays by day") {
            boards.single().let { it.notify && it.intervals.size == SubscriptionType.WeekdaysDay.intervals.size }
        }
        click(SubscriptionType.WeekdaysNight.title)
        waitUntil("weekday nights added") {
            boards.single().intervals.size == SubscriptionType.WeekdaysDay.intervals.size + SubscriptionType.WeekdaysNight.intervals.size
        }
    }

    @Test
    fun widgetTeaserShowsHowToAddTheWidget() {
        signIn(server.backend)
        screens.start().openMyDot()
        click(Translation.myDot.widgetTeaserHeader)
        screens.waitForScreen(R.id.widgetTeaserFragment, R.id.main_nav_container)
        waitForText(Translation.widgetOnboarding.androidPage1Message)
        repeat(3) { click(Translation.widgetOnboarding.nextButton) }
        click(Translation.widgetOnboarding.doneButton)
        waitUntil("the landing") { screens.destination() == R.id.landingFragment }
    }

    @Test
    fun aStationSearchWithoutMatchShowsTheEmptyView() {
        signIn(server.backend)
        openBoardSetup()
        waitForText(Translation.createDepartureBoards.pickStopMessage)
        compose.onNode(hasSetTextAction()).performTextInput("Xyzzy")
        waitForText(Translation.createDepartureBoards.pickStopNoResultsHeader)
        waitForText(Translation.createDepartureBoards.pickStopNoResultsMessage)
    }

    @Test
    fun departureDetailsTheServerCannotGiveShowAnError() {
        createBoard(signIn(server.backend))
        openBoards()
        waitForText(DIRECTION)
        server.backend.stop()
        click(DIRECTION)
        screens.waitForScreen(R.id.departureDetailsFragment, R.id.main_nav_container)
        waitForText(Translation.error.errorTitle)
    }

    @Test
    fun boardsTheServerCannotRefreshAreNotShownStale() {
        createBoard(signIn(server.backend))
        openBoards()
        server.backend.stop()
        // the next refresh (a minute on) fails: the boards go, the way to make one stays
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        waitUntil("the stale board gone") { count(STOP) == 0 }
        assertTrue(compose.onAllNodesWithContentDescription(Translation.myDot.createDepartureBoardButton).fetchSemanticsNodes().isNotEmpty())
    }
}
