package dk.lanvenor.app.features.main.messageCenter

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.BuildConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.model.Customer
import dk.lanvenor.app.core.usecases.user.GetCustomerUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn

/**
 * What customer service asks for: app and OS version, device model, phone number and customer
 * number.
 */
@HiltViewModel
class AppformationViewModel @Inject constructor(
    private val getCustomerUseCase: GetCustomerUseCase,
    sharedPrefsRepository: SharedPrefsRepository,
) : ViewModel() {

    val appVersion: String
    val osVersion: String
    val model: String = if (Build.MODEL.startsWith(Build.MANUFACTURER)) Build.MODEL else "${Build.MANUFACTURER} ${Build.MODEL}"
    val customerFlow = MutableStateFlow<Customer?>(null)

    init {
        val device = sharedPrefsRepository.device
        // The app's own version, as the profile shows it (the device reports a fixed one)
        appVersion = BuildConfig.VERSION_NAME
        osVersion = device.osVersion
        getCustomerUseCase.getCurrent()
            .onSuccess { customerFlow.value = it }
            .launchIn(viewModelScope)
    }
}
