package dk.lanvenor.app.features.widget

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.TestWorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import dk.lanvenor.app.features.departureboards.DIRECTION
import dk.lanvenor.app.features.departureboards.STOP
import dk.lanvenor.app.features.departureboards.createBoard
import dk.lanvenor.app.features.departureboards.departureTimes
import dk.lanvenor.app.features.main.MainActivity
import dk.lanvenor.app.features.main.purchase.at
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.splash.SplashActivity
import dk.lanvenor.app.features.widget.extra.Constants
import dk.lanvenor.app.features.widget.setup.WidgetSetupActivity
import dk.lanvenor.app.testing.BackendRule
import dk.lanvenor.app.testing.printUncaughtExceptions
import dk.lanvenor.app.testing.signIn
import java.time.Duration
import java.time.LocalTime
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The home-screen widget as a launcher hosts it: the widget is bound to the app's receiver, which
 * gets APPWIDGET_UPDATE; the widget's configure activity picks a board; Glance renders into the
 * RemoteViews that the launcher (Robolectric's AppWidgetManager) shows.
 */
@RunWith(AndroidJUnit4::class)
class DepartureWidgetTest {
    @get:Rule
    val server = BackendRule()

    /** The receiver's refreshes run on IO: they end while the backend still answers, not in the next test. */
    @org.junit.After
    fun letTheReceiverFinish() {
        val end = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < end) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    private val widgets get() = AppWidgetManager.getInstance(context)
    // Glance keeps each widget's state store for the whole VM, so every test places a new widget
    private val widgetId = nextWidgetId++

    /** Glance runs its sessions as WorkManager work; the launcher's app would have WorkManager set up. */
    @Before
    fun workManager() {
        printUncaughtExceptions()
        // Robolectric (API 28+) leaves applicationInfo.processName null, so WorkManager would take
        // this for a secondary process and never run the sessions: name the app's default process
        val config = Configuration.Builder().setDefaultProcessName(context.packageName).build()
        WorkManagerImpl.setDelegate(TestWorkManagerImpl(context, config, WorkManagerTaskExecutor(config.taskExecutor)))
        // a phone on the 24-hour clock, as the widget's times of day are
        Settings.System.putString(context.contentResolver, Settings.System.TIME_12_24, "24")
    }

    /** Idles the main looper with its clock running (Glance's sessions wait on it) until [done]. */
    private fun waitUntil(what: String, timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what; the widget shows ${texts()}")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** The texts the launcher shows for the widget, list items included. */
    private fun texts(): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            when (v) {
                is TextView -> out += v.text.toString()
                is AdapterView<*> -> v.adapter?.let { a -> for (i in 0 until a.count) walk(a.getView(i, null, v)) }
                is ViewGroup -> for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
        }
        shadowOf(widgets).getViewFor(widgetId)?.let(::walk)
        return out
    }

    /** The launcher places the widget: it is bound to the receiver, which hears APPWIDGET_UPDATE. */
    private fun addWidget() {
        // what the launcher reads from the receiver's android.appwidget.provider meta-data
        val info = AppWidgetProviderInfo().apply {
            provider = ComponentName(context, DepartureWidgetReceiver::class.java)
            val density = context.resources.displayMetrics.density
            minWidth = (250 * density).toInt()
            minHeight = (100 * density).toInt()
            initialLayout = androidx.glance.appwidget.R.layout.glance_default_loading_layout
        }
        shadowOf(widgets).addBoundWidget(widgetId, info)
        // a launcher inflates each update anew (reapplying fails for list widgets under Robolectric)
        shadowOf(widgets).setAlwaysRecreateViewsDuringUpdate(true)
        context.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setClass(context, DepartureWidgetReceiver::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
        )
        waitUntil("the widget to be known") {
            runBlocking { GlanceAppWidgetManager(context).getGlanceIds(DepartureWidget::class.java).isNotEmpty() }
        }
    }

    @Test
    fun widgetSetUpWithABoardShowsItsDeparturesEachTickRefreshesThemAndATapOpensOne() {
        val boardId = createBoard(signIn(server.backend))
        server.backend.at(LocalTime.of(10, 0)) // in the day, when the buses run often
        // the user lets the app keep the widget up to date by the minute
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.SCHEDULE_EXACT_ALARM)
        addWidget()
        // before a board is chosen the widget offers to choose one
        waitUntil("the widget's error content") { Translation.departureboard.widgetSelectDepartureBoardButton in texts() }

        val setup = Intent(context, WidgetSetupActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        ActivityScenario.launchActivityForResult<WidgetSetupActivity>(setup).use { scenario ->
            waitUntil("the boards to choose from") { compose.onAllNodesWithTextCount(STOP) > 0 }
            compose.onNodeWithText(STOP).performClick()
            // the widget keeps its board in its options
            waitUntil("the board to be stored") { widgets.getAppWidgetOptions(widgetId).getString("config") == boardId }
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        }

        val times = departureTimes(context)
        assertTrue(times.isNotEmpty())
        waitUntil("the departures") { texts().containsAll(listOf(STOP, DIRECTION, times.first())) }
        // a copy of the choice is kept, for a launcher that forgets the options
        assertEquals(boardId, ApplicationProvider.getApplicationContext<dk.lanvenor.app.App>().sharedPrefsRepository.getWidgetConfig(widgetId))

        // an hour later the minute alarm refreshes the widget with the departures of that hour
        server.backend.at(LocalTime.of(11, 0))
        val later = departureTimes(context)
        val tick = shadowOf(context.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        val alarm = shadowOf(tick.operation).savedIntent
        assertEquals(TimeTickReceiver::class.java.name, alarm.component?.className)
        // the system fires the alarm (Robolectric routes no broadcast to a receiver without filters)
        TimeTickReceiver().onReceive(context, alarm)
        waitUntil("the departures an hour later") { later.first() in texts() && times.first() !in texts() }

        // a tap on a departure starts the splash as the widget does; the app opens on its details
        val board = runBlocking { getAppWidgetState(context, CustomGlanceStateDefinition, GlanceAppWidgetManager(context).getGlanceIdBy(widgetId)) }
        val departure = Json.parseToJsonElement(board[Constants.PreferencesKeys.departureBoardKey]!!).jsonObject["departures"]!!.jsonArray[0].jsonObject
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        ActivityScenario.launch<SplashActivity>(Intent(context, SplashActivity::class.java).putExtra(Constants.departureKey, departure.toString())).use {
            waitUntil("MainActivity") { started.peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        }
        ActivityScenario.launch<MainActivity>(started.nextStartedActivity).use {
            val towards = "${Translation.departureDetails.towardsPrefix} ${departure["endStopReference"]!!.jsonPrimitive.content}"
            waitUntil("the departure's details") { compose.onAllNodes(androidx.compose.ui.test.hasText(towards, substring = true)).fetchSemanticsNodes().isNotEmpty() }
            assertEquals(1, compose.onAllNodesWithTextCount(Translation.departureDetails.title))
        }
    }

    @Test
    fun widgetWithoutABoardChoosesOneForItselfWithItsOwnButton() {
        val boardId = createBoard(signIn(server.backend))
        addWidget()
        waitUntil("the widget's error content") {
            texts().containsAll(listOf(Translation.departureboard.widgetNotConfiguredMessage, Translation.departureboard.widgetSelectDepartureBoardButton))
        }
        tap(Translation.departureboard.widgetSelectDepartureBoardButton)
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        ActivityScenario.launch<WidgetSetupActivity>(started).use {
            waitUntil("the boards to choose from") { compose.onAllNodesWithTextCount(STOP) > 0 }
            compose.onNodeWithText(STOP).performClick()
            waitUntil("the board stored for this widget") { widgets.getAppWidgetOptions(widgetId).getString("config") == boardId }
        }
    }

    /** The launcher's tap on the widget's view with [text]: the view or the nearest parent that takes clicks. */
    private fun tap(text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var view = find(shadowOf(widgets).getViewFor(widgetId)!!)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    private companion object {
        var nextWidgetId = 100
    }
}

private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextCount(text: String) =
    onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size
