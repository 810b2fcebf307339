package dk.lanvenor.app.core.usecases.journey

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.RouteRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.JourneyTypeInfo
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FindZoneJourneyUseCase @Inject constructor(
    private val routeRepository: RouteRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * The zones a trip between the two sets of zones needs. The zone-journey reply carries only
     * the zone count and the valid zones, so the result is typed as a zone ticket.
     */
    fun find(fromZoneIds: List<Int>, toZoneIds: List<Int>): Flow<UseCaseResult<JourneyTypeInfo>> = flow {
        try {
            val zoneResult = routeRepository.getZoneJourney(fromZoneIds, toZoneIds)
            emit(UseCaseResult.Success(JourneyTypeInfo("zone", zoneResult.amount, zoneResult.zonesIds)))
        } catch (e: ErrorModel) {
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
