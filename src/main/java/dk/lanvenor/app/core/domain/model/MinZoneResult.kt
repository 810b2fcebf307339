/*
 * Builds a CardResult from zones alone, with fixed CardInfo values and an empty list.
 */
package dk.lanvenor.app.core.domain.model

class MinZoneResult(zones: List<Int>) : CardResult(
    CardInfo(
        0,
        0,
        "",
        1,
        Pricing()
    ), zones, emptyList()
)
