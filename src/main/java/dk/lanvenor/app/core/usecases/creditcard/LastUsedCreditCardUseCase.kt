package dk.lanvenor.app.core.usecases.creditcard

import dk.lanvenor.app.core.data.repositories.CreditcardRepository
import javax.inject.Inject

/**
 * The card last paid with, kept on the device only so the payment selector can preselect it.
 */
class LastUsedCreditCardUseCase @Inject constructor(
    private val creditcardRepository: CreditcardRepository
) {

    /** Null when no card has been saved. */
    fun getLastUsedCardId(): String? = creditcardRepository.getLastUsedCardId()

    fun saveLastUsedCardId(id: String) = creditcardRepository.saveLastUsedCardId(id)
}
