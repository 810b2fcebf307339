/*
 * Fetches the ticket-purchase messages in Danish and English and the privacy-policy update, each
 * from a fixed production path and a staging path. Every call returns a Response, so the caller
 * checks the status before reading the body.
 */
package dk.lanvenor.app.core.data.network

import dk.lanvenor.app.core.domain.model.PrivacyPolicyUpdate
import dk.lanvenor.app.core.domain.model.PurchaseMessages
import kotlinx.serialization.Serializable
import retrofit2.Response
import retrofit2.http.GET

interface NStackApi {

    @GET("responses/ticketmessages-da")
    suspend fun getPurchaseMessagesDA(): Response<NStackResponse>

    @GET("responses/ticketmessages-en")
    suspend fun getPurchaseMessagesEN(): Response<NStackResponse>

    @GET("responses/privacypolicy")
    suspend fun getPrivacyPolicy(): Response<NStackPrivacyResponse>

    @GET("responses/privacypolicy-staging")
    suspend fun getPrivacyPolicyStaging(): Response<NStackPrivacyResponse>

    @GET("responses/ticketmessages-da-staging")
    suspend fun getPurchaseMessagesDAStaging(): Response<NStackResponse>

    @GET("responses/ticketmessages-en-staging")
    suspend fun getPurchaseMessagesENStaging(): Response<NStackResponse>

    /**
     * Both wrappers expect the payload under a top-level data key and expose only that field.
     */
    @Serializable
    data class NStackPrivacyResponse(
        val data: PrivacyPolicyUpdate,
    )

    @Serializable
    data class NStackResponse(
        val data: PurchaseMessages,
    )
}
