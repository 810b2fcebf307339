/*
 * Builds the navigation requests that leave the line-selection screen. The direction action
 * carries no arguments, while the change-station action packs the same four keys that
 * SelectLineFragmentArgs reads.
 */
package dk.lanvenor.app.features.departureboards.setup.selectline

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.lanvenor.app.R

/**
 * The private constructor prevents instances, so callers use only the companion factories.
 */
class SelectLineFragmentDirections private constructor() {
    private data class ActionChangeStation(
        val id: String? = null,
        val stationName: String? = null,
        val stationProvider: Int = 0,
        val stationId: String? = null
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_change_station

        /**
         * The getter builds a new Bundle on every access. Its keys and types must stay in step
         * with SelectLineFragmentArgs.fromBundle, or the destination falls back to defaults.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("id", this.id)
                result.putString("stationName", this.stationName)
                result.putInt("stationProvider", this.stationProvider)
                result.putString("stationId", this.stationId)
                return result
            }
    }

    companion object {
        fun actionSelectDirection(): NavDirections = ActionOnlyNavDirections(R.id.action_select_direction)

        fun actionChangeStation(
            id: String? = null,
            stationName: String? = null,
            stationProvider: Int = 0,
            stationId: String? = null
        ): NavDirections = ActionChangeStation(id, stationName, stationProvider, stationId)
    }
}
