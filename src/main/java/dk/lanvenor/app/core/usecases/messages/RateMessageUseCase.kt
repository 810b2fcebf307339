/*
 * Wraps one repository call that rates a message in a cold Flow, which reports success, or any
 * thrown error, as a single UseCaseResult emission.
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

class RateMessageUseCase @Inject constructor(
    private val messagesRepository: MessagesRepository,
    private val coroutineDispatcher: CoroutineDispatcher) {

    /**
     * Nothing runs until the flow is collected, and each collection repeats the rate call; flowOn
     * moves the repository work onto the injected dispatcher.
     */
    fun rate(msgId: String, rating: Int): Flow<UseCaseResult<Unit>> = flow {
        try {
            messagesRepository.rate(msgId, rating)
            emit(UseCaseResult.Success(Unit))
        } catch (model: ErrorModel) {
            emit(UseCaseResult.Error(model))
        } catch (e: Throwable) {
            emit(UseCaseResult.Error(e.toError()))
        }
    }.flowOn(coroutineDispatcher)

}
