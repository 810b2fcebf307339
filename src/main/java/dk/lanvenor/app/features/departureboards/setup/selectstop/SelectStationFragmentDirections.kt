/*
 * Builds the navigation step from the station screen to line selection through action_select_line.
 * It carries the four station arguments under the same keys that SelectStationFragmentArgs reads.
 * The outer class cannot be created, so the companion factory is the only entry point.
 */
package dk.lanvenor.app.features.departureboards.setup.selectstop

import android.os.Bundle
import androidx.navigation.NavDirections
import dk.lanvenor.app.R

class SelectStationFragmentDirections private constructor() {
  private data class ActionSelectLine(
    val id: String? = null,
    val stationName: String? = null,
    val stationProvider: Int = 0,
    val stationId: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_select_line

    /**
     * A new Bundle is built on each access. Null strings are still written, so the receiving side
     * reads them back as null.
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
    /**
     * Any argument left out takes its default, such as null, or 0 for stationProvider.
     */
    fun actionSelectLine(
      id: String? = null,
      stationName: String? = null,
      stationProvider: Int = 0,
      stationId: String? = null
    ): NavDirections = ActionSelectLine(id, stationName, stationProvider, stationId)
  }
}
