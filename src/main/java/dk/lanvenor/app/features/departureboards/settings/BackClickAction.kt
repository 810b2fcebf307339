/*
 * Forwards a back click to the settings actions; invoking the object and calling onClick do the
 * same.
 */
package dk.lanvenor.app.features.departureboards.settings

import androidx.compose.runtime.Stable

@Stable
internal class BackClickAction(
    private val actions: DepartureBoardSettingsActions,
) {
    operator fun invoke() {
        onClick()
    }

    fun onClick() {
        actions.onBackClick()
    }
}
