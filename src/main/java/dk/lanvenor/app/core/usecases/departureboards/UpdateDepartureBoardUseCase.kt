/*
 * Passes an edited board config to updateConfig and returns the config it gives back as a Result;
 * a thrown exception becomes a failure.
 */
package dk.lanvenor.app.core.usecases.departureboards

import dk.lanvenor.app.core.data.repositories.DepartureBoardConfigRepository
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardConfig
import javax.inject.Inject

class UpdateDepartureBoardUseCase @Inject constructor(
    private val repository: DepartureBoardConfigRepository
) {
    suspend operator fun invoke(
        config: DepartureBoardConfig
    ): Result<DepartureBoardConfig> = runCatching {
        repository.updateConfig(config)
    }
}
