/*
 * Orders metro bicycle tickets for the current customer. The caller sets count, then collects
 * doOrder, which looks up the customer and posts the order with the payment settings from
 * OrderingUseCase. The work runs on the injected dispatcher and emits a success or an error.
 */
package dk.lanvenor.app.core.usecases.orders

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.CustomerRepository
import dk.lanvenor.app.core.data.repositories.OrderRepository
import dk.lanvenor.app.core.data.repositories.OrderingRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.OrderResult

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class OrderBicycleMetroUseCase @Inject constructor(
    private val orderRepository: OrderingRepository,
    private val ordersRepository: OrderRepository,
    private val customerRepository: CustomerRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) : OrderingUseCase() {
    /**
     * This is passed to the repository without any check. It is read at collection time and stays
     * 0 if never set.
     */
    var count: Int = 0

    override fun doOrder(): Flow<UseCaseResult<OrderResult>> {
        return flow {
            try {
                val customer = customerRepository.getCurrent()
                val resultOrder = orderRepository.postBicycleMetroOrder(
                    customer.id,
                    creditcardId, useMobilePay, useGooglePay, count
                )
                emit(UseCaseResult.Success(resultOrder))
            } catch (ex: ErrorModel) {
                emit(UseCaseResult.Error(ex))
            } catch (t: Throwable) {
                emit(UseCaseResult.Error(t.toError()))
            }
        }.flowOn(coroutineDispatcher)
    }

}
