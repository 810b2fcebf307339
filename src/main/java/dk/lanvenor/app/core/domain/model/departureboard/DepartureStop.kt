/*
 * Holds one stop on a departure's route and derives its position by dividing the stored integers
 * by one million, y giving latitude and x longitude, so y = 55676000 yields 55.676.
 */
package dk.lanvenor.app.core.domain.model.departureboard

import dk.lanvenor.app.core.domain.model.LatLong
import kotlinx.serialization.Serializable

@Serializable
data class DepartureStop(
    val arrivalTime: String?,
    val departureTime: String?,
    val index: Int,
    val messages: List<DepartureMessage>,
    val name: String,
    private val x: Int,
    private val y: Int
) {

    /**
     * Computed
     */
    val latLong: LatLong
        get() = LatLong(y / 1E6, x / 1E6)

    companion object {
        // Builds a stop with fixed "10:00" times, two mock messages and zero coordinates, so
        // latLong is (0.0, 0.0).
        fun mock(index: Int, name: String = "Departure Stop") = DepartureStop(
            "10:00",
            "10:00",
            index,
            listOf(DepartureMessage.Mock, DepartureMessage.Mock),
            name,
            0,
            0
        )
    }
}
