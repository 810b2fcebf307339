/*
 * Wraps the API's location lookups: nearby stops, search by name and zone neighbours. The two
 * lookups turn a failed response or any thrown error into an empty LocationList, so callers get no
 * exception from them. findZoneNeighbors instead throws the mapped error to its caller.
 */
package dk.lanvenor.app.core.data.repositories

import dk.lanvenor.app.arch.data.Repository
import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.LocationList
import javax.inject.Inject

class LocationRepository @Inject constructor(private val api: Api) : Repository() {

    // Any failure yields an empty location list
    suspend fun getNearbyLocations(pos: LatLong): LocationList = try {
        // Coordinates are sent as integer micro-degrees
        val lat = (pos.latitude * 1e6).toLong().toString()
        // For example, a latitude of 55.5 is sent as "55500000". toLong truncates any fraction
        // toward zero.
        val lng = (pos.longitude * 1e6).toLong().toString()
        val response = api.getStopsNearby(lat, lng)
        if (response.isSuccessful && response.body() != null) {
            response.body()!!
        } else {
            throw response.toError()
        }
    } catch (e: Throwable) {
        LocationList(emptyList(), emptyList())
    }

    // Any failure yields an empty location list
    suspend fun searchLocationByName(name: String): LocationList = try {
        val response = api.searchLocation(name)
        if (response.isSuccessful && response.body() != null) {
            response.body()!!
        } else {
            throw response.toError()
        }
    } catch (e: Throwable) {
        LocationList(emptyList(), emptyList())
    }

    suspend fun findZoneNeighbors(start: List<Int>, amount: Int): List<Int> {
        // start must not be empty, because first() throws on an empty list. The list [3, 7, 9] is
        // sent as "3,7,9".
        val from = StringBuilder(start.first().toString())
        start.drop(1).forEach { from.append(",$it") }
        val response = api.getZoneNeighbours(from.toString(), amount)

        // Unlike the lookups above, a failure here reaches the caller as an exception.
        return if (response.isSuccessful && response.body() != null) {
            response.body()!!
        } else {
            throw response.toError()
        }
    }
}
