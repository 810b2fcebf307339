package dk.lanvenor.app.core.usecases.settings

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.joda.time.DateTime

/**
 * The debug screen's settings, kept in shared preferences.
 */
class SettingsUseCase @Inject constructor(
    private val sharedPrefsRepository: SharedPrefsRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    /** The info screens (Commute20, weekend, city pass, bicycle) count their showings from 0 again. */
    fun resetInfoCounters(): Flow<UseCaseResult<Unit>> = write {
        commute20InfoCount = 0
        weekendInfoCount = 0
        cityPassInfoCount = 0
        bicycleMetroInfoCount = 0
    }

    /** Moves the last "new messages" reset to the epoch, so every message counts as new again. */
    fun resetNewMessageTimestamp(): Flow<UseCaseResult<Unit>> = write {
        latestNewMessagesReset = DateTime(0L)
    }

    /** Dismissed tickets show among the active ones again. */
    fun clearDismissedTickets(): Flow<UseCaseResult<Unit>> = write {
        dismissedTicketIds = emptySet()
    }

    fun toggleSecureAztec(enable: Boolean): Flow<UseCaseResult<Unit>> = write {
        useSecureAztec = enable
    }

    fun getSecureAztec(): Flow<UseCaseResult<Boolean>> = flow {
        try {
            emit(UseCaseResult.Success(sharedPrefsRepository.useSecureAztec))
        } catch (e: ErrorModel) {
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)

    private fun write(block: SharedPrefsRepository.() -> Unit): Flow<UseCaseResult<Unit>> = flow {
        try {
            sharedPrefsRepository.block()
            emit(UseCaseResult.Success(Unit))
        } catch (e: ErrorModel) {
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
