package dk.lanvenor.app.features.debug

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * What the debug details screen can ask for; every callback defaults to a no-op.
 */
data class DebugSettingsActions(
    val onBackButtonPressed: () -> Unit = {},
)

/** The screen's actions when none are passed in; the defaults do nothing. */
val LocalDebugSettingsActions: ProvidableCompositionLocal<DebugSettingsActions> =
    staticCompositionLocalOf { DebugSettingsActions() }
