/*
 * Drives a four-digit pin screen that either defines a new pin, entered twice to confirm, or
 * checks an entered pin against the stored encrypted one. The pincode setter is the entry point:
 * each change updates digitsFlow, and the fourth digit hands control to onPinEntered, which
 * branches on definePincode and attemptsFlow. Results reach the view through state flows for the
 * message, attempt count and outcome, and through view errors. resetCode wipes all cards and the
 * stored pin and returns to define mode, while getNewCardUrl fetches a card URL on its own path.
 */
package dk.lanvenor.app.features.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.bindError
import androidx.lifecycle.bindLoading
import androidx.lifecycle.sendViewError
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.data.repositories.PincodeRepository
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.ui.errorhandling.ViewError
import dk.lanvenor.app.core.usecases.creditcard.DeleteCreditCardUseCase
import dk.lanvenor.app.core.usecases.creditcard.GetCreditCardUseCase
import dk.lanvenor.app.core.usecases.creditcard.NewCreditCardUseCase
import dk.lanvenor.app.features.nstack.Translation
import dk.taltaren.locksmith.core.Locksmith
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import timber.log.Timber

@HiltViewModel
class PincodeViewModel @Inject constructor(
    private val deleteCreditCardUseCase: DeleteCreditCardUseCase,
    private val getCreditCardUseCase: GetCreditCardUseCase,
    private val newCreditCardUseCase: NewCreditCardUseCase,
    private val sharedPrefsRepository: SharedPrefsRepository,
    private val pincodeRepository: PincodeRepository,
    private val locksmith: Locksmith
) : ViewModel(), LoadingAware, ViewErrorAware {

    private var firstPincode: String = ""
    private var _pincode: String = ""

    /**
     * Only a length of exactly 4 triggers a check. Setting "" from inside onPinEntered resets
     * digitsFlow to 0 without recursing, because length 0 never matches.
     */
    var pincode: String
        get() = _pincode
        set(value) {
            _pincode = value
            digitsFlow.value = value.length
            if (value.length == 4) {
                onPinEntered(value)
            }
        }

    /**
     * Setting false is overridden when no pin is stored. For example, if load returns null or
     * blank, assigning false still yields true and shows the enter label.
     */
    var definePincode: Boolean = false
        set(value) {
            var newState = value
            val storedPinCode = pincodeRepository.load()
            // Define if user does not have a pincode or is wants to define it
            newState = storedPinCode.isNullOrBlank() || newState
            val message = if (newState) {
                Translation.pincode.enterPinCodeLabel
            } else {
                Translation.pincode.verifyCodeLabel
            }
            messageFlow.value = message

            field = newState
            Timber.v("definePincode?: ${this.definePincode}")
        }

    /**
     * A missing preference reads as false.
     */
    var usingFingerprint: Boolean
        get() = sharedPrefsRepository.useFingerPrint ?: false
        set(value) {
            sharedPrefsRepository.useFingerPrint = value
        }

    var hasShownFingerTeaser: Boolean
        get() = sharedPrefsRepository.hasShownFingerTeaser ?: false
        set(value) {
            sharedPrefsRepository.hasShownFingerTeaser = value
        }

    val digitsFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    /**
     * In verify mode this counts wrong entries. In define mode, 0 means waiting for the first
     * entry and any higher value means waiting for the confirmation.
     */
    val attemptsFlow: MutableStateFlow<Int> = MutableStateFlow(0)

    enum class Outcome {
        PINCODE_RESET, PINCODE_CORRECT, PINCODE_WRONG, NONE
    }

    val outcomeFlow: MutableStateFlow<Outcome> = MutableStateFlow(Outcome.NONE)
    val cardDeleteError: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Has no replay, so a URL emitted while nothing collects is not delivered later.
     */
    val addCardUrlFlow = MutableSharedFlow<String>()

    val messageFlow = MutableStateFlow("")

    /**
     * onCompletion runs after the deletion finishes, whether it succeeds or fails, so the pin
     * state is cleared either way. definePincode reloads the repository after the delete, so it
     * stays true, and clearing pincode last resets digitsFlow.
     */
    fun resetCode() {
        deleteCreditCardUseCase.deleteAll()
            .bindLoading(this@PincodeViewModel)
            .onCompletion {
                pincodeRepository.delete()
                attemptsFlow.value = 0
                definePincode = true
                firstPincode = ""
                pincode = ""
            }
            .launchIn(viewModelScope)
    }

    private fun onPinEntered(pincode: String) {
        /* Handles two different outcomes
         1. Define pin code
           a. Enter once to define
           b. Enter twice to confirm
         2. Enter pin code to enter flow
         */
        Timber.d("User entered pincode")
        if (!definePincode) {
            if (isPinCorrect(pincode)) {
                onPincodeCorrect()
            }
            else {
                // Clearing through the setter also resets digitsFlow to 0. Wrong attempts keep
                // accumulating and are not reset on a later success.
                this.pincode = ""
                attemptsFlow.value += 1
                messageFlow.value = Translation.pincode.failedPinCodeLabel
                val error = ViewError(
                    title = "",
                    message = Translation.pincode.failedPinCodeLabel,
                )
                sendViewError(error)
            }
        }
        // User is trying to define pin code
        else {
            // First entry
            if (attemptsFlow.value == 0) {
                // The first entry is held only in memory until it is confirmed.
                firstPincode = pincode
                attemptsFlow.value += 1
                this.pincode = ""
                // Set message
                messageFlow.value = Translation.pincode.reEnterPinCodeLabel
            }
            // Second entry
            else if (attemptsFlow.value > 0) {
                if (pincode.contentEquals(firstPincode)) {
                    onPincodeDefined(pincode)
                }
                // Start das Prozess again. User has made an error
                else {
                    // A mismatch restarts definition from the first entry. For example, 1234
                    // followed by 1243 returns attemptsFlow to 0.
                    firstPincode = ""
                    this.pincode = ""
                    attemptsFlow.value = 0
                    // Set message
                    messageFlow.value = Translation.pincode.notSamePinCodeLabel
                    val error = ViewError(
                        title = "",
                        message = Translation.pincode.notSamePinCodeLabel,
                    )
                    sendViewError(error)
                }
            }
        }
    }

    private fun onPincodeCorrect() {
        Timber.i("Pincode is correct")
        // Because outcomeFlow is a StateFlow, emitting a value equal to the current one does not
        // notify collectors again.
        outcomeFlow.tryEmit(Outcome.PINCODE_CORRECT)
    }

    private fun onPincodeDefined(pincode: String) {
        // Only the encrypted form is saved. The !! throws if encryption returns null.
        val encrypted = Locksmith.instance.encryptionManager.encryptString(pincode)
        Timber.d(
            "Pincode defined"
        )
        pincodeRepository.save(encrypted!!)
        // The outcome depends on the attempt count at confirmation: 4 or more reports
        // PINCODE_RESET, and anything lower reports PINCODE_CORRECT.
        if (attemptsFlow.value >= 4) {
            outcomeFlow.tryEmit(Outcome.PINCODE_RESET)
        }
        else {
            outcomeFlow.tryEmit(Outcome.PINCODE_CORRECT)
        }
    }

    private fun isPinCorrect(pincode: String): Boolean {
        try {
            // A null decryption result falls through to false. Any throwable triggers resetCode,
            // which deletes cards and the pin, and still returns false, so the caller also runs
            // the wrong-pin path.
            val storedPincode = locksmith.encryptionManager.decryptString(pincodeRepository.load())
            storedPincode?.let {
                Timber.d(
                    "Comparing entered pincode to decrypted saved pincode"
                )
                if (storedPincode.contentEquals(pincode)) {
                    return true
                }
            }
        }
        catch (exception: Throwable) {
            Timber.e(exception)
            resetCode()
        }
        return false
    }

    /**
     * Failures are routed to view errors by bindError. A successful URL is emitted to
     * addCardUrlFlow for the view to open.
     */
    fun getNewCardUrl() {
        newCreditCardUseCase.getUrl()
            .bindError(this)
            .bindLoading(this)
            .onSuccess {
                Timber.i("New Url received: $it")
                addCardUrlFlow.emit(it)
            }
            .launchIn(viewModelScope)
    }


}
