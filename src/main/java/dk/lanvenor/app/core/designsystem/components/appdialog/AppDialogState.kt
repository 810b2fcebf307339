package dk.lanvenor.app.core.designsystem.components.appdialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberAppDialogState(
    initiallyShowing: Boolean = false
): AppDialogState {
    // With no keys, initiallyShowing is read only on first composition. Later values are ignored.
    return remember {
        AppDialogState(initiallyShowing)
    }
}
