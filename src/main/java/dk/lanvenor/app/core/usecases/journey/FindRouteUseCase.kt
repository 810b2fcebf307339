package dk.lanvenor.app.core.usecases.journey

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.RouteRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.JourneyResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FindRouteUseCase @Inject constructor(
    private val routeRepository: RouteRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * Journeys between two places, each given as a stop id with "0", or as coordinates in
     * millionths of a degree. With a departure or arrival time the search starts from it,
     * otherwise from now.
     */
    fun find(
        startX: String,
        startY: String,
        endX: String,
        endY: String,
        departure: String,
        arrival: String
    ): Flow<UseCaseResult<List<JourneyResult>>> = flow {
        try {
            val journeys = if (departure.isBlank() && arrival.isBlank()) {
                routeRepository.findRoute(startX, startY, endX, endY)
            } else {
                routeRepository.findRouteWithinSelectedTime(startX, startY, endX, endY, departure, arrival)
            }
            emit(UseCaseResult.Success(journeys))
        } catch (e: ErrorModel) {
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
