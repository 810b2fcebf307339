/*
 * Keeps the departure widgets current by arming an exact alarm for the start of each next minute
 * and by reloading their boards into Glance state. On enable and on update with at least one
 * widget, the old alarm is cancelled and a new one is set that broadcasts WIDGET_ACTION to
 * TimeTickReceiver. On disable and delete, the alarm and the stored per-widget configs are
 * removed. refreshAllWidgets finds each widget's config, fetches its boards once, writes the
 * clock, config and first board as JSON into the widget state, and then redraws it. All background
 * work shares one IO scope.
 */
package dk.lanvenor.app.features.widget

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.os.bundleOf
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.state.updateAppWidgetState
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.core.data.network.serialization.DateSerializer
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoard
import dk.lanvenor.app.core.usecases.departureboards.GetDepartureBoardsOneShotUseCase
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.core.utilities.toHhMm
import dk.lanvenor.app.features.widget.extra.Constants.PreferencesKeys
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import timber.log.Timber

@AndroidEntryPoint(GlanceAppWidgetReceiver::class)
class DepartureWidgetReceiver() : Hilt_DepartureWidgetReceiver() {

    @Inject
    lateinit var getDepartureBoardsOneShotUseCase: GetDepartureBoardsOneShotUseCase

    @Inject
    lateinit var sharedPrefsRepository: SharedPrefsRepository

    /**
     * A SupervisorJob keeps a failure in one launched coroutine from cancelling the scope or the
     * other refreshes and cleanups running in it.
     */
    private val job = SupervisorJob()
    private val widgetScope = CoroutineScope(Dispatchers.IO + job)

    //Consumer json should ignore field keys it doesn't know of
    // Lazy: the receiver may be created before the App (DotTime) is set up, and loading the board
    // model needs it.
    internal val serializer by lazy { DepartureBoard.serializer() }
    /**
     * Reading jsonParser also forces serializer. Unknown keys are ignored, lenient input is
     * accepted, and Date fields go through DateSerializer.
     */
    internal val jsonParser by lazy {
        Json {
            ignoreUnknownKeys = true
            isLenient = true
            serializersModule = SerializersModule {
                contextual(Date::class, DateSerializer)
                contextual(DepartureBoard::class, serializer)
            }
        }
    }

    /**
     * Each read builds a new DepartureWidget instance.
     */
    override val glanceAppWidget: GlanceAppWidget
        get() = DepartureWidget()


    /**
     * The same class, package, action and request code are used every time, so the PendingIntent
     * built in cancel matches the one reSchedule armed. FLAG_UPDATE_CURRENT reuses that entry
     * rather than creating a second one.
     */
    private fun pendingIntent(context: Context): PendingIntent {
        val myAlarm =
            Intent()
                .setClass(context, TimeTickReceiver::class.java)
                .setPackage(context.packageName)
                .setAction(WIDGET_ACTION)
        return PendingIntent.getBroadcast(
            context,
            WIDGET_REQUEST_CODE,
            myAlarm,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        Timber.v("Enabled Widget lifecycle")
        // A null context skips scheduling, leaving only the log line.
        context?.let { reSchedule(it) }
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        Timber.v("Disabled Widget lifecycle")
        context?.let { ctx ->
            //Clean up alarms
            cancel(ctx)
            //Clean up stored configs on sharedPrefRepo

            widgetScope.launch {
                // This runs after the alarm is cancelled. It drops the stored config of every
                // widget id that the Glance manager still reports.
                val glanceManager = GlanceAppWidgetManager(ctx)
                val glanceIds = glanceManager.getGlanceIds(DepartureWidget::class.java)
                glanceIds.forEach { glanceId ->
                    val appWidgetId = glanceManager.getAppWidgetId(glanceId)
                    sharedPrefsRepository.removeWidgetConfig(appWidgetId)
                }
            }
        }
    }

    /**
     * Each removed id's config is deleted on the IO scope, so the callback returns before the
     * deletes finish.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        //Clean up the stored config of each removed widget
        widgetScope.launch {
            appWidgetIds.forEach { appWidgetId ->
                sharedPrefsRepository.removeWidgetConfig(appWidgetId)
            }
        }
    }

    /**
     * Reschedules the alarm and refreshes all widgets when at least one widget exists
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        Timber.v("Update Widget lifecycle")
        // The Glance ids are checked on IO. The alarm is re-armed and the widgets refreshed only
        // when at least one widget exists.
        widgetScope.launch {
            val glanceManager = GlanceAppWidgetManager(context)
            val glanceIds = glanceManager.getGlanceIds(DepartureWidget::class.java)
            if (glanceIds.isNotEmpty()) {
                reSchedule(context)
                refreshAllWidgets(context)
            }
        }
    }

    /**
     * cancel runs first so that at most one alarm is pending. Example: at 10:15:42.300 the time is
     * truncated to 10:15:00.000, and one minute is added to give 10:16:00.000.
     */
    internal fun reSchedule(context: Context) {
        //Remove old alarm if any
        cancel(context)
        //Now schedule new alarm
        val next = DotTime.nowDateTime()
            .withSecondOfMinute(0)
            .withMillisOfSecond(0)
            .plusMinutes(1)
        // Only schedule when the exact alarm permission is granted
        val canSchedule =
            context.checkSelfPermission(Manifest.permission.SCHEDULE_EXACT_ALARM) ==
                    PackageManager.PERMISSION_GRANTED

        // If the permission is missing, no new alarm is set. Because the old alarm was already
        // cancelled, none is left pending and only an error is logged.
        if (canSchedule) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            // RTC uses wall-clock time and does not wake the device. The alarm fires once, so
            // another reSchedule call is needed to cover the following minute.
            alarmManager?.setExactAndAllowWhileIdle(
                AlarmManager.RTC,
                next.millis,
                pendingIntent(context)
            )
            Timber.v("Rescheduled alarm")


        } else {
            Timber.e("Could not reschedule alarm")
        }
    }

