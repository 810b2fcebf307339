package dk.lanvenor.app.core.usecases.map

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.LocationRepository
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.Zone
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FindZoneNeighborsUseCase @Inject constructor(
    private val locationRepository: LocationRepository,
    private val zoneMap: ZoneMap,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * The zones a ticket for amount zones from the given start zones may cover (ids the zone map
     * doesn't know are left out). No start zones gives an Error.
     */
    fun getZoneNeighbours(zones: List<Int>, amount: Int): Flow<UseCaseResult<List<Zone>>> = flow {
        try {
            emit(UseCaseResult.Success(zoneMap.getZonesById(locationRepository.findZoneNeighbors(zones, amount))))
        } catch (e: ErrorModel) {
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
