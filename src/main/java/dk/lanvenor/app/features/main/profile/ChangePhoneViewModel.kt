/*
 * Drives the change-phone-number screen: it loads the current customer, exposes editable country
 * code and phone number as state flows, and checks them with libphonenumber on every edit. Each
 * setter re-runs the change check and validation, which decides whether the screen asks for
 * verification and which field errors show. A change request maps its failures to view errors, a
 * captcha request or an SMS retry countdown. On success it emits the pending verification code,
 * and confirmNewNumber submits the code and reloads the customer.
 */
package dk.lanvenor.app.features.main.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.bindLoading
import androidx.lifecycle.emitViewError
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel

import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.Customer
import dk.lanvenor.app.core.ui.errorhandling.ViewError
import dk.lanvenor.app.core.usecases.user.ChangePhoneNumberUseCase
import dk.lanvenor.app.core.usecases.user.ConfirmNewPhoneUseCase
import dk.lanvenor.app.core.usecases.user.GetCustomerUseCase
import dk.lanvenor.app.core.usecases.user.RefreshCustomerUseCase
import dk.lanvenor.app.core.utilities.periodString
import dk.lanvenor.app.features.nstack.Translation

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

import java.util.Timer

import javax.inject.Inject

import kotlin.concurrent.fixedRateTimer

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import timber.log.Timber

