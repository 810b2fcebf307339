/*
 * Holds an order's payment outcome, converted to and from serialized form by
 * kotlinx.serialization, with wire keys such as "TransactionNumber" and "orderID" mapped onto
 * property names.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The first five properties have no default, so their keys are required by default; the remaining
 * ones may be missing and then stay null.
 */
@Serializable
data class OrderResult(
    var amount: String,
    var currency: String,
    @SerialName("TransactionNumber")
    var transactionNumber: String,

    @SerialName("orderID")
    var orderId: String,
    @SerialName("merchantID")
    var merchantId: String?,

    var card: CreditCard?=null,

    @Deprecated("AppSwitch")
    var useMobilePay: Boolean?=null,
    @SerialName("MobilePayPaymentId")
    var mobilePaymentId: String?=null,
    @SerialName("MobilePayPaymentURL")
    var mobilePayUri: String?=null,


    @SerialName("ReepayPaymentId")
    var reepayId: String?=null,
    @SerialName("ReepayPaymentURL")
    var reepayUrl: String?=null,
)
