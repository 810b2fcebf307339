/*
 * Defines the serializable per-line entry of a departure-board request, flattening a domain
 * LineAndDirection into plain strings.
 */
package dk.lanvenor.app.core.data.network.dtos

import dk.lanvenor.app.core.domain.model.transportation.LineAndDirection
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LineRequest(
    val line: String,
    val lineReference: String,
    val directionReference: String,
    @SerialName("transportType")
    val transportTypeStr: String,
) {
    constructor(lineAndDirection: LineAndDirection) : this(
        line = lineAndDirection.line.name,
        lineReference = lineAndDirection.line.reference,
        directionReference = lineAndDirection.direction,
        transportTypeStr = lineAndDirection.transportType.str,
    )
}
