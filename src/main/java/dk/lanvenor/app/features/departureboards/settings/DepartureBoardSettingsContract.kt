/*
 * Exposes the settings callbacks to nested composables through a static composition local;
 * ProvideDepartureBoardSettingsActions must wrap that UI before it reads them.
 */
package dk.lanvenor.app.features.departureboards.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

val LocalDepartureBoardSettingsActions =
  staticCompositionLocalOf<DepartureBoardSettingsActions> {
    // Reading the local with no provider above it throws here instead of falling back to no-op
    // actions.
    error(
      "{NAME} Actions Were not provided, make sure ProvideDepartureBoardSettingsActions is called"
      )
    }

@Composable
fun ProvideDepartureBoardSettingsActions(
  actions: DepartureBoardSettingsActions,
  content: @Composable () -> Unit
) {
  CompositionLocalProvider(LocalDepartureBoardSettingsActions provides actions) { content() }
}
