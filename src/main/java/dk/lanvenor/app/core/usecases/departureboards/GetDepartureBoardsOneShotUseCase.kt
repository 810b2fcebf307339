package dk.lanvenor.app.core.usecases.departureboards

import dk.lanvenor.app.core.data.repositories.DepartureBoardRepository
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoard
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * The board of a single config, fetched once; used by the home-screen widget.
 */
class GetDepartureBoardsOneShotUseCase @Inject constructor(
    private val repository: DepartureBoardRepository,
    private val getDepartureBoardConfigsUseCase: GetDepartureBoardConfigsUseCase
) {
    /**
     * Emits one list: the board of the config with this id, or an empty list when the user has
     * no such config.
     */
    operator fun invoke(configId: String): Flow<List<DepartureBoard>> = flow {
        val config = getDepartureBoardConfigsUseCase().first().firstOrNull { it.id == configId }
        emit(if (config == null) emptyList() else repository.getBoards(listOf(config), client = "widget"))
    }
}
