package dk.lanvenor.app.core.usecases.departureboards

import dk.lanvenor.app.core.data.repositories.DepartureBoardConfigRepository
import javax.inject.Inject

class ResetChangedDepartureConfigsUseCase @Inject constructor(
    private val repository: DepartureBoardConfigRepository
) {
    /**
     * Clears the created/changed/deleted marks; a board marked as deleted is deleted on the server
     * now.
     */
    suspend operator fun invoke(): Result<Unit> = runCatching {
        repository.consumeFlags()
    }
}
