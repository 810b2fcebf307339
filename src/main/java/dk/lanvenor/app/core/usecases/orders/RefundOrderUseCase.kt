/*
 * Refunds an order by its id through the order repository and reports the repository's Boolean
 * answer as a flow result. The call runs only when the flow is collected, on the injected
 * dispatcher.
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
 * Use case for performing a order refund
 *
 */
class RefundOrderUseCase @Inject constructor(
    private val orderRepository: OrderRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    fun refund(orderId: String): Flow<UseCaseResult<Boolean>> = flow {
        try {
            val result = orderRepository.refundOrder(orderId)
            emit(UseCaseResult.Success(result))
        } catch (ex: ErrorModel) {
            emit(UseCaseResult.Error(ex))
        } catch (error: Throwable) {
            emit(UseCaseResult.Error(error.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
