package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data class holding payment settings
 *
 * @param isMobilePayEnabled flag for mobilepay support
 * @param mobilepayMerchantId mobilepay merchant id
 * @param isGoogleEnabled flag for google pay support
 * @param refundEnabledConfig flag for refunds support
 */
@Serializable
data class PaymentSettings(
    @SerialName("IsMobilePayEnabled")
    val isMobilePayEnabled: Boolean,
    @SerialName("MobilepayMerchantId")
    val mobilepayMerchantId: String,
    @SerialName("IsGooglePayEnabled")
    val isGoogleEnabled: Boolean,
    @SerialName("RefundEnabled")
    val refundEnabledConfig: Boolean,
)
