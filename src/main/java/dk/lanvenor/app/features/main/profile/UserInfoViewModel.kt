/*
 * Loads and edits the signed-in customer's details for a view. refreshCustomer puts the fetched
 * customer into customerFlow and derives birthdayDate from it. updateCustomer sends the edited
 * fields and reports the outcome by setting exactly one of updateSuccess, emailWasChanged or
 * restoreUser, or by emitting a view error. Both flows run in viewModelScope, so clearing the view
 * model cancels them.
 */
package dk.lanvenor.app.features.main.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.bindLoading
import androidx.lifecycle.emitViewError
import androidx.lifecycle.setLoading
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.Customer
import dk.lanvenor.app.core.ui.errorhandling.mapToViewError
import dk.lanvenor.app.core.usecases.user.RefreshCustomerUseCase
import dk.lanvenor.app.core.usecases.user.UpdateCustomerUseCase
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.core.utilities.yearMonthDayFormat
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import org.joda.time.DateTime
import timber.log.Timber

@HiltViewModel
class UserInfoViewModel @Inject constructor(
    private val updateCustomerUseCase: UpdateCustomerUseCase,
    private val refreshCustomerUseCase: RefreshCustomerUseCase
) : ViewModel(), ViewErrorAware, LoadingAware {

    /**
     * Stays null until the first successful refresh, so observers must handle the empty state.
     */
    val customerFlow: MutableStateFlow<Customer?> = MutableStateFlow(null)
    /**
     * These three flags are only ever set to true in this class, so a second success emits no new
     * value to collectors.
     */
    val updateSuccess: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val restoreUser: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val emailWasChanged: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Starts at the current time and is replaced on each successful refresh.
     */
    var birthdayDate: DateTime = DotTime.nowDateTime()

    var requireEmailValidation = true

    fun refreshCustomer() {
        refreshCustomerUseCase.refreshCustomer()
            .bindLoading(this)
            .onSuccess { customer ->
                Timber.d("Customer loaded: $customer")
                customerFlow.emit(customer)
                // A customer with no birthday falls back to the current time rather than leaving
                // the previous value.
                birthdayDate = DateTime(customer.birthday ?: DotTime.nowDateTime())
            }
            .launchIn(viewModelScope)
    }

    fun updateCustomer(
        firstName: String?,
        lastName: String?,
        email: String?,
        birthday: Date?,
        emailHasBeenChanged: Boolean,
    ) {
        updateCustomerUseCase.update(
            firstName = firstName,
            lastName = lastName,
            email = email,
            birthday = birthday?.yearMonthDayFormat() ?: ""
        )
            .bindLoading(this)
            .onSuccess {
                // A changed email is signalled only when the new email is non-blank, and then
                // updateSuccess stays unset.
                if (emailHasBeenChanged && !email.isNullOrBlank()) {
                    emailWasChanged.emit(true)
                } else {
                    updateSuccess.emit(true)
                }
            }
            .onError { error ->
                when {
                    // HTTP 412 from the backend means the user has to be restored
                    error is ErrorModel.Http.DotError && error.code == 412 -> restoreUser.emit(true)
                    else -> {
                        // Every other error, including HTTP errors with other codes, is mapped for
                        // display.
                        emitViewError(error.mapToViewError())
                    }
                }
            }
            .onCompletion {
                // onCompletion runs whether the flow ends normally or with an error, so loading is
                // cleared in both cases.
                setLoading(false)
            }
            .launchIn(viewModelScope)
    }

}
