package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import dk.lanvenor.app.features.nstack.Translation
import java.util.Locale

/**
 * Represents a calculated journey with its zones and optional search start and end.
 * Missing zone lists fall back to zone 0 and a missing travel type falls back to -1.
 */
@Serializable
data class Journey(
@SerialName("Type") var type: String?,
@SerialName("AmountOfZones") var zoneCount: Int,
@SerialName("StartZones") var startZ: List<Int>?, // START ZONES
@SerialName("EndZone") var endZone: Int,
@SerialName("ValidZones") var validZ: List<Int>?, // VALID ZONES
@SerialName("TravelType") var travelT: Int?,
@SerialName("SearchStart") var searchStart: String? = null, // THE SEARCH START OPTIONAL
@SerialName("SearchEnd") var searchEnd: String? = null // THE SEARCH END OPTIONAL
) : java.io.Serializable {
    /**
     * No backing field, so this is not serialized and reflects later writes to startZ; only null
     * becomes zone 0, while an empty list stays empty.
     */
    val startZones: List<Int>
        get() = startZ ?: listOf(0)
    val validZones: List<Int>
        get() = validZ ?: listOf(0)
    /**
     * Callers cannot tell a null travelT from a stored -1.
     */
    val travelType: Int
        get() = travelT ?: -1
}

fun Journey.isZone(): Boolean {
    // A null type is neither zone nor relation.
    return this.type?.lowercase(Locale.ROOT)?.contentEquals("zone") ?: false
}

fun Journey.isRelation(): Boolean {
    return this.type?.lowercase(Locale.ROOT)?.contentEquals("relation") ?: false
}

fun Journey.getZoneLabel(): String {
    val zoneCount = this.zoneCount
    val zone =
        if (zoneCount == 1) {
            Translation.ticketdescription.zone
        } else {
            Translation.ticketdescription.zones
        }
    return "$zoneCount $zone"
}
