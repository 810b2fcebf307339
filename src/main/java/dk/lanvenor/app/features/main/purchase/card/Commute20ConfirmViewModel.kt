/*
 * Supports the confirmation of a bought Commute20 order. It picks the order's card, tells whether
 * the card is valid now, and activates a travel day through the repository. activate wraps the
 * repository call in a flow that turns exceptions into UseCaseResult errors, runs it on the
 * injected dispatcher, and feeds the loading and error state. On success it sends the ticket to
 * activatedFlow. That flow has no replay, so only collectors that are already active receive the
 * ticket.
 */
package dk.lanvenor.app.features.main.purchase.card

import androidx.lifecycle.ViewModel
import androidx.lifecycle.bindError
import androidx.lifecycle.bindLoading
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.data.repositories.OrderRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.Ticket.Companion.TicketType
import dk.lanvenor.app.core.utilities.DotTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

/**
 * The confirmation of a bought Commute20 card: its unused travel days, and activating the first
 * one at once when the card is already valid.
 */
@HiltViewModel
class Commute20ConfirmViewModel @Inject constructor(
    private val orderRepository: OrderRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
) : ViewModel(), LoadingAware, ViewErrorAware {

    /** The activated card's ticket; sent once. */
    val activatedFlow = MutableSharedFlow<Ticket>(extraBufferCapacity = 1)

    /**
     * Falls back to the order's first ticket when no ticket is Commuter20, and it is null only
     * when the order has no tickets at all.
     */
    fun card(order: Order): Ticket? = order.tickets.firstOrNull { it.ticketType == TicketType.Commuter20 } ?: order.tickets.firstOrNull()

    /** A card that starts later can't have a travel day activated yet. */
    fun isValidNow(order: Order): Boolean = card(order)?.validFrom?.let { !it.after(DotTime.nowDateTime().toDate()) } ?: false

    /**
     * Each call starts a new request, and nothing here stops two calls from running at once.
     */
    fun activate(order: Order) {
        flow {
            try {
                // The repository call runs on coroutineDispatcher because of the flowOn below.
                emit(UseCaseResult.Success(orderRepository.activateTravelDay(order.id)))
            } catch (e: ErrorModel) {
                // An ErrorModel is passed on as it is. Any other Throwable is converted with
                // toError, and either way it goes to bindError instead of ending the flow with an
                // exception.
                emit(UseCaseResult.Error(e))
            } catch (t: Throwable) {
                emit(UseCaseResult.Error(t.toError()))
            }
        }.flowOn(coroutineDispatcher)
            .bindLoading(this)
            .bindError(this)
            .onSuccess { activatedFlow.emit(it) }
            .launchIn(viewModelScope)
    }
}
