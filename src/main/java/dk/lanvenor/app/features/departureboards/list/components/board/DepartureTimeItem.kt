/*
 * Shows a departure's times right-aligned in one row. The expected time is struck through, and it
 * is visible only when it differs from the real time and the departure is not cancelled. Next to
 * it is the real time in bold, which turns to the theme error colour and is also struck through
 * when cancelled.
 */
package dk.lanvenor.app.features.departureboards.list.components.board

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextDecoration
import dk.lanvenor.app.core.designsystem.extentions.bold
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.designsystem.theme.label3
import dk.lanvenor.app.core.domain.model.departureboard.DepartureTime
import dk.lanvenor.app.core.utilities.toHhMm

@Composable
fun DepartureTimeItem(
    time: DepartureTime,
    cancelled: Boolean,
    modifier: Modifier = Modifier,
) {
    val color by animateColorAsState(
        targetValue = when {
            // Fading to transparent instead of dropping the text keeps the row's width unchanged,
            // so the real time does not shift when a delay appears or clears. For example,
            // expected 10:05 with real 10:12, not cancelled, shows both times.
            time.expected != time.real && !cancelled -> label3
            else -> Color.Transparent
        }
    )
    Row(
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        Text(
            color = color,
            text = time.expected.toHhMm(LocalContext.current),
            style = Theme.typography.caption2,
            textDecoration = TextDecoration.LineThrough
        )
        Spacer(modifier = Modifier.width(Theme.dimens.small))
        // Keying on the formatted real time makes the transition run only when the shown text
        // changes, such as 10:12 becoming 10:15.
        AnimatedContent(targetState = time.real.toHhMm(LocalContext.current)) { text ->
            val errorColor = if(cancelled) {
                Theme.colors.error
            } else LocalContentColor.current

            // The colour gets its own animation because AnimatedContent transitions only on a text
            // change, not when the cancelled flag flips.
            val colorAnimated by animateColorAsState(
                targetValue = errorColor,
            )
            Text(
                color = colorAnimated,
                text = text,
                style = Theme.typography.caption2.bold,
                textDecoration = if(cancelled) {
                    TextDecoration.LineThrough
                } else {
                    TextDecoration.None
                }
            )
        }
    }
}
