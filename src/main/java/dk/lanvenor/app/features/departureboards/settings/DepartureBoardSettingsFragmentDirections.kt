/*
 * Builds the navigation action from the board settings screen to line selection, with an optional
 * id, station name, station provider and station id. The private class is reached only through the
 * companion factory, and each read of arguments builds a new Bundle.
 */
package dk.lanvenor.app.features.departureboards.settings

import android.os.Bundle
import androidx.navigation.NavDirections
import dk.lanvenor.app.R

class DepartureBoardSettingsFragmentDirections private constructor() {
    private data class ActionBoardSettingsToSelectLineFragment(
        val id: String? = null,
        val stationName: String? = null,
        val stationProvider: Int = 0,
        val stationId: String? = null
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_boardSettings_to_selectLineFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Null strings are still put, so all four keys are always present in the Bundle.
                result.putString("id", this.id)
                result.putString("stationName", this.stationName)
                // stationProvider defaults to 0 rather than null.
                result.putInt("stationProvider", this.stationProvider)
                result.putString("stationId", this.stationId)
                return result
            }
    }

    companion object {
        fun actionBoardSettingsToSelectLineFragment(
            id: String? = null,
            stationName: String? = null,
            stationProvider: Int = 0,
            stationId: String? = null
        ): NavDirections = ActionBoardSettingsToSelectLineFragment(id, stationName, stationProvider,
                stationId)
    }
}
