/*
 * Serializable transit stop or address whose fields map to capitalized JSON keys. Equality and
 * hashing use the id when present and fall back to the name, and the display name appends zone
 * names derived from the zone ids.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isAddress defaults to true when the id is null or blank.
 */
@Serializable
data class TransitLocation(
    @SerialName("ID")
    var id: String? = "",

    @SerialName("Name")
    var name: String = "",

    @SerialName("X")
    private val x: Double = 0.0,

    @SerialName("Y")
    private val y: Double = 0.0,

    @SerialName("ZoneIDs")
    var zoneIds: List<Int> = listOf(),

    @SerialName("Distance")
    var distance: Int? = 0,

    @SerialName("isAddress")
    var isAddress: Boolean = id.isNullOrBlank()
) : java.io.Serializable {

    /**
     * Addresses show only the name; with zoneIds [1001, 1012] a stop shows "Stop (01/12)".
     */
    val displayName get() = if (isAddress) name else "$name (${zoneNamesCombined()})"

    override fun equals(other: Any?): Boolean {
        if (other is TransitLocation && !other.id.isNullOrEmpty() && other.id == id) {
            return true
        }

        // Two entries without ids are equal when their names match; anything else falls back to
        // reference equality.
        if (other is TransitLocation && id.isNullOrEmpty()) {
            if (other.id.isNullOrEmpty() && other.name == name) return true
        }
        return super.equals(other)
    }

    /**
     * Mirrors equals: hashes the id when set, else the name.
     */
    override fun hashCode(): Int = if (!id.isNullOrEmpty()) id.hashCode() else name.hashCode()

    // Coordinates are stored in micro-degrees
    val latLong: LatLong get() = LatLong(x / 1000000, y / 1000000)

    fun zoneNamesCombined(): String {
        // An empty zone list yields the placeholder "00".
        if (zoneIds.isEmpty()) return "00"
        return buildString {
            append(getZoneName(zoneIds.first()))
            for (i in 1 until zoneIds.size) {
                append("/" + getZoneName(zoneIds[i]))
            }
        }
    }

    // Zone ids are offset by 1000; the name is the remainder padded to two digits
    private fun getZoneName(zoneName: Int): String {
        // For example, 1005 becomes "5" and is padded to "05".
        val minusThousand = (zoneName - 1000).toString()
        return if (minusThousand.length < 2) "0$minusThousand" else minusThousand
    }
}
