/*
 * Reads the message list through the repository and delivers it as a cold Flow of UseCaseResult,
 * with the read running on the injected dispatcher. A Success carries the list, and any thrown
 * error becomes an Error. The force flag is set on the repository before the read so that this
 * read sees it.
 */
package dk.lanvenor.app.core.usecases.messages

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.MessagesRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.Message
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetMessagesUseCase @Inject constructor(
    private val messagesRepository: MessagesRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
) {
    fun getMessages(force: Boolean = false): Flow<UseCaseResult<List<Message>>> {
        return flow {
            try {
                // The flag lives on the shared repository, so it must be set before getMessages;
                // the default false also overwrites a true left by an earlier forced call.
                messagesRepository.forceNextRefresh = force
                val data = messagesRepository.getMessages()
                emit(UseCaseResult.Success(data))
            } catch (e: ErrorModel) {
                emit(UseCaseResult.Error(e))
            } catch (t: Throwable) {
                // Errors other than ErrorModel are turned into an ErrorModel by toError, so
                // collectors always receive the same error type.
                emit(UseCaseResult.Error(t.toError()))
            }
        }.flowOn(coroutineDispatcher)
    }
}
