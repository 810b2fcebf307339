/*
 * Holds one calculated card result and derives its display label and a metro-zone check from the
 * info and zone ids.
 */
package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.features.nstack.Translation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Beregningsresultat i udregnerens returværdier
 */
@Serializable
open class CardResult(
    @SerialName("Info")
    var info: CardInfo,
    @SerialName("ZoneIds")
    var zoneIds: List<Int>,
    @SerialName("Waypoints")
    var waypoints: List<Waypoint>,
) : java.io.Serializable {

    val zoneLabel: String get() {

        // Relation cards are labelled from and to, as zone <source> → zone <dest>. Other cards are
        // labelled by count: 3 ids give "3" plus the plural word, and 1 id gives the singular.
        return if (info.isRelation) {
            val zones = Translation.ticketdescription.zone

            zones.capitalize() + " ${info.sourceZoneId.toZoneString()}" +
                " \u2192 ${zones.capitalize()} ${info.destZoneId.toZoneString()}"
        } else {
            val count = zoneIds.size
            val zoneTitle = if (count == 1) Translation.ticketdescription.zone else Translation.ticketdescription.zones
            "$count $zoneTitle"
        }
    }

    /**
     * True if at least one listed id appears; an empty zone list gives false.
     */
    fun hasMetroZones(): Boolean =
        zoneIds.any { zoneId ->
            zoneId == 1001 || zoneId == 1002 || zoneId == 1003 || zoneId == 1004
        }
}
