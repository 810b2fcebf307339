package dk.lanvenor.app.core.usecases.orders

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.OrderRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.Ticket.Companion.TicketType
import dk.lanvenor.app.core.domain.model.isRefunded
import dk.lanvenor.app.core.utilities.DotTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.joda.time.DateTime

class GetActiveAndFutureCardsUseCase @Inject constructor(
    private val orderRepository: OrderRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * The customer's commuter cards (Commuter and Commuter20) that have not run out yet: valid
     * now or from a later date, refunded ones left out. New cards are checked against these for
     * overlaps.
     */
    fun run(): Flow<UseCaseResult<List<Ticket>>> = flow {
        try {
            val now = DotTime.nowDateTime()
            val cards = orderRepository.getActiveOrders()
                .flatMap { it.tickets }
                .filter { it.ticketType == TicketType.Commuter || it.ticketType == TicketType.Commuter20 }
                .filter { !it.isRefunded() && DateTime(it.validTo).isAfter(now) }
            emit(UseCaseResult.Success(cards))
        } catch (e: ErrorModel) {
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
