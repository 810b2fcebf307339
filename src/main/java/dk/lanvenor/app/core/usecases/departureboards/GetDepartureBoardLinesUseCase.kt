/*
 * Turns a station's line-and-direction pairs into departure board lines: it groups the pairs by
 * their line's distinctKey, keeps one line and its distinct directions per group, and sorts the
 * result by line label.
 */
package dk.lanvenor.app.core.usecases.departureboards

import dk.lanvenor.app.core.data.repositories.StationsRepository
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardLine
import dk.lanvenor.app.core.domain.model.transportation.LineAndDirection
import dk.lanvenor.app.core.domain.model.transportation.Station
import javax.inject.Inject

class GetDepartureBoardLinesUseCase @Inject constructor(
    private val stationsRepository: StationsRepository,
) {
    suspend operator fun invoke(
        station: Station,
    ): Result<List<DepartureBoardLine>> = runCatching {
        val lines = stationsRepository.getLinesAndDirections(station.id)
        lines.groupIntoDepartureBoardLines().sortedBy { departureBoardLine ->
            departureBoardLine.line.label
        }.filter { it.directions.isNotEmpty() }
    }

    /**
     * For example, the pairs (A, north), (A, north), (A, south) and (B, east) give A with [north,
     * south] and B with [east], and the first pair in each group supplies the line object.
     */
    private fun List<LineAndDirection>.groupIntoDepartureBoardLines(): List<DepartureBoardLine> {
        // Step 1: Map of DistinctKey to List<LineAndDirection> that have the same DistinctKey
        val lineToDirectionMap = this.groupBy { it.line.distinctKey }

        // Step 2: One DepartureBoardLine per key, with entries de-duplicated by direction
        return lineToDirectionMap.map { entry ->
            DepartureBoardLine(
                line = entry.value.first().line,
                directions = entry.value.distinctBy { it.direction },
            )
        }
    }
}
