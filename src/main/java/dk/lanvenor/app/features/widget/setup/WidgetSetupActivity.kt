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

@AndroidEntryPoint(ComponentActivity::class)
class WidgetSetupActivity : Hilt_WidgetSetupActivity() {
    private val widgetSetupViewModel: WidgetSetupViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if the user presses the back button.
        val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        setResult(Activity.RESULT_CANCELED, resultValue)

        Timber.i("Setting up widget: $appWidgetId")

        setContent {
            AppTheme {
                val actions =
                    rememberWidgetSetupCoordinator(
                        viewModel = widgetSetupViewModel,
                        onDepartureBoardClick = { save(it) },
                        onLaunchAppClick = {
                            val i = packageManager.getLaunchIntentForPackage(packageName)
                            startActivity(i?.putExtra(Constants.departureKey, "new"))
                        },
                    )
                WidgetSetupRoute(actions)
            }
        }
    }

    /**
     * Runs once a board is picked; the widget keeps only the config id, not the whole config.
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
        // Set only after the options update, so the host keeps the widget; finish then delivers
        // this result.
        setResult(Activity.RESULT_OK, resultValue)

        // Ask the widget receiver to refresh the newly configured widget
        sendBroadcast(
            Intent()
                .setClass(context, DepartureWidgetReceiver::class.java)
                .setAction(GlanceAppWidgetReceiver.ACTION_DEBUG_UPDATE),
        )

        finish()
    }

    /**
     * Recomputed from the intent on each read; a missing extra or intent yields
     * INVALID_APPWIDGET_ID.
     */
    private val appWidgetId: Int
        get() = intent?.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) ?: AppWidgetManager.INVALID_APPWIDGET_ID
}
