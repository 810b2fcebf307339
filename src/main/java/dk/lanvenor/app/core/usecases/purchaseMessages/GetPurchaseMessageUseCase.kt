package dk.lanvenor.app.core.usecases.purchaseMessages

import dk.lanvenor.app.core.data.repositories.ServerDataRepository
import dk.lanvenor.app.core.domain.model.PurchaseMessages
import javax.inject.Inject

/**
 * The notices shown on the home screen and in the purchase flows, as (title, body). Read from
 * the messages ServerDataRepository.loadData fetched; null when there is none for that place.
 */
class GetPurchaseMessageUseCase @Inject constructor(
    private val serverDataRepository: ServerDataRepository
) {
    fun getHomeMessage(): Pair<String, String>? = serverDataRepository.purchaseMessages?.home.toPair()

    fun getTicketMessage(): Pair<String, String>? = serverDataRepository.purchaseMessages?.ticket.toPair()

    fun getBicycleMessage(): Pair<String, String>? = serverDataRepository.purchaseMessages?.bicycle.toPair()

    fun getEventMessage(): Pair<String, String>? = serverDataRepository.purchaseMessages?.event.toPair()

    /** A message with neither title nor body counts as none. */
    private fun PurchaseMessages.PurchaseMessage?.toPair(): Pair<String, String>? {
        if (this == null || (title.isNullOrBlank() && body.isNullOrBlank())) return null
        return Pair(title ?: "", body ?: "")
    }
}