    private fun cancel(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        // Any exception from the cancel is caught and logged, so onDisabled and reSchedule still
        // carry on.
        try {
            alarmManager?.cancel(pendingIntent(context))
            Timber.v("Cancelled alarm")
        } catch (e: UninitializedPropertyAccessException) {
            Timber.w("Couldn't cancel uninitialized alarm")
        } catch (e: Exception) {
            Timber.w("Couldn't cancel alarm")
        }
    }

    /**
     * Loads the departure boards for each widget's config and stores the first one in the widget state
     */
    internal fun refreshAllWidgets(context: Context) {
        // This launches its own coroutine and returns at once. When called from onUpdate, it nests
        // a second launch in the same scope.
        widgetScope.launch {
            val glanceManager = GlanceAppWidgetManager(context)
            val glanceIds = glanceManager.getGlanceIds(DepartureWidget::class.java)

            Timber.v("Refresh. ${glanceIds.size} widgets to update")

            val appWidgetManager = AppWidgetManager.getInstance(context)

            glanceIds.forEach { glanceId ->
                val appWidgetId = glanceManager.getAppWidgetId(glanceId)

                val appWidgetOptions = appWidgetManager.getAppWidgetOptions(appWidgetId)
                // The widget options are the primary source. If they are blank, the copy in shared
                // preferences is used and written back into the options. If neither has a config,
                // this widget is skipped. A non-blank option is mirrored into preferences so it
                // survives later lookups.
                var thisConfig = appWidgetOptions.getString("config", "")
                if (thisConfig.isNullOrBlank()) {
                    val storedConfig = sharedPrefsRepository.getWidgetConfig(appWidgetId)
                    if (storedConfig != null) {
                        thisConfig = storedConfig
                        appWidgetManager.updateAppWidgetOptions(
                            appWidgetId,
                            bundleOf("config" to thisConfig)
                        )
                    } else {
                        //Could not find anything so continue
                        return@forEach
                    }
                } else {
                    //Keep a copy of the config in shared preferences
                    sharedPrefsRepository.setWidgetConfig(appWidgetId, thisConfig)
                }

                Timber.d("$glanceId  - loading config: $thisConfig")
                // first with a lambda that returns true takes only the first emitted board list
                // and then stops collecting the flow.
                getDepartureBoardsOneShotUseCase(thisConfig).first { boards ->
                    updateAppWidgetState(context, CustomGlanceStateDefinition, glanceId) {
                        it.toMutablePreferences()
                            .apply {
                                // The widget id is stored in the state each time, next to the
                                // config, so the widget's UI can read both.
                                this[PreferencesKeys.appWidgetIdKey] = appWidgetId
                                // With no boards, the clock and board entries are blanked but the
                                // config is kept, so the state still records which config was
                                // used.
                                if (boards.isEmpty()) {
                                    this[PreferencesKeys.clockPreferenceKey] =
                                        ""
                                    this[PreferencesKeys.departureConfigKey] = thisConfig
                                    this[PreferencesKeys.departureBoardKey] = ""
                                } else {
                                    // Only the first board is kept. The clock shows the current
                                    // time formatted by toHhMm for this context.
                                    val selectedBoard = boards.first()
                                    this[PreferencesKeys.clockPreferenceKey] =
                                        DotTime.nowDateTime().toDate().toHhMm(context)
                                    this[PreferencesKeys.departureConfigKey] = thisConfig
                                    // If encoding fails, the error and the board are logged and
                                    // the board entry is left blank, which looks the same as
                                    // having no boards.
                                    this[PreferencesKeys.departureBoardKey] =
                                        kotlin
                                            .runCatching { jsonParser.encodeToString(serializer, selectedBoard) }
                                            .onFailure {
                                                Timber.e(
                                                    "Board: ${selectedBoard} " +
                                                            "could not be serialized \n$it"
                                                )
                                            }
                                            .getOrElse { "" }
                                }
                            }
                    }
                    // The redraw runs after updateAppWidgetState has finished, so the render reads
                    // the state just written.
                    val glanceWidget = DepartureWidget()
                    glanceWidget.update(context, glanceId)
                    true
                }
            }
        }
    }

    /**
     * Both constants are shared with pendingIntent. Changing either one means an alarm already
     * armed with the old values is no longer found by cancel.
     */
    companion object {
        const val WIDGET_ACTION = "widget_action"
        const val WIDGET_REQUEST_CODE = 628191
    }

}
