/*
 * Draws the app's button in one of four styles, using Material's Button, OutlinedButton or
 * TextButton. One content lambda, either a spinner or the label, is built once. It is passed to
 * whichever Material button the type selects, and that button's LocalContentColor tints it.
 * Loading state reaches the Material button only through the enabled flag.
 */
package dk.lanvenor.app.core.designsystem.components.appbutton

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.core.designsystem.theme.Theme

/**
 * The app's button in one of the [AppButtonType] styles. While [isLoading] it shows a progress
 * indicator in place of the text and takes no clicks.
 */
@Composable
fun AppButton(
    text: String,
    modifier: Modifier = Modifier,
    type: AppButtonType = AppButtonType.Primary,
    isLoading: Boolean = false,
    onClick: () -> Unit,
) {
    // Disabling the button while loading is what stops onClick from firing; the Material button
    // then also switches to its disabled colours.
    val enabled = !isLoading
    // LocalContentColor is read inside this lambda, so it picks up the colour set by the enclosing
    // button: onPrimary for Primary, primary for Secondary and Text, error for Delete.
    val content: @Composable () -> Unit = {
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                color = LocalContentColor.current,
                strokeWidth = 2.dp,
            )
        } else {
            Text(
                text = text,
                style = Theme.typography.title2,
                color = LocalContentColor.current,
                textAlign = TextAlign.Center,
            )
        }
    }
    when (type) {
        // Primary is filled with the primary colour and has zero elevation in the default, pressed
        // and disabled states, so it never casts a shadow.
        AppButtonType.Primary -> Button(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Theme.colors.primary,
                contentColor = Theme.colors.onPrimary,
            ),
        ) { content() }

        // Secondary and Delete both use OutlinedButton and differ only in their 1 dp border and
        // text colour: primary here, error below.
        AppButtonType.Secondary -> OutlinedButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            border = BorderStroke(1.dp, Theme.colors.primary),
            colors = ButtonDefaults.outlinedButtonColors(contentColor = Theme.colors.primary),
        ) { content() }

        // Text has no border and no fill, only primary-coloured content.
        AppButtonType.Text -> TextButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            colors = ButtonDefaults.textButtonColors(contentColor = Theme.colors.primary),
        ) { content() }

        AppButtonType.Delete -> OutlinedButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            border = BorderStroke(1.dp, Theme.colors.error),
            colors = ButtonDefaults.outlinedButtonColors(contentColor = Theme.colors.error),
        ) { content() }
    }
}
