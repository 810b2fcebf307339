/*
 * Serializable zone result whose JSON keys NoZones and ValidZones map to amount and zonesIds.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ZoneResult(
    var start: List<Int> = listOf(0),
    @SerialName("NoZones") var amount: Int = 0,
    @SerialName("ValidZones") var zonesIds: List<Int>
)
