package dk.lanvenor.app.core.domain.model.departureboard

import dk.lanvenor.app.core.domain.model.transportation.LineAndDirection

/**
 * Used to hold the configuration and all possible lines and directions that can be selected.
 */
data class DepartureBoardPreset(
    val config: DepartureBoardConfig,
    val lines: List<DepartureBoardLine>,
) {
    /**
     * Matched by distinctKey alone, so any config entry for a line selects it whatever its
     * direction.
     */
    val selectedLines: List<DepartureBoardLine> =
        lines.filter { line -> config.lines.any { it.line.distinctKey == line.line.distinctKey } }

    // all line directions for all the line combined
    val allDirections: List<LineAndDirection> = lines.map { it.directions }.flatten()

    /**
     * Unlike selectedLines, this needs both line and direction to equal a config entry.
     */
    val selectedDirections: List<LineAndDirection> =
        allDirections.filter { direction ->
            config.lines.any { it.line == direction.line && it.direction == direction.direction }
        }
}
