package dk.lanvenor.app.core.designsystem.components.appdialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.core.designsystem.components.appbutton.AppButton
import dk.lanvenor.app.core.designsystem.components.appbutton.AppButtonType
import dk.lanvenor.app.core.designsystem.theme.Theme

/**
 *
 * AppDialog provides a clear visual communication that attracts the user's immediate attention,
 * allowing them to take action on your feature. Apply 3 buttons at max.
 * Apply automated closure for a dialog that is not overuse.
 *
 * 3 arguments in [AppDialog] must not be null.
 * - [state]
 * - [title]
 * - [message]
 *
 * [positiveBtn] ,[negativeBtn] and [neutralBtn] are optional but they at least need 1.
 *
 * Usage:
 * val state = rememberAppDialogState()
 *   AppDialog(
 *    title = "Dialog title",
 *    message = "Dialog message",
 *    positiveBtn = "PositiveBtn",
 *    negativeBtn = "NegativeBtn",
 *    neutralBtn = "neutralBtn",
 *    state = state
 *   )
 *  ............
 *  state.show()
 *
 */
@Composable
fun AppDialog(
    state: AppDialogState,
    modifier: Modifier = Modifier,
    title: String,
    message: String,
    positiveBtn: String? = null,
    positiveAction: () -> Unit = { state.dismiss()},
    negativeBtn: String? = null,
    negativeAction: () -> Unit = { state.dismiss()},
    neutralBtn: String? = null,
    neutralAction: () -> Unit = {state.dismiss()},
    onDismissRequest: () -> Unit = {state.dismiss()},
    ) {
    // Nothing is composed while isShowing is false, so showing or hiding is driven only through
    // state.
    if(state.isShowing.value){
        // Every default action, including outside taps and back presses via onDismissRequest,
        // calls state.dismiss(). A caller who overrides one must dismiss the dialog itself.
        androidx.compose.material.AlertDialog(
            modifier = modifier,
            title = {
                Text(text = title, style = Theme.typography.title1)
            },
            text = {
                Text(
                    text = message,
                    style = Theme.typography.body1
                )
            },
            buttons = {
                Column(
                     modifier = Modifier.padding(start = Theme.dimens.big2, end = Theme.dimens.big2, bottom = Theme.dimens.big2),
                    verticalArrangement = Arrangement.spacedBy(Theme.dimens.medium3),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Buttons stack top to bottom as positive, negative, neutral, each full width
                    // and 42.dp tall. A null label skips its button. With all three null only the
                    // padded empty column remains, since nothing here enforces at least one.
                    positiveBtn?.let { AppButton(it, Modifier.fillMaxWidth().height(42.dp), type = AppButtonType.Primary, onClick = positiveAction) }
                    negativeBtn?.let { AppButton(it, Modifier.fillMaxWidth().height(42.dp), type = AppButtonType.Secondary, onClick = negativeAction) }
                    neutralBtn?.let { AppButton(it, Modifier.fillMaxWidth().height(42.dp), type = AppButtonType.Text, onClick = neutralAction) }
                }
            },

            onDismissRequest = onDismissRequest,
        )
    }

}
