/*
 * Draws the widget's not-configured state: a small clickable logo that opens the splash activity,
 * then a centered message and a full-width button. The button starts the widget setup activity
 * with an app widget id. That id is read from the widget's Glance preferences state, or resolved
 * from this widget's Glance id when the key is absent, so setup receives a platform id for the
 * widget being shown.
 */
package dk.lanvenor.app.features.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.ButtonDefaults
import androidx.glance.Button
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalGlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.cornerRadius
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.unit.ColorProvider

import dk.lanvenor.app.R
import dk.lanvenor.app.core.designsystem.theme.onColor1
import dk.lanvenor.app.core.designsystem.theme.tint1
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.splash.SplashActivity
import dk.lanvenor.app.features.widget.extra.Constants
import dk.lanvenor.app.features.widget.setup.WidgetSetupActivity
import dk.lanvenor.app.features.widget.theme.WidgetTheme

/**
 * This screen is displayed when the user has not yet selected a departure board for the widget.
 */
@Composable
internal fun ColumnScope.ErrorScreenContent(
    modifier: GlanceModifier
) {

    // The logo is placed before the column and outside its centering, and tapping it starts
    // SplashActivity with a "departure" string parameter.
    Image(
        ImageProvider(R.drawable.logo_widget),
        contentDescription = "DOT",
        modifier = GlanceModifier.size(36.dp, 14.dp).clickable(
            actionStartActivity<SplashActivity>(
                parameters = actionParametersOf(
                    ActionParameters.Key<String>("departure") to ""
                )
            )
        )
    )

    Column(
        modifier = GlanceModifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The widget id comes from this widget's Glance state. If the key is unset (a widget
        // without a board), this widget's own id is sent, so the setup activity configures it.
        val prefs = currentState<Preferences>()
        // getAppWidgetId converts the Glance id into the platform int id, and it is only evaluated
        // when the stored preference is null.
        val widgetId = prefs[Constants.PreferencesKeys.appWidgetIdKey] ?: GlanceAppWidgetManager(LocalContext.current).getAppWidgetId(LocalGlanceId.current)

        // The action is built once here and attached to the button below, carrying the id as an
        // Int under the key "appWidgetId".
        val action = actionStartActivity<WidgetSetupActivity>(
            parameters = actionParametersOf(ActionParameters.Key<Int>("appWidgetId") to widgetId)
        )

        Text(
            Translation.departureboard.widgetNotConfiguredMessage,
            modifier = GlanceModifier.fillMaxWidth(),
            style = WidgetTheme.TextStyles.subHeader.copy(
                textAlign = TextAlign.Center
            )
        )

        // The spacer uses the caller's modifier rather than a fresh GlanceModifier, so the
        // caller's settings also shape this 16 dp gap.
        Spacer(modifier = modifier.height(16.dp))

        // The button colors come from the app design system's tint1 and onColor1, wrapped as fixed
        // ColorProviders. The label reuses the widget theme's header1 style, centered.
        Button(
            Translation.departureboard.widgetSelectDepartureBoardButton,
            modifier = GlanceModifier.fillMaxWidth()
                .cornerRadius(4.dp),
            style = WidgetTheme.TextStyles.header1.copy(
                textAlign = TextAlign.Center
            ),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = ColorProvider(tint1),
                contentColor = ColorProvider(onColor1)
            ),
            onClick = action
        )
    }
}
