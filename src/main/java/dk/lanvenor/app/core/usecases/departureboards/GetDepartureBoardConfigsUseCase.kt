/*
 * Exposes the repository's stream of departure board configs, passing in the cache validity
 * duration from settings; invoke only returns the flow, so it does not suspend and the caller
 * collects it.
 */
package dk.lanvenor.app.core.usecases.departureboards

import dk.lanvenor.app.core.data.repositories.DepartureBoardConfigRepository
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardConfig
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardsSettings
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetDepartureBoardConfigsUseCase @Inject constructor(
    private val configRepository: DepartureBoardConfigRepository,
    private val settings: DepartureBoardsSettings
) {
    operator fun invoke(): Flow<List<DepartureBoardConfig>> =
        configRepository.observeConfigs(settings.configsCacheValidityDuration)
}
