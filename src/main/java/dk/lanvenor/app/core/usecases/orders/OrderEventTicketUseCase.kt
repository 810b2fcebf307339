/*
 * Places an event ticket order as a cold Flow. Callers set count, validFrom, typeName and eventId,
 * then collect the flow from doOrder. The flow fetches the current customer and sends these
 * fields, with the payment choices inherited from OrderingUseCase, to postEventTicketOrder on
 * coroutineDispatcher. It emits either a success or an error result.
 */
package dk.lanvenor.app.core.usecases.orders

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.CustomerRepository
import dk.lanvenor.app.core.data.repositories.OrderRepository
import dk.lanvenor.app.core.data.repositories.OrderingRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.utilities.DotTime

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import org.joda.time.DateTime

class OrderEventTicketUseCase @Inject constructor(
    internal val orderRepository: OrderingRepository,
    private val ordersRepository: OrderRepository,
    internal val customerRepository: CustomerRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) : OrderingUseCase() {
    var count: Int = 0
    /**
     * Optional start time; when null the order uses DotTime.nowDateTime(), taken when the flow is
     * collected, not when this field is set.
     */
    var validFrom: DateTime? = null
    var typeName: String = ""
    var eventId: String = ""

    /**
     * Fields are read when the flow is collected, so values set after calling doOrder but before
     * collecting are the ones sent.
     */
    override fun doOrder(): Flow<UseCaseResult<OrderResult>> {
        return flow {
            try {
                val customer = customerRepository.getCurrent()
                emit(
                    UseCaseResult.Success(
                        orderRepository.postEventTicketOrder(
                            customerId = customer.id,
                            count = count,
                            creditcardId = creditcardId,
                            type = typeName,
                            validFrom = validFrom ?: DotTime.nowDateTime(),
                            eventId = eventId,
                            useGooglePay = useGooglePay,
                            useMobilePay = useMobilePay
                        )
                    )
                )
            } catch (exception: ErrorModel) {
                // Domain errors pass through unchanged because this catch comes before the general
                // Throwable branch.
                emit(UseCaseResult.Error(exception))
            } catch (throwable: Throwable) {
                // Other failures, such as from getCurrent or the repository call, are converted
                // via toError so collectors receive an Error result instead of an exception.
                emit(UseCaseResult.Error(throwable.toError()))
            }
        }.flowOn(coroutineDispatcher)
    }
}
