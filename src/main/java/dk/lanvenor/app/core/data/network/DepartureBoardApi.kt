/*
 * Declares the Retrofit endpoints for departure boards: loading boards for a request body,
 * listing, creating, updating and deleting a user's saved board configurations under
 * users/{userId}, rating a scheduled change, and loading one departure's details. Every method is
 * suspend, so it must run in a coroutine. Methods that return a decoded body throw on a non-2xx
 * reply, while those returning Response<Unit> hand the status back instead.
 */
package dk.lanvenor.app.core.data.network

import dk.lanvenor.app.core.data.network.dtos.CreateDepartureBoardRequestBody
import dk.lanvenor.app.core.data.network.dtos.CreateDepartureBoardResponse
import dk.lanvenor.app.core.data.network.dtos.DepartureBoardResponseItem
import dk.lanvenor.app.core.data.network.dtos.GetDepartureBoardsRequest
import dk.lanvenor.app.core.data.network.dtos.ScheduleFeedbackRequestBody
import dk.lanvenor.app.core.data.network.dtos.UpdateDepartureBoardRequestBody
import dk.lanvenor.app.core.domain.model.departureboard.DepartureDetails
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface DepartureBoardApi {

    /**
     * This is a POST even though it reads data, because the query goes in the body. The limit and
     * client parameters are always sent, since their defaults are not null. The test header is
     * always sent as true or false, so leaving it out still sends false.
     */
    @POST("departure-boards")
    suspend fun getDepartureBoard(
        @Body requestBody: GetDepartureBoardsRequest,
        @Query("limit") departuresLimit: Int = 6,
        @Query("client") client: String = "main",
        @Header("useTestRejseplanenServer") test: Boolean = false
    ): List<DepartureBoardResponseItem>

    /**
     * scId is the scheduled change's id. With Response<Unit>, an HTTP error comes back as a result
     * instead of being thrown, so callers check isSuccessful.
     */
    @POST("scheduled-change-feedback/{changeId}")
    suspend fun postMessageRating(
        @Path("changeId") scId: String,
        @Body body: ScheduleFeedbackRequestBody
    ): Response<Unit>

    @GET("users/{userId}/departure-boards")
    suspend fun getDepartureBoardsConfigs(@Path("userId") userId: String): List<CreateDepartureBoardResponse>

    @POST("users/{userId}/departure-boards")
    suspend fun createDepartureBoard(
        @Path("userId") userId: String,
        @Body body: CreateDepartureBoardRequestBody,
    ): CreateDepartureBoardResponse

    @PUT("users/{userId}/departure-boards/{id}")
    suspend fun updateDepartureBoardConfig(
        @Path("userId") userId: String,
        @Path("id") configId: String,
        @Body body: UpdateDepartureBoardRequestBody,
    ): CreateDepartureBoardResponse

    /**
     * Unlike create and update, which decode a CreateDepartureBoardResponse, delete reads no body,
     * so failure shows only in the Response status.
     */
    @DELETE("users/{userId}/departure-boards/{id}")
    suspend fun deleteDepartureBoardConfig(
        @Path("userId") userId: String,
        @Path("id") configId: String
    ): Response<Unit>

    @GET("departures/{reference}")
    suspend fun getDepartureDetails(
        @Path("reference") reference: String,
        @Query("stopId") stopId: String,
        @Query("stopName") stopName: String
    ): DepartureDetails
}
