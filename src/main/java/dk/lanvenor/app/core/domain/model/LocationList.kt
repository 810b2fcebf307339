/*
 * Serializable pair of stop and coordinate TransitLocation lists, read from the StopLocations and
 * CoordLocations keys.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LocationList(
    @SerialName("StopLocations")
    var stopLocations: List<TransitLocation>,
    @SerialName("CoordLocations")
    var coordLocations: List<TransitLocation>
)
