/*
 * Offers two flows over message state, both run on the injected dispatcher. getNewCount reads the
 * messages through the repository and emits how many are flagged new. resetNewCount stores the
 * current time as the latest reset time in shared preferences. Each flow emits an ErrorModel
 * unchanged as an Error and converts any other throwable with toError.
 */
package dk.lanvenor.app.core.usecases.messages

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.MessagesRepository
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.utilities.DotTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class NewMessagesUseCase @Inject constructor(
    private val messagesRepository: MessagesRepository,
    private val sharedPrefsRepository: SharedPrefsRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
) {
    fun getNewCount(forceUpdate: Boolean = false): Flow<UseCaseResult<Int>> {
        return flow {
            try {
                // This is set before the read so that this call's getMessages sees it. Passing
                // false clears a forced refresh left by an earlier call.
                messagesRepository.forceNextRefresh = forceUpdate
                // Only messages where isNew is true are counted, and an empty list gives 0.
                val data = messagesRepository.getMessages().count { it.isNew }
                emit(UseCaseResult.Success(data))
            } catch (e: ErrorModel) {
                emit(UseCaseResult.Error(e))
            } catch (t: Throwable) {
                emit(UseCaseResult.Error(t.toError()))
            }
        }.flowOn(coroutineDispatcher)
    }

    fun resetNewCount(): Flow<UseCaseResult<Unit>> {
        return flow {
            try {
                // Only this timestamp is written. The flow does not change any message's isNew
                // flag, and it does not emit a fresh count.
                sharedPrefsRepository.latestNewMessagesReset = DotTime.nowDateTime()
                emit(UseCaseResult.Success(Unit))
            } catch (e: ErrorModel) {
                emit(UseCaseResult.Error(e))
            } catch (t: Throwable) {
                // A failure while storing the time, such as one from DotTime or the preferences
                // write, arrives here as an Error and not as a Success.
                emit(UseCaseResult.Error(t.toError()))
            }
        }.flowOn(coroutineDispatcher)
    }
}
