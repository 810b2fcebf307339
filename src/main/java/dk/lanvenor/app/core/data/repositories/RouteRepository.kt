/*
 * Wraps the network Api for zone, journey and commuter-card lookups, turning each response into
 * either its body or a thrown error. Every public method is suspending and makes at most one Api
 * call. All of them follow one pattern: a non-null body on a successful response is returned, and
 * anything else ends in throwing the result of toError(). The TransitLocation overloads pick ids
 * or names as search keys, then call the same endpoints as their string overloads.
 */
package dk.lanvenor.app.core.data.repositories

import dk.lanvenor.app.arch.data.Repository
import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.JourneyResult
import dk.lanvenor.app.core.domain.model.TransitLocation
import dk.lanvenor.app.core.domain.model.ZoneResult
import dk.lanvenor.app.core.utilities.StringUtil
import timber.log.Timber
import java.io.IOException
import javax.inject.Inject

/**
 * Holds no state of its own besides api, so each call depends only on its arguments and the server
 * response.
 */
class RouteRepository @Inject constructor(private val api: Api) : Repository() {

    /**
     * Network failures from the Api call are not caught here and propagate as they are, while
     * unsuccessful responses surface as the toError() throwable.
     */
    @Throws(IOException::class)
    suspend fun getZoneJourney(startIds: List<Int>, endIds: List<Int>): ZoneResult {
        // An empty start list fails fast with a RepositoryException coded 400 and no network call.
        // An empty end list is not checked and is sent as whatever makeCsv yields.
        val resp = if (startIds.isEmpty()) throw RepositoryException(400, null, "No Starting info") else {
            val start = StringUtil.makeCsv(startIds)
            val end = StringUtil.makeCsv(endIds)
            api.getZoneJourney(start, end)
        }
        // The body is returned only when the response is also successful, and its start field is
        // overwritten with the requested startIds. A successful response with a null body reaches
        // the throw, as does any failed one.
        resp.body()?.let {
            if (resp.isSuccessful) {
                it.start = startIds
                return it
            }
        }
        throw resp.toError()
    }

    @Throws(IOException::class)
    suspend fun findRoute(sx: String, sy: String, ex: String, ey: String): List<JourneyResult> {
        val resp = api.getJourneySourceDestination(sx, sy, ex, ey)
        resp.body()?.let {
            if (resp.isSuccessful) return it
        }
        throw resp.toError()
    }

    @Throws(IOException::class)
    suspend fun findRouteWithinSelectedTime(sx: String, sy: String, ex: String, ey: String, departure: String, arrival: String): List<JourneyResult> {
        val resp = api.getJourneySourceDestinationWithinSelectedTime(sx, sy, ex, ey, departure, arrival)
        resp.body()?.let {
            if (resp.isSuccessful) return it
        }
        throw resp.toError()
    }

    @Throws(IOException::class)
    suspend fun getCommuterCard(startAddress: String, originType: String, endAddress: String, destinationType: String): List<CardResult> {
        val resp = api.getCommuterCard(startAddress, endAddress, destinationType, originType)
        resp.body()?.let {
            if (resp.isSuccessful) return it
        }
        throw resp.toError()
    }

    @Throws(IOException::class)
    suspend fun getCommuterCard(start: TransitLocation, end: TransitLocation): List<CardResult> {
        val startAddress = start.name
        val endAddress = end.name
        // The Address or Station label comes only from isAddress, whichever search branch below is
        // taken.
        val originType = if (start.isAddress) "Address" else "Station"
        val destinationType = if (end.isAddress) "Address" else "Station"
        // These are var because the branches below may replace the ids with names or empty
        // strings.
        var sOrigin = start.id
        var sDest = end.id
        // Prefer the ids; fall back to the names, otherwise search with empty values.
        if (!sOrigin.isNullOrBlank() && !sDest.isNullOrBlank()) {
            Timber.i("Performing card id search $sOrigin to $sDest")
        } else if (startAddress.isNotBlank() && endAddress.isNotBlank()) {
            Timber.i("Performing card address search $startAddress to $endAddress")
            sOrigin = startAddress
            sDest = endAddress
        } else {
            // When a name is blank as well, both keys become empty strings and the request is
            // still sent rather than failing here.
            sOrigin = ""
            sDest = ""
        }

        val resp = api.getCommuterCard(sOrigin, sDest, destinationType, originType)
        resp.body()?.let {
            if (resp.isSuccessful) return it
        }
        throw resp.toError()
    }

    @Throws(IOException::class)
    suspend fun getCommuter20Card(startAddress: String, originType: String, endAddress: String, destinationType: String): List<CardResult> {
        val resp = api.getCommuter20Card(startAddress, endAddress, originType, destinationType)
        resp.body()?.let {
            if (resp.isSuccessful) return it
        }
        throw resp.toError()
    }

    @Throws(IOException::class)
    suspend fun getCommuter20Card(start: TransitLocation, end: TransitLocation): List<CardResult> {
        val startAddress = start.name
        val endAddress = end.name
        val originType = if (start.isAddress) "Address" else "Station"
        val destinationType = if (end.isAddress) "Address" else "Station"
        var sOrigin = start.id
        var sDest = end.id

        // Prefer the ids; fall back to the names, otherwise search with empty values.
        if (!sOrigin.isNullOrBlank() && !sDest.isNullOrBlank()) {
            Timber.i("Performing card id search $sOrigin to $sDest")
        } else if (startAddress.isNotBlank() && endAddress.isNotBlank()) {
            Timber.i("Performing card address search $startAddress to $endAddress")
            sOrigin = startAddress
            sDest = endAddress
        } else {
            sOrigin = ""
            sDest = ""
        }

        val resp = api.getCommuter20Card(sOrigin, sDest, originType, destinationType)
        resp.body()?.let {
            if (resp.isSuccessful) return it
        }
        throw resp.toError()
    }

    @Throws(IOException::class)
    suspend fun getCommuterCardOptions(startAddress: String, originType: String, endAddress: String, destinationType: String, productId: String): List<CardResult> {
        val resp = api.getCommuterCardOptions(startAddress, endAddress, originType, destinationType, productId)
        resp.body()?.let {
            // The body is a wrapper here; getCardResults() extracts the list returned to the
            // caller.
            if (resp.isSuccessful) return it.getCardResults()
        }
        throw resp.toError()
    }

}
