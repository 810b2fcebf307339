/*
 * Runs the restore call on the injected dispatcher and reports the outcome as one of three screen
 * states, with loading and view errors going through the LoadingAware and ViewErrorAware helpers.
 * Each step is tracked: start, e-mail sent, completed and failed. Server codes for an unknown or
 * foreign e-mail switch to UnknownEmail. Any other failure becomes a view error and leaves the
 * state as it was.
 */
package dk.lanvenor.app.features.onboarding.restore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.emitViewError
import androidx.lifecycle.setLoading
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.arch.data.RestorationEvent
import dk.lanvenor.app.arch.data.TrackingManager
import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.core.data.repositories.CustomerRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.ui.errorhandling.mapToViewError
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Restores an earlier (deleted) profile of the verified phone number into the current customer by
 * the e-mail it had: CustomerRepository.recreate, then the customer is fetched and stored again.
 */
@HiltViewModel
class RestoreUserViewModel @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val trackingManager: TrackingManager,
    private val coroutineDispatcher: CoroutineDispatcher
) : ViewModel(), ViewErrorAware, LoadingAware {

    /**
     * Input moves to Restored or UnknownEmail. retry() returns to Input from either state, and
     * nothing here moves out of Restored.
     */
    enum class State { Input, Restored, UnknownEmail }

    val stateFlow = MutableStateFlow(State.Input)

    init {
        // Start is tracked once per view model instance, so recreating the fragment's view does
        // not track it again.
        trackingManager.trackRestoreUser(RestorationEvent(RestorationEvent.Step.Start))
    }

    fun restore(email: String) {
        // The Email step is tracked on every call, before the request and whatever its outcome.
        trackingManager.trackRestoreUser(RestorationEvent(RestorationEvent.Step.Email))
        viewModelScope.launch {
            setLoading(true)
            try {
                withContext(coroutineDispatcher) {
                    // The e-mail is trimmed again here, so callers other than the fragment get the
                    // same handling.
                    customerRepository.recreate(customerRepository.current.id, email.trim())
                    // The restored profile's data now belong to this customer.
                    customerRepository.getCustomer(customerRepository.current.id)
                }
                trackingManager.trackRestoreUser(RestorationEvent(RestorationEvent.Step.Completed))
                stateFlow.value = State.Restored
            } catch (e: CancellationException) {
                // Rethrowing cancellation lets viewModelScope cancel cleanly; otherwise the catch
                // below would track it as a failure and show an error.
                throw e
            } catch (t: Throwable) {
                // Errors that are already an ErrorModel are kept; anything else is converted with
                // toError().
                val error = t as? ErrorModel ?: t.toError()
                Timber.w("Restore failed: $error")
                trackingManager.trackRestoreUser(RestorationEvent(RestorationEvent.Step.Failed))
                // 6026: no deleted profile has this e-mail; 6057: it belongs to another number.
                if (error is ErrorModel.Http.DotError && error.errorBody.let { it != null && ("6026" in it || "6057" in it) }) {
                    // This is reached only for a DotError whose body contains either code anywhere
                    // as a substring. A null body or another error type goes to the dialog branch
                    // instead.
                    stateFlow.value = State.UnknownEmail
                } else {
                    emitViewError(error.mapToViewError())
                }
            } finally {
                // Runs after success, failure and cancellation alike, so the continue button is
                // enabled again.
                setLoading(false)
            }
        }
    }

    fun retry() {
        stateFlow.value = State.Input
    }
}
