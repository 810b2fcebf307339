/*
 * Clears the departure boards kept on the device as a cold flow that emits one UseCaseResult on
 * the injected dispatcher.
 */
package dk.lanvenor.app.core.usecases.departureboards

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.DepartureBoardConfigRepository
import dk.lanvenor.app.core.data.repositories.DepartureBoardOrderRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Forgets the boards kept on the device (configs and their order); the server is not asked.
 */
class DeleteStoredDepartureBoardsUseCase @Inject constructor(
    private val configRepository: DepartureBoardConfigRepository,
    private val orderRepository: DepartureBoardOrderRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    fun delete(): Flow<UseCaseResult<Unit>> = flow {
        try {
            // The two stores are cleared one after the other. If deleteLocal throws, clear is
            // never called and the stored order stays. If clear throws, the configs are already
            // gone. In both cases an Error is emitted.
            configRepository.deleteLocal()
            orderRepository.clear()
            emit(UseCaseResult.Success(Unit))
        } catch (e: ErrorModel) {
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
