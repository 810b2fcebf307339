package dk.lanvenor.app.core.domain.model.departureboard

import dk.lanvenor.app.core.domain.model.transportation.Line
import dk.lanvenor.app.core.domain.model.transportation.LineAndDirection

/**
 * The line and directions in the departure board
 */
data class DepartureBoardLine(
    val line: Line,
    val directions: List<LineAndDirection>,
)
