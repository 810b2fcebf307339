package dk.lanvenor.app.core.usecases.orders

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.OrderRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.Ticket
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ValidateRenewUseCase @Inject constructor(
    private val orderRepository: OrderRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * Whether the ticket's order can be bought again as it is, or the server offers other routes.
     * A ticket not yet tied to its order (no orderId) gives DataError.NoData.
     */
    fun canRenew(ticket: Ticket): Flow<UseCaseResult<Order.ValidationResult>> = flow {
        try {
            emit(UseCaseResult.Success(orderRepository.validateRenew(ticket.orderId ?: throw ErrorModel.DataError.NoData)))
        } catch (e: ErrorModel) {
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
