/*
 * Tells the server, through OrderRepository.postTicketEvent, that an order's tickets were opened.
 * The call runs inside a cold Flow that emits a single Success or Error on the injected
 * dispatcher.
 */
package dk.lanvenor.app.core.usecases.orders

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.OrderRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.TicketHistoryEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PostTicketEventUseCase @Inject constructor(
    private val orderRepository: OrderRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /** Tells the server that the order's tickets have been shown. */
    fun markAsOpened(order: Order): Flow<UseCaseResult<Unit>> = flow {
        // Each collection of the flow posts the event again, and nothing here deduplicates it.
        try {
            // Only the order's id and the fixed opened event type are sent; the rest of the order
            // is not used.
            orderRepository.postTicketEvent(order.id, TicketHistoryEvent.TYPE_TICKET_OPENED)
            emit(UseCaseResult.Success(Unit))
        } catch (e: ErrorModel) {
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
