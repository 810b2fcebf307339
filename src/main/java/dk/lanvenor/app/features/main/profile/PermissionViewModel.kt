/*
 * Exposes the customer, the fingerprint setting and an e-mail-needed event for PermissionFragment.
 * refreshCustomer and setEmailReceipts both write the customer they get into customerFlow, while
 * setFingerprint writes the device setting and its flow at once. setEmailReceipts runs on the
 * injected dispatcher and reports progress and failures through loadingFlow and viewErrorFlow.
 * When receipts are switched on without an address, it sends emailNeededFlow instead of updating.
 */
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
import dk.lanvenor.app.core.data.repositories.CustomerRepository
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.Customer
import dk.lanvenor.app.core.usecases.user.RefreshCustomerUseCase
import dk.lanvenor.app.core.utilities.yearMonthDayFormat
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

/**
 * The app's own permissions: paying with a fingerprint (kept on the device) and receipts by
 * e-mail (kept with the customer on the server; an e-mail address is needed first). Location and
 * notifications are the system's and are only shown here.
 */
@HiltViewModel
class PermissionViewModel @Inject constructor(
    private val sharedPrefsRepository: SharedPrefsRepository,
    private val customerRepository: CustomerRepository,
    private val refreshCustomerUseCase: RefreshCustomerUseCase,
    private val coroutineDispatcher: CoroutineDispatcher,
) : ViewModel(), LoadingAware, ViewErrorAware {

    /**
     * Null until the first customer arrives.
     */
    val customerFlow = MutableStateFlow<Customer?>(null)
    /**
     * An unset preference counts as off.
     */
    val fingerprintFlow = MutableStateFlow(sharedPrefsRepository.useFingerPrint ?: false)
    /** Receipts by e-mail need an address: emits when the customer has to give one first. */
    val emailNeededFlow = MutableSharedFlow<Unit>()

    fun refreshCustomer() {
        // Only a success is used; this call is not bound to the loading or error flows, so its
        // failures show nothing here.
        refreshCustomerUseCase.refreshCustomer()
            .onSuccess { customerFlow.value = it }
            .launchIn(viewModelScope)
    }

    fun setFingerprint(enabled: Boolean) {
        // The preference is written before the flow, so a new collector and the stored value
        // agree.
        sharedPrefsRepository.useFingerPrint = enabled
        fingerprintFlow.value = enabled
    }

    fun setEmailReceipts(enabled: Boolean) {
        flow {
            try {
                val current = customerRepository.current
                // Only switching on needs an address; switching off with no address still sends
                // the update, with an empty e-mail.
                if (enabled && current.email.isNullOrBlank()) {
                    // With no replay or buffer, an event emitted while nothing collects it is
                    // lost.
                    emailNeededFlow.emit(Unit)
                } else {
                    // The update sends the whole profile as currently held, with missing names,
                    // e-mail or birthday as empty strings, so that only the receipt flag changes.
                    customerRepository.updateCustomer(
                        current.id,
                        current.firstName.orEmpty(),
                        current.lastName.orEmpty(),
                        current.email.orEmpty(),
                        current.birthday?.yearMonthDayFormat().orEmpty(),
                        isReceipt = enabled
                    )
                }
                // Also reached after emailNeededFlow, so customerFlow gets the unchanged customer
                // and the toggle shows the stored flag again.
                emit(UseCaseResult.Success(customerRepository.current))
            } catch (e: ErrorModel) {
                // An ErrorModel is passed on as it is; any other throwable is converted with
                // toError.
                emit(UseCaseResult.Error(e))
            } catch (t: Throwable) {
                emit(UseCaseResult.Error(t.toError()))
            }
        }
            .flowOn(coroutineDispatcher)
            .bindLoading(this)
            .bindError(this)
            .onSuccess { customerFlow.value = it }
            .launchIn(viewModelScope)
    }
}
