/*
 * Saves a departure board config through the repository and returns any thrown exception as a
 * failed Result instead of letting it escape.
 */
package dk.lanvenor.app.core.usecases.departureboards

import dk.lanvenor.app.core.data.repositories.DepartureBoardConfigRepository
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardConfig
import javax.inject.Inject

class CreateOrUpdateDepartureBoardUseCase @Inject constructor(
    private val repository: DepartureBoardConfigRepository
) {
    suspend operator fun invoke(
        config: DepartureBoardConfig
    ): Result<DepartureBoardConfig> = runCatching {
        // isBlank also counts a whitespace-only id as blank, so such a config is created rather
        // than updated.
        if (config.id.isBlank()) repository.createConfig(config)
        else repository.updateConfig(config)
    }
}
