/*
 * Clears the messages kept on the device through MessagesRepository and reports the outcome as a
 * one-item Flow of UseCaseResult, run on the injected dispatcher.
 */
package dk.lanvenor.app.core.usecases.messages

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.MessagesRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Forgets the messages kept on the device; the server keeps them.
 */
class DeleteMessagesUseCase @Inject constructor(
    private val messagesRepository: MessagesRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
) {
    fun delete(): Flow<UseCaseResult<Unit>> {
        // The flow is cold: nothing is cleared until it is collected, and each collection clears
        // again.
        return flow {
            try {
                messagesRepository.clear()
                emit(UseCaseResult.Success(Unit))
            } catch (e: ErrorModel) {
                // ErrorModel is caught before Throwable, so repository errors pass through
                // unchanged; anything else is mapped by toError.
                emit(UseCaseResult.Error(e))
            } catch (t: Throwable) {
                emit(UseCaseResult.Error(t.toError()))
            }
        }.flowOn(coroutineDispatcher)
    }
}
