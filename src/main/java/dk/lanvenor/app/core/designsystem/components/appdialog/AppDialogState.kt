/*
 * Keeps a dialog's visibility in Compose snapshot state, exposed read-only so only show and
 * dismiss change it; composables reading isShowing recompose on each change.
 */
package dk.lanvenor.app.core.designsystem.components.appdialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Whether an [AppDialog] is shown; [show] and [dismiss] change it and recompose the dialog.
 */
class AppDialogState(show: Boolean) {
    private val showing: MutableState<Boolean> = mutableStateOf(show)

    val isShowing: State<Boolean> get() = showing

    fun show() {
        showing.value = true
    }

    fun dismiss() {
        showing.value = false
    }
}

@Composable
fun rememberAppDialogState(
    initiallyShowing: Boolean = false
): AppDialogState {
    // With no keys, the state is built once; later initiallyShowing values are ignored.
    return remember {
        AppDialogState(initiallyShowing)
    }
}
