package dk.lanvenor.app.features.widget

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.fillMaxWidth
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.widget.theme.WidgetTheme

/**
 * Column content showing the widget error message, centered across the full width.
 */
internal val DepartureWidgetErrorText: @Composable ColumnScope.() -> Unit = {
    val modifier = GlanceModifier.fillMaxWidth()
    val message = Translation.departureboard.widgetErrorMessage
    val style = WidgetTheme.TextStyles.subHeader.copy(textAlign = TextAlign.Center)

    Text(
        text = message!!,
        modifier = modifier,
        style = style
    )
}
