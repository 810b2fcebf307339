package dk.lanvenor.app.core.usecases.settings

import dk.lanvenor.app.core.data.repositories.ServerDataRepository
import javax.inject.Inject

class PaymentSettingsUseCase @Inject constructor(
    private val serverDataRepository: ServerDataRepository
) {
    /** False while no payment settings are loaded. */
    fun isRefundEnabled(): Boolean = serverDataRepository.paymentSettings?.refundEnabledConfig ?: false
}
