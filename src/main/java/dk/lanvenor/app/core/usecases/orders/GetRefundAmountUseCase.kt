/*
 * Fetches an order's refund amount as a cold Flow that emits one UseCaseResult, either a success
 * carrying the Int or an error.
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

class GetRefundAmountUseCase @Inject constructor(
    private val orderRepository: OrderRepository,
    private val coroutineDispatcher: CoroutineDispatcher) {

    /**
     * Each collection queries the repository again on the injected dispatcher, and the amount is
     * emitted as returned, with no range check.
     */
    fun check(orderId: String): Flow<UseCaseResult<Int>> = flow {
        try {
            val amount = orderRepository.getRefundAmount(orderId)
            emit(UseCaseResult.Success(amount))
        } catch (model: ErrorModel) {
            emit(UseCaseResult.Error(model))
        } catch (e: Throwable) {
            emit(UseCaseResult.Error(e.toError()))
        }
    }.flowOn(coroutineDispatcher)

}
