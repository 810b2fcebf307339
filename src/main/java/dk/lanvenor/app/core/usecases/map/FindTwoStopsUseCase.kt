package dk.lanvenor.app.core.usecases.map

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.LocationRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.TransitLocation
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FindTwoStopsUseCase @Inject constructor(
    private val locationRepository: LocationRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * Both stops of a link (e.g. a deep link's originId and destId), looked up through the
     * location search. Either is null when the search finds no stop for it.
     */
    fun byId(originId: String, destId: String): Flow<UseCaseResult<Pair<TransitLocation?, TransitLocation?>>> = flow {
        try {
            emit(UseCaseResult.Success(Pair(stop(originId), stop(destId))))
        } catch (e: ErrorModel) {
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)

    /** The stop with this id, else the first stop the search for the id returns. */
    private suspend fun stop(id: String): TransitLocation? {
        val stops = locationRepository.searchLocationByName(id).stopLocations
        return stops.firstOrNull { it.id == id } ?: stops.firstOrNull()
    }
}
