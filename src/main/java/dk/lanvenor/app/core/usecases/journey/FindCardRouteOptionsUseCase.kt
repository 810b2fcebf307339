/*
 * Asks RouteRepository for the commuter card options of one product between a start and an end, as
 * a cold flow that emits one UseCaseResult on the injected dispatcher. The five strings are passed
 * on as given, in the same order, with no check here. An ErrorModel is emitted as it is, and any
 * other Throwable is turned into one by toError.
 */
package dk.lanvenor.app.core.usecases.journey

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.RouteRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.CardResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FindCardRouteOptionsUseCase @Inject constructor(
    private val routeRepository: RouteRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * Commuter card options of a product between two places; the types are "Station" or
     * "Address".
     */
    fun find(
        startAddress: String,
        originType: String,
        endAddress: String,
        destinationType: String,
        productId: String
    ): Flow<UseCaseResult<List<CardResult>>> = flow {
        try {
            emit(
                UseCaseResult.Success(
                    routeRepository.getCommuterCardOptions(startAddress, originType, endAddress, destinationType, productId)
                )
            )
        } catch (e: ErrorModel) {
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
