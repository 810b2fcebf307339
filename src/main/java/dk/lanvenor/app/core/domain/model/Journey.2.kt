package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.features.nstack.Translation
import java.util.Locale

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
