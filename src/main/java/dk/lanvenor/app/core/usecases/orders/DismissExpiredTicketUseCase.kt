/*
 * Records a ticket as dismissed by adding its id to the set kept in SharedPrefsRepository, inside
 * a one-item Flow run on the injected dispatcher. SettingsUseCase.clearDismissedTickets empties
 * the same set.
 */
package dk.lanvenor.app.core.usecases.orders

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.Ticket
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DismissExpiredTicketUseCase @Inject constructor(
    private val sharedPrefsRepository: SharedPrefsRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * Hides the ticket's order from the active orders: OrderRepository leaves out every order
     * holding a dismissed ticket id.
     */
    fun dismiss(ticket: Ticket): Flow<UseCaseResult<Unit>> = flow {
        try {
            // Reads the whole set, adds the id and writes the new set back. An id already present
            // leaves the set unchanged.
            sharedPrefsRepository.dismissedTicketIds = sharedPrefsRepository.dismissedTicketIds + ticket.id
            emit(UseCaseResult.Success(Unit))
        } catch (e: ErrorModel) {
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            // A failure becomes an Error item instead of propagating.
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
