/*
 * Serializable wrapper around a mutable list of DailyZonePrice entries, which starts empty.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.Serializable

@Serializable
class DailyZonePriceList {
    var prices: MutableList<DailyZonePrice> = mutableListOf()
}
