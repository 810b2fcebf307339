/*
 * Looks up stations through TransportationApi: search returns the API's stop list as is, and
 * getLinesAndDirections converts each returned line with toLineAndDirection. Both suspend, so
 * callers need a coroutine.
 */
package dk.lanvenor.app.core.data.repositories

import dk.lanvenor.app.arch.data.Repository
import dk.lanvenor.app.core.data.network.TransportationApi
import dk.lanvenor.app.core.domain.model.transportation.LineAndDirection
import dk.lanvenor.app.core.domain.model.transportation.Station
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StationsRepository @Inject constructor(
    private val api: TransportationApi
) : Repository() {

    suspend fun search(query: String): List<Station> = api.getStops(query)
    suspend fun getLinesAndDirections(id: String): List<LineAndDirection> = api.getLines(id).map { it.toLineAndDirection() }

}
