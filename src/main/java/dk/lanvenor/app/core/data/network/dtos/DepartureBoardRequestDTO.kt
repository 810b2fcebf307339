/*
 * Serializable request body pairing a stop's id and name with line requests.
 */
package dk.lanvenor.app.core.data.network.dtos

import kotlinx.serialization.Serializable

@Serializable
data class DepartureBoardRequestDTO(
    val lines: List<LineRequest>,
    val stopId: String,
    val stopName: String,
)
