/*
 * Looks up stops by a query string and lines by id; both decode lists and, as Retrofit suspend
 * calls, throw on HTTP errors.
 */
package dk.lanvenor.app.core.data.network

import dk.lanvenor.app.core.data.network.dtos.LineResponse
import dk.lanvenor.app.core.domain.model.transportation.Station
import retrofit2.http.GET
import retrofit2.http.Query

interface TransportationApi {

    @GET("stops")
    suspend fun getStops(
        @Query("query") query: String
    ): List<Station>

    @GET("lines")
    suspend fun getLines(
        @Query("id") id: String
    ): List<LineResponse>
}
