/*
 * Drives phone-number login: login sends country and phone through LoginUseCase and turns each
 * kind of failure into a captcha request, a retry countdown or a view error, while success stores
 * the number and signals loginResultFlow. The stored country and phone are first filled in init
 * from the current customer and are overwritten after each successful login, so retryLogin can
 * repeat the request with a captcha token. A 403 body carrying secondsBeforeNext starts a
 * one-second timer that counts secondsBeforeNextTryFlow down, and onCleared cancels it. SMS code
 * checks and verification-code lookups report through their own shared flows.
 */
package dk.lanvenor.app.features.onboarding.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.bindLoading
import androidx.lifecycle.emitViewError
import androidx.lifecycle.sendViewError
import dagger.hilt.android.lifecycle.HiltViewModel

import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.ui.errorhandling.ViewError
import dk.lanvenor.app.core.ui.errorhandling.mapToViewError
import dk.lanvenor.app.core.usecases.user.GetCustomerUseCase
import dk.lanvenor.app.core.usecases.user.GetVerificationCodeUseCase
import dk.lanvenor.app.core.usecases.user.LoginUseCase
import dk.lanvenor.app.core.usecases.user.VerifyPhoneUseCase
import dk.lanvenor.app.core.utilities.periodString
import dk.lanvenor.app.features.nstack.Translation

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
class LoginViewModel @Inject constructor(
    private val loginUseCase: LoginUseCase,
    private val verifyPhoneUseCase: VerifyPhoneUseCase,
    private val getCustomerUseCase: GetCustomerUseCase,
    private val getVerificationCodeUseCase: GetVerificationCodeUseCase
) : ViewModel(), ViewErrorAware, LoadingAware {

    // --------------------------------------------------
    // --- Properties -----------------------------------
    // --------------------------------------------------
    private var smsTimer: Timer? = null
    /**
     * Read by retryLogin and stays null until either init loads a customer or a login succeeds.
     */
    var lastCountry: String? = null
    var lastPhone: String? = null
    /**
     * Like the other MutableSharedFlows here, it is built with default settings and so has no
     * replay; a value emitted while nothing collects is lost.
     */
    val loginResultFlow = MutableSharedFlow<Boolean>()
    val verificationResultFlow = MutableSharedFlow<Boolean>()
    val verificationErrorFlow = MutableSharedFlow<ErrorModel>()
    val captchaFlow = MutableSharedFlow<Boolean>()
    /**
     * A value of -1 means no countdown; the timer decrements it down to -1 and stops on the next
     * tick.
     */
    val secondsBeforeNextTryFlow = MutableStateFlow(-1)
    /**
     * Holds country and phone joined by one space, and stays empty until a customer loads or a
     * login succeeds.
     */
    val phoneFlow = MutableStateFlow("")
    val phoneVerificationCode = MutableSharedFlow<Int>()

    // --------------------------------------------------
    // --- Constructors ---------------------------------
    // --------------------------------------------------
    init {
        // Seeds lastCountry and lastPhone so retryLogin works before any login call in this
        // instance.
        getCustomerUseCase
            .getCurrent()
            .onSuccess { customer ->
                lastCountry = customer.countryCode
                lastPhone = customer.phone
                phoneFlow.emit("$lastCountry $lastPhone")
            }
            .launchIn(viewModelScope)
    }

    // --------------------------------------------------
    // --- Overridden functions -------------------------
    // --------------------------------------------------
    override fun onCleared() {
        super.onCleared()
        // Stops the countdown timer, which would otherwise keep ticking after the ViewModel is
        // gone.
        smsTimer?.cancel()
    }

    // --------------------------------------------------
    // --- Public functions -----------------------------
    // --------------------------------------------------
    fun login(country: String, phone: String, captchaToken: String? = null) {
        loginUseCase.login(country, phone, captchaToken)
            .bindLoading(this)
            .onError { errorModel ->
                when {
                    // Lets the screen show a captcha; its token is expected back through
                    // retryLogin.
                    errorModel is ErrorModel.Http.CaptchaRequired -> captchaFlow.emit(true)
                    errorModel is ErrorModel.Http.Forbidden -> {
                        var secondsBeforeNext = -1

                        // The parentheses and the is-check above let errorBody be read as the
                        // Forbidden type.
                        val errorBody = (errorModel).errorBody

                        // Only a body that mentions the key is parsed. For example, a body holding
                        // secondsBeforeNext set to 90 starts a countdown from 90, and [time] is
                        // replaced by periodString(90). Any other 403 shows the foreign-phone
                        // message.
                        if (errorBody?.contains("secondsBeforeNext") == true) {
                            val json = Json.parseToJsonElement(errorBody)
                            val errorContent = json.jsonObject["secondsBeforeNext"]
                            // A missing or non-integer value falls back to -1, so countDownSeconds
                            // sets -1 and starts no timer.
                            secondsBeforeNext = errorContent?.jsonPrimitive?.intOrNull ?: -1
                            countDownSeconds(secondsBeforeNext)
                            emitViewError(
                                ViewError(
                                    Translation.error.errorTitle,
                                    Translation.error.loginError403SmsTimeout.replace(
                                        "[time]",
                                        periodString(secondsBeforeNext)
                                    )
                                )
                            )
                        } else {
                            emitViewError(
                                ViewError(
                                    Translation.error.errorTitle,
                                    Translation.error.loginErrorForeignPhone
                                )
                            )
                        }
                    }
                    errorModel is ErrorModel.Http.DotError || errorModel is ErrorModel.Connection -> {
                        // A message containing this code is handled as a captcha request rather
                        // than an error.
                        if (errorModel.message?.contains("6060") == true) {
                            captchaFlow.emit(true)
                        } else {
                            emitViewError(errorModel.mapToViewError())
                        }
                    }
                    else -> {
                        // Every other error gets the generic login title with an empty message.
                        emitViewError(
                            ViewError(
                                Translation.error.logInError,
                                ""
                            )
                        )
                    }
                }
            }.onSuccess {
                // The arguments just used are kept so a later retryLogin sends the same number.
                lastPhone = phone
                lastCountry = country
                phoneFlow.emit("$lastCountry $lastPhone")
                loginResultFlow.emit(true)
            }.launchIn(viewModelScope)
    }

    private fun countDownSeconds(seconds: Int) {
        // Cancels any earlier timer so that only one countdown runs.
        smsTimer?.cancel()
        secondsBeforeNextTryFlow.value = seconds

        // A negative value only resets the flow and starts no timer.
        if (seconds < 0) {
            return
        }

        // Ticks after 10 ms and then every 1000 ms on a daemon thread. Starting at 3, the ticks
        // write 2, 1, 0 and then -1, and the fifth tick sees -1 and cancels.
        smsTimer = fixedRateTimer(name = "Seconds to SMS", daemon = true, initialDelay = 10, period = 1000) {
            if (secondsBeforeNextTryFlow.value < 0) {
                // Inside this lambda, cancel belongs to the TimerTask, so the task stops and no
                // further ticks run.
                cancel()
                return@fixedRateTimer
            }

            secondsBeforeNextTryFlow.value = secondsBeforeNextTryFlow.value - 1
        }
    }

    fun retryLogin(captchaToken: String? = null) {
        // Blank values count as missing as well as null ones, so no login is sent without a full
        // number.
        if (lastCountry.isNullOrBlank() || lastPhone.isNullOrBlank()) {
            sendViewError(
                ViewError(
                    Translation.error.logInError,
                    Translation.error.authenticationError
                )
            )
            return
        }
        // The check above rules out null for both values.
        login(lastCountry!!, lastPhone!!, captchaToken)
    }

    fun validateSMScode(code: String) {
        // Failures go unchanged to verificationErrorFlow instead of becoming view errors, so the
        // collector decides how to show them.
        verifyPhoneUseCase.verify(code)
            .bindLoading(this)
            .onError { errorModel ->
                verificationErrorFlow.emit(errorModel)
            }
            .onSuccess { verificationResult ->
                verificationResultFlow.emit(verificationResult.canRestoreUser)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Only success is handled here: the fetched code is emitted to phoneVerificationCode.
     */
    fun getUserVerificationCode() {
        getVerificationCodeUseCase
            .getCurrent()
            .onSuccess { verificationCode ->
                Timber.e("=====================================")
                // Logged at error level, which makes the arrival easy to spot in the log.
                Timber.e("---> PhoneVerificationCode received <---")
                Timber.e("=====================================")

                phoneVerificationCode.emit(verificationCode)
            }
            .launchIn(viewModelScope)
    }
}
