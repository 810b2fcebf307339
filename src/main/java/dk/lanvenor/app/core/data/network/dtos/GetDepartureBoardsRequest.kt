/*
 * Defines the serializable body of a departure-board request, built either from ready DTOs or from
 * domain board configs.
 */
package dk.lanvenor.app.core.data.network.dtos

import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardConfig
import kotlinx.serialization.Serializable

@Serializable
data class GetDepartureBoardsRequest(
    val departureBoards: List<DepartureBoardRequestDTO>,
    val startTime: String? = null
) {
    /**
     * Each config becomes one DTO in the same order, with its lines converted to LineRequest
     * entries; boards must be passed by name or after startTime.
     */
    constructor(startTime: String? = null, boards: List<DepartureBoardConfig>)
            : this(
        boards.map {
            DepartureBoardRequestDTO(
                it.lines.map { line -> LineRequest(line) },
                stopId = it.stopId,
                stopName = it.stopName
            )
        },
        startTime
    )
}
