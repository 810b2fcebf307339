/*
 * Configures a widget the host has just placed. onCreate first sets a cancelled result, then shows
 * Compose content whose actions come from rememberWidgetSetupCoordinator with the view model. When
 * the coordinator invokes done with a config, save writes that config's id into the widget's
 * options, sets an OK result, asks DepartureWidgetReceiver to update and finishes. The launch
 * action opens the app instead. WidgetSetupScreen shows either a teaser or a list of board
 * configs, each drawn with DepartureBoardButton.
 */
package dk.lanvenor.app.features.widget.setup

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.core.designsystem.theme.AppTheme
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardConfig
import dk.lanvenor.app.features.widget.DepartureWidgetReceiver
import dk.lanvenor.app.features.widget.extra.Constants
import timber.log.Timber
import androidx.activity.ComponentActivity
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.core.designsystem.components.transportation.TransportStopIcon
import dk.lanvenor.app.core.designsystem.modifiers.clickable
import dk.lanvenor.app.core.designsystem.modifiers.contentPadding
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.designsystem.theme.background1
import dk.lanvenor.app.core.domain.model.transportation.StopType
import dk.lanvenor.app.core.domain.model.transportation.TransportType
import dk.lanvenor.app.core.domain.model.transportation.stopType
import dk.lanvenor.app.features.departureboards.list.components.DepartureBoardsHeader
import dk.lanvenor.app.features.departureboards.list.components.DepartureBoardsTeaser

/**
 * Activity the widget host starts for configuration; every result and options update targets the
 * id read from the launching intent by appWidgetId.
 */
@AndroidEntryPoint(ComponentActivity::class)
class WidgetSetupActivity : Hilt_WidgetSetupActivity() {
    /**
     * Obtained through viewModels(), so it is kept across configuration changes and passed to the
     * coordinator on each composition.
     */
    private val widgetSetupViewModel: WidgetSetupViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if the user presses the back button.
        val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // The widget id goes into the result so the host can match it to the placement it started.
        setResult(Activity.RESULT_CANCELED, resultValue)

        Timber.i("Setting up widget: $appWidgetId")

        setContent {
            AppTheme {
                // done routes to save; launch starts the app's launch intent with departureKey set
                // to "new", leaving this activity open and its result still cancelled.
                val actions =
                    rememberWidgetSetupCoordinator(
                        viewModel = widgetSetupViewModel,
                        done = { save(it) },
                        launch = {
                            val i = packageManager.getLaunchIntentForPackage(packageName)
                            startActivity(i?.putExtra(Constants.departureKey, "new"))
                        },
                    )
                WidgetSetupRoute(actions)
            }
        }
    }

    /**
     * Order matters: the config id is stored before the update broadcast goes out, and the OK
     * result is set before finish so the host receives it rather than the cancelled one.
     */
    private fun save(config: DepartureBoardConfig) {
        Timber.i("Saving setup for widget: $appWidgetId: $config")
        val context: Context = this@WidgetSetupActivity

        AppWidgetManager
            .getInstance(context)
            .updateAppWidgetOptions(
                appWidgetId,
                bundleOf(Constants.configKey to config.id),
            )

        val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Replaces the CANCELED result set in onCreate, so the host keeps the placed widget.
        setResult(Activity.RESULT_OK, resultValue)

        // Ask the widget receiver to refresh the newly configured widget
        sendBroadcast(
            Intent()
                .setClass(context, DepartureWidgetReceiver::class.java)
                .setAction(GlanceAppWidgetReceiver.ACTION_DEBUG_UPDATE),
        )

        // Ends the activity and hands the OK result back to the host.
        finish()
    }

    /**
     * Read from the intent on every access; if the intent, its extras or the key is missing,
     * INVALID_APPWIDGET_ID is used.
     */
    private val appWidgetId: Int
        get() = intent?.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) ?: AppWidgetManager.INVALID_APPWIDGET_ID
}

