/*
 * Requests removal of the customer's account and, once that succeeds, clears what the device keeps
 * about them before notifying the screen. requestDeletion reports loading and errors through the
 * LoadingAware and ViewErrorAware hooks. Only on success does it clear tracking, fingerprint and
 * pincode settings, start the local deletions and emit the result on successFlow.
 */
package dk.lanvenor.app.features.main.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.bindError
import androidx.lifecycle.bindLoading
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.arch.data.TrackingManager
import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.data.repositories.PincodeRepository
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.usecases.departureboards.DeleteStoredDepartureBoardsUseCase
import dk.lanvenor.app.core.usecases.messages.DeleteMessagesUseCase
import dk.lanvenor.app.core.usecases.orders.DeleteOrdersUseCase
import dk.lanvenor.app.core.usecases.user.DeleteStoredCustomerUseCase
import dk.lanvenor.app.core.usecases.user.RequestDeleteCustomerUseCase
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn

@HiltViewModel
class DeleteProfileViewModel @Inject constructor(
    private val requestDeleteCustomerUseCase: RequestDeleteCustomerUseCase,
    private val deleteStoredCustomerUseCase: DeleteStoredCustomerUseCase,
    private val deleteStoredDepartureBoardsUseCase: DeleteStoredDepartureBoardsUseCase,
    private val deleteMessagesUseCase: DeleteMessagesUseCase,
    private val deleteOrdersUseCase: DeleteOrdersUseCase,
    private val sharedPrefsRepository: SharedPrefsRepository,
    private val pincodeRepository: PincodeRepository,
) : ViewModel(), LoadingAware, ViewErrorAware {

    /**
     * This field is injected after construction, so it cannot be read from the constructor or init
     * blocks.
     */
    @Inject
    lateinit var trackingManager: TrackingManager

    /**
     * There is no replay, so a value emitted while nothing is collecting is dropped rather than
     * queued.
     */
    val successFlow = MutableSharedFlow<String>()

    fun requestDeletion() {
        requestDeleteCustomerUseCase.delete()
            .bindLoading(this)
            .bindError(this)
            .onSuccess {
                // This block runs only on a successful remote deletion, so a failed request leaves
                // all local data and settings in place.
                trackingManager.userId = null

                sharedPrefsRepository.useFingerPrint = null
                pincodeRepository.delete()

                // The four local deletions are launched as separate coroutines and are not
                // awaited. They run alongside the delay below rather than before it.
                deleteStoredCustomerUseCase.delete()
                    .launchIn(viewModelScope)
                deleteStoredDepartureBoardsUseCase.delete()
                    .launchIn(viewModelScope)
                deleteMessagesUseCase.delete()
                    .launchIn(viewModelScope)
                deleteOrdersUseCase.delete()
                    .launchIn(viewModelScope)

                // If the ViewModel is cleared during this pause, viewModelScope cancels it and
                // nothing is emitted.
                delay(1200) // Wait before reporting success
                successFlow.emit(it)
            }
            .launchIn(viewModelScope)
    }

}
