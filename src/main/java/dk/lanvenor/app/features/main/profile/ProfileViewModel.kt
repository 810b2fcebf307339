package dk.lanvenor.app.features.main.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.bindError
import androidx.lifecycle.bindLoading
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.domain.model.Customer
import dk.lanvenor.app.core.usecases.creditcard.DeleteCreditCardUseCase
import dk.lanvenor.app.core.usecases.departureboards.DeleteStoredDepartureBoardsUseCase
import dk.lanvenor.app.core.usecases.messages.DeleteMessagesUseCase
import dk.lanvenor.app.core.usecases.orders.DeleteOrdersUseCase
import dk.lanvenor.app.core.usecases.user.DeleteStoredCustomerUseCase
import dk.lanvenor.app.core.usecases.user.GetCustomerUseCase
import dk.lanvenor.app.core.usecases.user.RefreshCustomerUseCase
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion

/**
 * The profile hub: the customer's phone number, logging out (everything kept on the device is
 * forgotten; the server keeps the profile) and resetting the PIN code (which deletes the saved
 * cards, as the code guards them).
 */
@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val deleteMessagesUseCase: DeleteMessagesUseCase,
    private val deleteStoredCustomerUseCase: DeleteStoredCustomerUseCase,
    private val deleteStoredDepartureBoardsUseCase: DeleteStoredDepartureBoardsUseCase,
    private val deleteOrdersUseCase: DeleteOrdersUseCase,
    private val getCustomerUseCase: GetCustomerUseCase,
    private val refreshCustomerUseCase: RefreshCustomerUseCase,
    private val deleteCreditCardUseCase: DeleteCreditCardUseCase,
) : ViewModel(), LoadingAware, ViewErrorAware {

    val customerFlow = MutableStateFlow<Customer?>(null)
    /** Emits once the device has forgotten the customer. */
    val loggedOutFlow = MutableSharedFlow<Unit>(replay = 1)
    /** Emits once the saved cards (and with them the PIN code) are deleted. */
    val pincodeResetFlow = MutableSharedFlow<Unit>()

    init {
        getCustomerUseCase.getCurrent()
            .onSuccess { customerFlow.value = it }
            .launchIn(viewModelScope)
    }

    private var refreshJob: Job? = null

    fun refreshCustomer() {
        val previous = refreshJob
        previous?.cancel()
        refreshJob = flow {
            withContext(NonCancellable) { previous?.join() }
            emitAll(refreshCustomerUseCase.refreshCustomer())
        }
            .onSuccess { customerFlow.value = it }
            .launchIn(viewModelScope)
    }

    fun logout() {
        merge(
            deleteMessagesUseCase.delete(),
            deleteOrdersUseCase.delete(),
            // In turn: a refresh under way would store the customer again, and cleared boards are
            // fetched again (My DOT) with the current customer's id.
            flow<UseCaseResult<Unit>> {
                refreshJob?.cancelAndJoin()
                emitAll(deleteStoredCustomerUseCase.delete())
                emitAll(deleteStoredDepartureBoardsUseCase.delete())
            },
        )
            .bindLoading(this)
            .onCompletion { if (it == null) loggedOutFlow.emit(Unit) }
            .launchIn(viewModelScope)
    }

    fun resetPincode() {
        deleteCreditCardUseCase.deleteAll()
            .bindLoading(this)
            .bindError(this)
            .onSuccess { pincodeResetFlow.emit(Unit) }
            .launchIn(viewModelScope)
    }
}
