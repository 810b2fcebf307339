/*
 * Expands a calculator response into per-journey results: getCardResults walks the journeys in
 * order and builds one CardResult for each. Source zone, destination zone, card type and prices
 * come from the shared info. Frequency, product id, addon options, zone ids and waypoints come
 * from each journey.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CardOptions(
    @SerialName("Info")
    var info: CardInfo,
    @SerialName("ZoneIds")
    var zoneIds: List<Int>,
    @SerialName("Journeys")
    var journeys: List<CardJourney>
) : java.io.Serializable {
    fun getCardResults(): List<CardResult> {
        val options: MutableList<CardResult> = mutableListOf()
        val sourceZone = info.sourceZoneId
        val destZone = info.destZoneId
        val cardtype = info.cardType
        val prices = info.prices
        for (journey in journeys) {
            val frequency = journey.frequency
            // The zone count of each result is the number of zones the journey covers.
            val zoneCount = journey.zoneIds.size
            val product = journey.productId
            val addonOptions = journey.addonOptions
            // A new CardInfo is built for each journey so that every result carries its own
            // frequency, product and addon options.
            val cardinfo = CardInfo(sourceZone, destZone, cardtype, zoneCount, prices, frequency = frequency, productId = product, addonOptions = addonOptions)
            options.add(
                CardResult(
                    info = cardinfo,
                    zoneIds = journey.zoneIds,
                    waypoints = journey.waypoints
                )
            )
        }
        // Empty journeys give an empty list, and results keep the journeys' order.
        return options
    }
}
