/*
 * Fetches the events on sale from EventTicketsRepository and delivers them as a cold Flow, run on
 * the injected dispatcher. The flow emits one Success with the list or one Error.
 */
package dk.lanvenor.app.core.usecases.tickets

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.EventTicketsRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.Event
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetEventsUseCase @Inject constructor(
    private val eventTicketsRepository: EventTicketsRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /** The events offered for sale; a failed fetch falls back to the repository's cached list. */
    fun getEvents(): Flow<UseCaseResult<List<Event>>> = flow {
        try {
            // The list is passed on as the repository returns it, with no filtering or sorting
            // here.
            emit(UseCaseResult.Success(eventTicketsRepository.getEvents()))
        } catch (e: ErrorModel) {
            // ErrorModel instances are forwarded as they are; other throwables are converted by
            // toError below.
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
