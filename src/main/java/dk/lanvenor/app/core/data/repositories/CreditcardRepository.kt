/*
 * Wraps the credit-card endpoints of Api for one user id and keeps the last used card id in shared
 * preferences. getCards and getNewUrl return the body only on a successful response with a
 * non-null body, and otherwise throw response.toError(). The delete calls do not inspect the
 * response.
 */
package dk.lanvenor.app.core.data.repositories

import dk.lanvenor.app.arch.data.Repository
import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.CreditCard
import javax.inject.Inject

class CreditcardRepository
@Inject
constructor(
    private val sharedPrefsRepository: SharedPrefsRepository,
    private val customerRepository: CustomerRepository,
    private val api: Api,
    private val pincodeRepository: PincodeRepository,
) : Repository() {

    suspend fun deleteAllCards(userId: String) {
        api.deleteCreditCards(userId)
        // The pincode is cleared only after deleteCreditCards returns without throwing.
        pincodeRepository.delete()
    }

    suspend fun deleteCard(userId: String, cardId: String) {
        api.deleteCreditCard(userId, cardId)
    }

    suspend fun getCards(userId: String): List<CreditCard> {
        val response = api.getCreditCards(userId)
        if (response.isSuccessful && response.body() != null) {
            return response.body()!!
        } else {
            throw response.toError()
        }
    }

    // Posts a new card for the user and returns the url field of the response body.
    suspend fun getNewUrl(userId: String): String {
        val response = api.postCreditCard(userId)
        if (response.isSuccessful && response.body() != null) {
            return response.body()!!.url
        } else {
            throw response.toError()
        }
    }

    // Returns null when no card id has been saved.
    fun getLastUsedCardId(): String? {
        return sharedPrefsRepository.lastUsedCardId
    }

    fun saveLastUsedCardId(id: String) {
        sharedPrefsRepository.lastUsedCardId = id
    }
}
