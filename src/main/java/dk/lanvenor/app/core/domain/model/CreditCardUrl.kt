/*
 * Holds the payment-method URL read from the "reepayPaymentMethodURL" JSON key.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreditCardUrl(
        @SerialName("reepayPaymentMethodURL")
        var url: String
)
