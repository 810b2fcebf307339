/*
 * Backs a debug screen that shifts the app clock, resets stored counters, deletes departure boards
 * and flips test settings. The view model keeps its own DateTime, which setDate and setTime each
 * change in part before passing it to DotTime.timeTravel, so date and time edits build on each
 * other until resetTime. Each toggle writes its setting and then updates a MutableStateFlow the
 * screen can observe, and init fills those flows once from storage and use cases. Flow-returning
 * use case calls run with launchIn(viewModelScope), so they stop when the view model is cleared.
 */
package dk.lanvenor.app.features.debug

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.usecases.departureboards.DeleteDepartureBoardUseCase
import dk.lanvenor.app.core.usecases.departureboards.GetDepartureBoardConfigsUseCase
import dk.lanvenor.app.core.usecases.settings.SettingsUseCase
import dk.lanvenor.app.core.usecases.user.GetCustomerUseCase
import dk.lanvenor.app.core.utilities.DotTime
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.joda.time.DateTime
import timber.log.Timber

@HiltViewModel
class DebugViewModel @Inject constructor(
    private val sharedPrefsRepository: SharedPrefsRepository,
    private val settingsUseCase: SettingsUseCase,
    private val customerUseCase: GetCustomerUseCase,
    private val getDepartureBoardConfigsUseCase: GetDepartureBoardConfigsUseCase,
    private val deleteDepartureBoardUseCase: DeleteDepartureBoardUseCase,
) : ViewModel() {

    val dateFlow = MutableStateFlow(DotTime.nowDateTime())
    val timeFlow = MutableStateFlow(DotTime.nowDateTime())
    val secureAztecFlow = MutableStateFlow(false)
    val rejseplanenTestFlow = MutableStateFlow(false)
    val customerId = MutableStateFlow("")
    val installId = MutableStateFlow("")

    /**
     * Holds the edited clock: setDate keeps its time of day and setTime keeps its date, so the two
     * can be called in either order.
     */
    private var currentTime: DateTime

    init {

        currentTime = DotTime.nowDateTime()
        dateFlow.value = currentTime
        timeFlow.value = currentTime

        getSecureAztec()
        getRejseplanServer()
        fetchCustomerId()
        getDeviceID()
    }

    fun setDate(d: DateTime) {
        currentTime = currentTime.withDate(
            d.year,
            d.monthOfYear,
            d.dayOfMonth
        )
        DotTime.timeTravel(currentTime)
        // The flow reads DotTime.nowDateTime() after the jump instead of currentTime, so it shows
        // what DotTime reports.
        dateFlow.value = DotTime.nowDateTime()
    }

    fun setTime(d: DateTime) {
        // Milliseconds are forced to 0, so picking 14:30:05 gives 14:30:05.000 on the stored date.
        currentTime = currentTime.withTime(
            d.hourOfDay,
            d.minuteOfHour,
            d.secondOfMinute,
            0,
        )
        DotTime.timeTravel(currentTime)
        timeFlow.value = DotTime.nowDateTime()
    }

    fun resetTime() {
        DotTime.timeTravel(null)
        // currentTime is read again after the null is passed, so the next setDate or setTime
        // starts from this value.
        currentTime = DotTime.nowDateTime()
        dateFlow.value = currentTime
        timeFlow.value = currentTime
    }

    fun resetInfoCounters() {
        settingsUseCase.resetInfoCounters().launchIn(viewModelScope)
    }

    fun resetNewMessageCounter() {
        settingsUseCase.resetNewMessageTimestamp().launchIn(viewModelScope)
    }

    fun resetDismissedTickets() {
        settingsUseCase.clearDismissedTickets().launchIn(viewModelScope)
    }

    fun deleteDepartureboards() {
        // If loading the configs fails, the error is logged and an empty list is emitted, so
        // nothing is deleted. Each failed delete is only logged, and the loop goes on to the next
        // config.
        getDepartureBoardConfigsUseCase()
            .catch { Timber.e(it); emit(listOf()) }
            .onEach { configs ->
                configs.forEach { config ->
                    deleteDepartureBoardUseCase(config.id, markAsDeleted = false)
                        .exceptionOrNull()?.let { Timber.e(it) }
                }
            }
            .launchIn(viewModelScope)
    }

    fun toggleSecureAztec(enable: Boolean) {
        settingsUseCase.toggleSecureAztec(enable).launchIn(viewModelScope)
        // The flow is set at once, without waiting for the launched write to finish.
        secureAztecFlow.value = enable
    }

    private fun getSecureAztec() {
        settingsUseCase.getSecureAztec()
            .onSuccess {
                secureAztecFlow.value = it
            }.launchIn(viewModelScope)
    }

    fun toggleRejseplanServer(enable: Boolean) {
        // This is the same repository property that getRejseplanServer reads in init.
        sharedPrefsRepository.useTestRejseplanServer = enable
        rejseplanenTestFlow.value = enable
    }

    private fun getRejseplanServer() {
        rejseplanenTestFlow.value = sharedPrefsRepository.useTestRejseplanServer
    }

    private fun getDeviceID() {
        installId.value = sharedPrefsRepository.device.installationNumber
    }

    fun generateNewDeviceId() {
        sharedPrefsRepository.debugGenerateNewInstallationID()
        // The ID is read again after regeneration so the screen shows the new number.
        installId.value = sharedPrefsRepository.device.installationNumber
    }

    private fun fetchCustomerId() {
        // Only the success path assigns customerId, so in any other case it keeps its initial
        // value.
        customerUseCase.getCurrent().onSuccess {
            customerId.value = it.id
        }.launchIn(viewModelScope)
    }
}
