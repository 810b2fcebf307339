package dk.lanvenor.app.core.usecases.orders

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.OrderRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.Order
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The customer's orders. Each function emits one item, Success or Error, running the repository
 * call on coroutineDispatcher.
 */
class GetOrdersUseCase @Inject constructor(
    private val orderRepository: OrderRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    /**
     * Active orders, from the repository's cache while it is fresh. force skips the cache once; a
     * pending forced refresh set by the repository itself is never cleared here.
     */
    fun active(force: Boolean = false): Flow<UseCaseResult<List<Order>>> = load {
        if (force) orderRepository.forceNextRefresh = true
        orderRepository.getActiveOrders()
    }

    /** Every order of the customer, fetched from the server. */
    fun all(): Flow<UseCaseResult<List<Order>>> = load { orderRepository.getAllOrders() }

    /** Active orders with at least one ticket that can be refunded. */
    fun refundable(): Flow<UseCaseResult<List<Order>>> = load { orderRepository.getRefundableOrders() }

    fun single(orderId: String): Flow<UseCaseResult<Order>> = load { orderRepository.getSingleOrder(orderId) }

    /** The order just paid for, as the server reports it after the payment. */
    fun newPurchase(orderId: String): Flow<UseCaseResult<Order>> = load { orderRepository.getPaymentSuccess(orderId) }

    private fun <T> load(block: suspend () -> T): Flow<UseCaseResult<T>> = flow {
        try {
            emit(UseCaseResult.Success(block()))
        } catch (e: ErrorModel) {
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
