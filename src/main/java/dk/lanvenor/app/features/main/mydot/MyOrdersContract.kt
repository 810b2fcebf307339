package dk.lanvenor.app.features.main.mydot

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Defaults to no-op actions, so MyDotScreen can be shown without a coordinator.
 */
val LocalMyOrdersActions = staticCompositionLocalOf { MyOrdersActions() }
