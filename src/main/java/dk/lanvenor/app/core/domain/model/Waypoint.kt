/*
 * Holds one point on a route as a record that serializes with capitalised JSON keys and reads its
 * dates through DateSerializer; coordinates are kept as integer-microdegree strings that position
 * converts to and from a LatLong.
 */
package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.core.data.network.serialization.DateSerializer
import java.util.Date
import kotlin.math.roundToInt
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Waypoint(
    @SerialName("Id") var id: String?,
    @SerialName("Name") var name: String,
    @SerialName("Type") var type: String,
    @SerialName("Latitude") var latitude: String,
    @SerialName("Longitude") var longitude: String,
    @SerialName("Line") var line: String? = null,
    @SerialName("Duration") var duration: String = "",
    @SerialName("Departure")
    @Serializable(with = DateSerializer::class)
    var departure: Date? = null,
    @SerialName("Arrival")
    @Serializable(with = DateSerializer::class)
    var arrival: Date? = null,
    @SerialName("Direction") var direction: String? = null,
    @SerialName("SectionStartZone") var startZone: String? = null,
    @SerialName("SectionEndZone") var endZone: String? = null
) : java.io.Serializable {
    // Latitude and longitude are stored as integer microdegrees in string form.
    var position: LatLong
        get() = LatLong(latitude.toInt() / 1E6, longitude.toInt() / 1E6)
        set(value) {
            // Scaling by a million keeps six decimal places, so 55.676098 is stored as "55676098".
            val precision = 1E6
            // Rounding, rather than truncating, keeps a product such as 12345677.9999 at 12345678.
            latitude = (value.latitude * precision).roundToInt().toString()
            // Both strings must stay plain integers, because the getter parses them with toInt.
            longitude = (value.longitude * precision).roundToInt().toString()
        }
}