/**
 * Shows a teaser when there are no configs, otherwise a header plus one card per config;
 * boardActions defaults to the composition local so callers may omit it.
 */
@Composable
fun WidgetSetupScreen(
    boardsState: WidgetSetupState,
    boardActions: WidgetSetupActions = LocalWidgetSetupActions.current,
) {
    // topBar is left empty, so this scaffold draws no top bar.
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = {},
        backgroundColor = background1,
    ) { paddingValues ->
        Box(
            Modifier.fillMaxSize().padding(paddingValues),
            contentAlignment = Alignment.TopStart,
        ) {
            // With no configs there is nothing to pick, so the teaser's only action is to open the
            // app.
            if (boardsState.configs.isEmpty()) {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    DepartureBoardsTeaser(onClick = { boardActions.onLaunchAppClick() })
                }
            } else {
                LazyColumn(
                    contentPadding = contentPadding
                ) {
                    item(key = "departureBoardHeader") {
                        DepartureBoardsHeader(onLaunchAppClick = boardActions.onLaunchAppClick)
                    }
                    // Items are keyed by config id, so ids must be unique within configs or
                    // LazyColumn fails at runtime.
                    items(
                        count = boardsState.configs.size,
                        key = { boardsState.configs[it].id },
                        contentType = { null },
                        itemContent = { idx ->
                            val config = boardsState.configs[idx]

                            Card(
                                modifier = Modifier.clickable(
                                    onClick = { Timber.v("Selected config: $config") },
                                ),
                                backgroundColor = Theme.colors.background,
                                elevation = 0.dp,
                            ) {
                                // Board selection happens through the row's clickable below; the
                                // Card's own click only logs the config.
                                Column(
                                    modifier = Modifier.animateContentSize(),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    // Picks the stop icon. Any line whose reference contains
                                    // "lokalbane" wins, even beside S-train lines; otherwise a
                                    // non-empty list of only S-train lines gives STrain; otherwise
                                    // the first line's transport type is mapped. E.g. lines [Bus,
                                    // STrain] skip both checks and use the Bus type's stopType; an
                                    // empty list fails all three and yields Unknown.
                                    val type = when {
                                        // Handle local train
                                        config.lines.any { it.line.reference.contains("lokalbane", ignoreCase = true) } -> StopType.Localtrain
                                        // Only S-train lines
                                        config.lines.isNotEmpty() && config.lines.all { it.transportType == TransportType.STrain } -> StopType.STrain
                                        else -> config.lines.firstOrNull()?.transportType?.let { transType ->
                                            transType.stopType
                                        } ?: StopType.Unknown
                                    }
                                    // Tapping the row reports this config through
                                    // onDepartureBoardClick; onEditClick is left at its default.
                                    DepartureBoardButton(
                                        type = type,
                                        stopName = config.stopName,
                                        modifier = Modifier
                                            .padding(horizontal = Theme.dimens.medium2)
                                            .clickable { boardActions.onDepartureBoardClick(config) },
                                    )
                                    Divider()
                                }
                            }
                            Spacer(Modifier.size(Theme.dimens.medium2))
                        }
                    )
                }
            }
        }
    }
}

/**
 * Draws one board entry as a full-width row with vertical padding; the stop icon and name sit side
 * by side, and any click behaviour comes in through modifier.
 */
@Composable
fun DepartureBoardButton(
    type: StopType,
    stopName: String,
    modifier: Modifier = Modifier,
    onEditClick: () -> Unit = {},
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = Theme.dimens.medium2),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 0.8 caps the icon and name at 80% of the row's width; with SpaceBetween and a
        // single child the group sits at the start.
        Row(
            modifier = Modifier.weight(0.8f),
            horizontalArrangement = Arrangement.spacedBy(Theme.dimens.medium2),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TransportStopIcon(type = type)
            Text(text = stopName, style = Theme.typography.title2)
        }
    }
}
