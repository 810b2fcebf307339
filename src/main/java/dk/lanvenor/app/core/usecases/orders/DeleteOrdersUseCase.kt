/*
 * Clears the orders kept on the device by calling OrderRepository.clear inside a cold Flow that
 * emits one Success or Error, run on the injected dispatcher.
 */
package dk.lanvenor.app.core.usecases.orders

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.OrderRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Forgets the orders kept on the device; the server keeps them.
 */
class DeleteOrdersUseCase @Inject constructor(
    private val orderRepository: OrderRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    fun delete(): Flow<UseCaseResult<Unit>> = flow {
        try {
            // Success is emitted only after clear returns. If clear throws, the catch blocks below
            // emit an Error instead.
            orderRepository.clear()
            emit(UseCaseResult.Success(Unit))
        } catch (e: ErrorModel) {
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
