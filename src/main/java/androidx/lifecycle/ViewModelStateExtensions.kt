package androidx.lifecycle

import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.core.ui.errorhandling.ViewError
import dk.lanvenor.app.core.ui.errorhandling.mapToViewError
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow

/*
 * The app's loading and error state of a view model, kept with the view model itself (as
 * viewModelScope is) so that LoadingAware and ViewErrorAware need no members of their own.
 */

private const val STATE_KEY = "dk.lanvenor.app.ViewModelState"

private class ViewModelState : AutoCloseable {
  val loading = MutableStateFlow(false)
  val errors = Channel<ViewError>(Channel.BUFFERED)
  override fun close() {
    errors.close()
  }
}

private val ViewModel.state: ViewModelState
  get() = synchronized(this) {
    getCloseable(STATE_KEY) ?: ViewModelState().also { addCloseable(STATE_KEY, it) }
  }

/** True while a flow bound with bindLoading runs. */
val ViewModel.loadingFlow: Flow<Boolean>
  get() = state.loading

/** The errors to show, each delivered once. */
val ViewModel.viewErrorFlow: Flow<ViewError>
  get() = state.errors.receiveAsFlow()

fun ViewModel.setLoading(loading: Boolean) {
  state.loading.value = loading
}

suspend fun ViewModel.emitViewError(error: ViewError) {
  state.errors.send(error)
}

fun ViewModel.sendViewError(error: ViewError) {
  state.errors.trySend(error)
}

/** Loading is on from the flow's start until its first result, or its end. */
fun <T> Flow<T>.bindLoading(owner: LoadingAware): Flow<T> {
  val model = owner as ViewModel
  return onStart { model.setLoading(true) }
    .onEach { model.setLoading(false) }
    .onCompletion { model.setLoading(false) }
}

/** Each error result is shown as the owner's view error. */
fun <T> Flow<UseCaseResult<T>>.bindError(owner: ViewErrorAware): Flow<UseCaseResult<T>> {
  val model = owner as ViewModel
  return onEach { if (it is UseCaseResult.Error) model.emitViewError(it.error.mapToViewError()) }
}
