/*
 * Carries one priced journey between two zones or stops, decoded from a keyed payload whose
 * Departure and Arrival values go through DateSerializer. Two extension properties classify the
 * journey by its journeyType text. Java Serializable lets instances travel wherever Java
 * serialization is used.
 */
package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.core.data.network.serialization.DateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date
import java.util.Locale

/**
 * Only the four Search fields have defaults, so under default decoder settings only they may be
 * missing from the input.
 */
@Serializable
data class JourneyInfo(
    @SerialName("StartZone")
    var sourceZoneId: String,

    @SerialName("StartZones")
    var startZones: List<Int>,

    @SerialName("StartZoneName")
    var sourceName: String,

    @SerialName("StartStopID")
    var startStopId: String?,

    @SerialName("EndZone")
    var destZoneId: String,

    @SerialName("EndZoneName")
    var destName: String,

    @SerialName("EndStopID")
    var endStropId: String?,

    @SerialName("JourneyType")
    var journeyType: String,

    @SerialName("AmountOfZones")
    var noZones: Int,

    @SerialName("Duration")
    var duration: String,

    @SerialName("SinglePrice")
    var singlePrice: Int,

    @SerialName("Price")
    var prices: Pricing,

    @SerialName("SearchStart")
    var searchStart: String? = null,

    @SerialName("SearchEnd")
    var searchEnd: String? = null,

    @SerialName("SearchMethodStart")
    var searchMethodStart: String? = null,

    @SerialName("SearchMethodEnd")
    var searchMethodEnd: String? = null,

    @SerialName("Departure")
    @Serializable(with = DateSerializer::class)
    var departure: Date?,

    @SerialName("Arrival")
    @Serializable(with = DateSerializer::class)
    var arrival: Date?
) : java.io.Serializable

/**
 * Lowercasing with Locale.ROOT makes "Zone" or "ZONE" match on any device locale, but the match is
 * exact, so "zones" gives false.
 */
val JourneyInfo.isZone: Boolean get() {
    return this.journeyType.lowercase(Locale.ROOT).contentEquals("zone")
}

/**
 * Same case-insensitive exact test; a journeyType matching neither word leaves both properties
 * false.
 */
val JourneyInfo.isRelation: Boolean get() {
    return this.journeyType.lowercase(Locale.ROOT).contentEquals("relation")
}
