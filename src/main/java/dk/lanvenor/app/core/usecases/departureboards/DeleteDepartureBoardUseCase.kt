/*
 * Removes a departure board config by id, either by marking it deleted or by deleting it, and
 * returns any repository exception as a failed Result.
 */
package dk.lanvenor.app.core.usecases.departureboards

import dk.lanvenor.app.core.data.repositories.DepartureBoardConfigRepository
import javax.inject.Inject

class DeleteDepartureBoardUseCase @Inject constructor(
    private val repository: DepartureBoardConfigRepository
) {
    suspend operator fun invoke(
        configId: String,
        markAsDeleted: Boolean
    ): Result<Unit> = runCatching {
        if (markAsDeleted) repository.markAsDeleted(configId)
        else repository.deleteConfig(configId)
    }
}
