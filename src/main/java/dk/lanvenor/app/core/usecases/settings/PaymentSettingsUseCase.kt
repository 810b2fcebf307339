package dk.lanvenor.app.core.usecases.settings

import dk.lanvenor.app.core.data.repositories.ServerDataRepository
import javax.inject.Inject

class PaymentSettingsUseCase @Inject constructor(
    private val serverDataRepository: ServerDataRepository
) {
    /** False while no payment settings are loaded. */
    fun isRefundEnabled(): Boolean = serverDataRepository.paymentSettings?.refundEnabledConfig ?: false

    /** Whether the payment selector offers MobilePay and Google Pay; false while no settings are loaded. */
    fun isMobilePayEnabled(): Boolean = serverDataRepository.paymentSettings?.isMobilePayEnabled ?: false

    fun isGooglePayEnabled(): Boolean = serverDataRepository.paymentSettings?.isGoogleEnabled ?: false
}
