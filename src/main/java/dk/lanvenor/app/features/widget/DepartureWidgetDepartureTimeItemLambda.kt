/*
 * Draws a departure's time as two texts: the expected time, then the real time, both formatted by
 * toHhMm with the current Glance context. The expected text is always laid out. It only gets a
 * visible color when it differs from the real time and the departure is not cancelled, so a
 * changed time shows the old value struck beside the new one.
 */
package dk.lanvenor.app.features.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text

import dk.lanvenor.app.core.domain.model.departureboard.DepartureTime
import dk.lanvenor.app.core.utilities.toHhMm
import dk.lanvenor.app.features.widget.theme.WidgetTheme.Colors
import dk.lanvenor.app.features.widget.theme.WidgetTheme.TextStyles

private class DepartureWidgetDepartureTimeItemLambda(
    private val time: DepartureTime,
    private val cancelled: Boolean,
    private val modifier: GlanceModifier,
) {
    @Composable
    fun invoke(rowScope: RowScope) {
        with(rowScope) {
            Text(
                text = time.expected.toHhMm(context = LocalContext.current),
                style =
                    TextStyles.subHeaderStrike.copy(
                        color =
                            if (time.expected != time.real && !cancelled) {
                                Colors.label4
                            } else {
                                Colors.invisible
                            },
                    ),
                modifier = modifier,
            )

            Spacer(modifier.width(4.dp))

            Text(
                text = time.real.toHhMm(context = LocalContext.current),
                style =
                    if (cancelled) {
                        TextStyles.subHeaderBoldStrike.copy(
                            color = Colors.error,
                        )
                    } else {
                        (TextStyles.subHeaderBold)
                    },
                modifier = modifier,
            )
        }
    }
}
