/*
 * A coordinate pair whose serialized keys are y for lat and x for lon, both held as integers.
 */
package dk.lanvenor.app.core.domain.model.transportation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LocationDTO(
    @SerialName("y")
    val lat: Int,
    @SerialName("x")
    val lon: Int,
) : java.io.Serializable