@HiltViewModel
class ChangePhoneViewModel @Inject constructor(
    private val getCustomerUseCase: GetCustomerUseCase,
    private val refreshCustomerUseCase: RefreshCustomerUseCase,
    private val changePhoneNumberUseCase: ChangePhoneNumberUseCase,
    private val confirmNewPhoneUseCase: ConfirmNewPhoneUseCase,
    private val phoneValidator: PhoneNumberUtil,
) : ViewModel(), ViewErrorAware, LoadingAware {
    /**
     * Last customer loaded. It is the baseline for checkForChanges, and while it is null every
     * entry counts as changed.
     */
    private var customer: Customer? = null
    /**
     * Only one countdown timer is kept: countDownSeconds cancels the previous one before it starts
     * another, and onCleared cancels the last one.
     */
    private var smsTimer: Timer? = null
    val countryFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    val phoneFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    val needsVerificationFlow = MutableStateFlow(true)
    val countryErrorFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    val phoneErrorFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * These shared flows have no replay, so a result, captcha request or code emitted while
     * nothing collects is not kept for a later collector.
     */
    val changeResultFlow = MutableSharedFlow<Boolean>()
    val captchaFlow = MutableSharedFlow<Boolean>()
    val phoneVerificationCode: MutableSharedFlow<Int> = MutableSharedFlow()
    /**
     * -1 means no countdown is running. It is also the value the countdown ends on.
     */
    val secondsBeforeNextTryFlow: MutableStateFlow<Int> = MutableStateFlow(-1)
    /**
     * null means no confirmation result yet. confirmNewNumber resets it to null before each
     * attempt.
     */
    val confirmationResultFlow: MutableStateFlow<Boolean?> = MutableStateFlow(null)

    /**
     * Always stored with a leading plus, so "45" becomes "+45". The error is cleared before the
     * change check and validation run, so a fixed code drops its old error.
     */
    var country: String = ""
        set(value) {
            field = if (!value.startsWith("+")) {
                "+$value"
            } else {
                value
            }
            countryErrorFlow.value = ""
            checkForChanges()
            countryFlow.value = field
            validateCountry()
        }

    /**
     * Each edit clears the field error first, and then checkForChanges may set it again at once.
     */
    var phone: String = ""
        set(value) {
            field = value
            phoneErrorFlow.value = ""
            checkForChanges()
            phoneFlow.value = field
            validatePhoneNumber()
        }

    init {
        loadPhoneNumber()
    }

    /**
     * The timer runs on its own daemon thread, not in viewModelScope, so it has to be cancelled
     * here.
     */
    override fun onCleared() {
        super.onCleared()
        smsTimer?.cancel()
    }

    /**
     * The setters run checkForChanges, which writes needsVerificationFlow. The direct assignment
     * after them therefore wins: with a loaded customer it is true exactly when that customer is
     * unverified, and true when there is none.
     */
    private fun loadPhoneNumber() {
        getCustomerUseCase.getCurrent().onSuccess {
            customer = it
            country = customer?.countryCode ?: ""
            phone = customer?.phone ?: ""
            needsVerificationFlow.value = customer?.isVerified?.not() ?: true
        }.launchIn(viewModelScope)
    }

    /**
     * Same updates as loadPhoneNumber, but from a refreshed customer; it runs after a confirmation
     * succeeds.
     */
    private fun reloadCustomer() {
        refreshCustomerUseCase.refreshCustomer().onSuccess {
            customer = it
            country = customer?.countryCode ?: ""
            phone = customer?.phone ?: ""
            needsVerificationFlow.value = customer?.isVerified?.not() ?: true
        }.launchIn(viewModelScope)
    }

    /**
     * captchaToken is null on the first attempt. The caller can retry with a token after
     * captchaFlow asks for one.
     */
    fun changePhoneNumber(captchaToken: String? = null) {
        // Only the first "+00" is rewritten, so a typed "0045", stored as "+0045", is sent as
        // "+45".
        changePhoneNumberUseCase.change(country.replaceFirst("+00", "+"), phone, captchaToken)
            .bindLoading(this)
            .onError { error ->
                when (error) {
                    is ErrorModel.Http.CaptchaRequired -> {
                        captchaFlow.emit(true)
                    }

                    is ErrorModel.Http.Forbidden -> {
                        // The retry delay is read only when the body mentions the key. A missing
                        // or non-integer value gives -1, which shows the message but starts no
                        // countdown.
                        if (error.errorBody?.contains("secondsBeforeNext") == true) {
                            val errorBodyJson = Json.parseToJsonElement(error.errorBody!!).jsonObject
                            val secondsBeforeNext =
                                errorBodyJson["secondsBeforeNext"]?.jsonPrimitive?.intOrNull ?: -1
                            countDownSeconds(secondsBeforeNext)
                            emitViewError(
                                ViewError(
                                    title = Translation.error.errorTitle,
                                    message = Translation.error.loginError403SmsTimeout.replace(
                                        "[time]",
                                        periodString(secondsBeforeNext)
                                    ),
                                )
                            )
                        } else {
                            emitViewError(
                                ViewError(
                                    title = Translation.userphonenumberprofile.changePhoneRequestErrorTitle,
                                    message = Translation.error.loginErrorForeignPhone,
                                )
                            )
                        }
                    }

                    is ErrorModel.Http.DotError -> {
                        // Only bodies containing "4001" produce a message in this branch. No other
                        // DotError emits a view error here.
                        if (error.errorBody?.contains("4001") == true) {
                            emitViewError(
                                ViewError(
                                    title = Translation.userphonenumberprofile.changePhoneRequestErrorTitle,
                                    message = Translation.error.loginError4001Blocked,
                                )
                            )
                        }
                    }

                    else -> {

                        emitViewError(
                            ViewError(
                                title = Translation.userphonenumberprofile.changePhoneRequestErrorTitle,
                                message = Translation.userphonenumberprofile.changePhoneRequestErrorMessage,
                            )
                        )
                    }
                }
            }
            .onSuccess { success ->
                if (success) {
                    changeResultFlow.emit(true)
                    // Loads the pending change into the current customer; confirming moves the
                    // PIN code's key to the new number from it.
                    getUserVerificationCode()
                }
            }.launchIn(viewModelScope)
    }


    /**
     * Forces a fresh customer fetch and emits the pending change's code. Nothing is emitted when
     * the customer has no phoneChange.
     */
    private fun getUserVerificationCode() {
        getCustomerUseCase.forceRefresh().onSuccess { customer ->
            customer.phoneChange?.let {
                Timber.e("=====================================")
                Timber.e("---> PhoneVerificationCode received <---")
                Timber.e("=====================================")
                phoneVerificationCode.emit(it.code)
            }
        }.launchIn(viewModelScope)
    }


    /**
     * fixedRateTimer fires at once and then every second. Starting at 3, the value goes 2, 1, 0,
     * -1, and the next tick sees -1 and cancels the task.
     */
    private fun countDownSeconds(seconds: Int) {
        smsTimer?.cancel()
        secondsBeforeNextTryFlow.value = seconds
        if (seconds < 0) return
        smsTimer = fixedRateTimer(name = "Seconds to SMS", daemon = true, period = 1000L) {
            // Inside the timer lambda, cancel() stops this TimerTask.
            if (secondsBeforeNextTryFlow.value < 0) {
                cancel()
                return@fixedRateTimer
            }
            secondsBeforeNextTryFlow.value--
        }
    }

    /**
     * If the customer is verified and the entry equals their country code and phone, nothing
     * changed and no verification is needed. A valid entry that differs, or any valid entry while
     * the customer is unverified, needs verification.
     */
    @Suppress("SimplifyBooleanWithConstants")
    private fun checkForChanges() {
        val countryChanged = customer?.countryCode != country
        val phoneChanged = customer?.phone != phone
        val anythingChanged = countryChanged || phoneChanged
        val valid = validatePhoneNumber()
        needsVerificationFlow.value = valid && (anythingChanged || (customer?.isVerified == false))
        // A changed number that isn't valid is no confirmed one: the field says so.
        phoneErrorFlow.value = if (anythingChanged && !valid) Translation.onboarding.invalidShort else ""
    }

    /**
     * Kotlin's toInt accepts the leading plus, so "+45" checks calling code 45. Input that won't
     * parse becomes 0, which fails the check.
     */
    fun validateCountry(): Boolean {
        val valid =
            phoneValidator.supportedCallingCodes.contains(runCatching { country.toInt() }.getOrElse { 0 })
        // A field error is shown only once four characters are entered, so short partial codes
        // aren't flagged while typing.
        if (valid.not() && country.length >= 4) {
            countryErrorFlow.value = Translation.onboarding.invalidShort
        }
        Timber.d("ValidateCountry: $country, valid: $valid")
        return valid
    }


    /**
     * Blank fields, an unparsable country code, or a number libphonenumber can't parse for the
     * region all return false instead of throwing.
     */
    fun validatePhoneNumber(): Boolean {
        return if (country.isNotBlank() && phone.isNotBlank()) {
            val number = try {
                // The region comes from the numeric calling code. A number is only valid when it
                // parses and libphonenumber accepts it for that region.
                val region = phoneValidator.getRegionCodeForCountryCode(country.toInt())
                phoneValidator.parse(phone, region)
            } catch (exception: Throwable) {
                return false
            }
            phoneValidator.isValidNumber(number)
        } else {
            false
        }
    }

    /**
     * The StateFlow is reset to null first, so two failures in a row still reach collectors as a
     * new value. On success the customer reload is launched before true is emitted.
     */
    fun confirmNewNumber(code: String) {
        confirmationResultFlow.value = null
        confirmNewPhoneUseCase.verify(code)
            .bindLoading(this)
            .onSuccess {
                Timber.d("Success")
                reloadCustomer()
                confirmationResultFlow.emit(true)
            }
            .onError {
                Timber.d("Fail")
                confirmationResultFlow.emit(false)
            }.launchIn(viewModelScope)
    }
}
