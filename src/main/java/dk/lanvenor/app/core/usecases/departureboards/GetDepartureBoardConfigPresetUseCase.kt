/*
 * Builds a preset that pairs one stored board config with the lines served at a station, reading
 * the config from the first emission of the repository's config flow.
 */
package dk.lanvenor.app.core.usecases.departureboards

import dk.lanvenor.app.core.data.repositories.DepartureBoardConfigRepository
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardPreset
import dk.lanvenor.app.core.domain.model.transportation.Station
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class GetDepartureBoardConfigPresetUseCase @Inject constructor(
    private val repository: DepartureBoardConfigRepository,
    private val getDepartureBoardLinesUseCase: GetDepartureBoardLinesUseCase,
) {
    suspend operator fun invoke(id: String, station: Station): Result<DepartureBoardPreset> = runCatching {
        // The inner first throws NoSuchElementException when no config has this id, and
        // runCatching turns that into a failure.
        val configs = repository.observeConfigs().first().first { it.id == id }
        // getOrThrow rethrows a failure from the lines lookup, so this Result fails too.
        val departureBoardLines = getDepartureBoardLinesUseCase(station).getOrThrow()
        DepartureBoardPreset(
            config = configs,
            lines = departureBoardLines,
        )
    }
}
