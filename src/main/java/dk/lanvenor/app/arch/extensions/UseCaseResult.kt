package dk.lanvenor.app.arch.extensions

import dk.lanvenor.app.core.domain.error.ErrorModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * What a use case's flow emits: its data, or the error that stopped it.
 */
sealed class UseCaseResult<out T> {
  data class Success<out T>(val data: T) : UseCaseResult<T>()
  data class Error(val error: ErrorModel) : UseCaseResult<Nothing>()
}

/** Runs the action for each success and passes every result on. */
fun <T> Flow<UseCaseResult<T>>.onSuccess(action: suspend (T) -> Unit): Flow<UseCaseResult<T>> =
  onEach { if (it is UseCaseResult.Success) action(it.data) }

/** Runs the action for each error and passes every result on. */
fun <T> Flow<UseCaseResult<T>>.onError(action: suspend (ErrorModel) -> Unit): Flow<UseCaseResult<T>> =
  onEach { if (it is UseCaseResult.Error) action(it.error) }
