package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.Serializable

/**
 * The NStack "ticketmessages" response: an optional notice for the home screen and for the ticket,
 * bicycle and event purchase flows. A missing entry means no message there.
 */
@Serializable
data class PurchaseMessages(
    val home: PurchaseMessage? = null,
    val ticket: PurchaseMessage? = null,
    val bicycle: PurchaseMessage? = null,
    val event: PurchaseMessage? = null,
) {
    @Serializable
    data class PurchaseMessage(
        val title: String? = null,
        val body: String? = null,
    )
}
