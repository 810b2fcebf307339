/*
 * Wraps the commuter card route lookups in single-result flows, turning success into
 * UseCaseResult.Success and any thrown error into UseCaseResult.Error. Overloads accept location
 * objects or address and type strings.
 */
package dk.lanvenor.app.core.usecases.journey

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.RouteRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.TransitLocation
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FindCommute20RouteUseCase @Inject constructor(
    private val routeRepository: RouteRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * This is a cold flow, so the repository call runs again on each collection, on the injected
     * dispatcher.
     */
    fun find(start: TransitLocation, end: TransitLocation): Flow<UseCaseResult<List<CardResult>>> =
        flow {
            try {
                emit(UseCaseResult.Success(routeRepository.getCommuter20Card(start, end)))
            } catch (error: ErrorModel) {
                emit(UseCaseResult.Error(error))
            } catch (error: Throwable) {
                emit(UseCaseResult.Error(error.toError()))
            }
        }.flowOn(coroutineDispatcher)

    /**
     * Keeps the same contract as the location overload and passes the four strings to the
     * repository in this order.
     */
    fun find(
        startAddress: String, startType: String,
        endAddress: String, endType: String
    ): Flow<UseCaseResult<List<CardResult>>> =
        flow {
            try {
                emit(
                    UseCaseResult.Success(
                        routeRepository.getCommuter20Card(startAddress, startType, endAddress, endType)
                    )
                )
            } catch (error: ErrorModel) {
                emit(UseCaseResult.Error(error))
            } catch (error: Throwable) {
                emit(UseCaseResult.Error(error.toError()))
            }
        }.flowOn(coroutineDispatcher)

}
