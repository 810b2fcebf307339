package dk.lanvenor.app.core.domain.model

import java.util.Locale

fun JourneyInfo.isZone(): Boolean {
    // Matching ignores case; Locale.ROOT keeps lowercasing independent of device language.
    return this.journeyType.lowercase(Locale.ROOT).contentEquals("zone")
}

fun JourneyInfo.isRelation(): Boolean {
    return this.journeyType.lowercase(Locale.ROOT).contentEquals("relation")
}
