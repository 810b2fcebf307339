/*
 * Serves the event list from an in-memory cache and refreshes it from the API when the cache is
 * empty or at least 60 seconds old. getEvents chooses between the cache and fetchEvents. Only
 * fetchEvents replaces the cache, using the server body and the current time. On any failure other
 * than cancellation, getEvents returns the previous cached list, which may be empty.
 * getEventDetails always calls the server and throws the mapped error when it fails.
 */
package dk.lanvenor.app.core.data.repositories

import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.Event
import dk.lanvenor.app.core.utilities.DotTime
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.Serializable
import timber.log.Timber

class EventTicketsRepository @Inject constructor(
    private val api: Api
) {
    /**
     * Because the list starts empty, the first getEvents call always fetches.
     */
    private var cache: EventCache = EventCache(
        timestamp = 0,
        events = mutableListOf()
    )

    suspend fun getEvents(): List<Event> {
        // Integer division rounds down, so a cache stamped 59,900 ms ago counts as 59 seconds and
        // is still fresh.
        val ageSeconds = (DotTime.nowDateTime().millis - cache.timestamp) / 1000
        if (cache.events.isNotEmpty() && ageSeconds < CACHE_EXPIRATION) {
            Timber.d("Using freshly cached events - just $ageSeconds seconds old")
            return cache.events
        }

        Timber.i("Event-cache expired, attempting to load fresh events from server")
        return try {
            fetchEvents()
        } catch (e: Throwable) {
            // Rethrowing keeps coroutine cancellation from being turned into a stale-cache result.
            if (e is CancellationException) throw e
            Timber.e("Failed to load new orders from server, using well aged events $ageSeconds seconds old")
            Timber.d(e)
            cache.events
        }
    }

    suspend fun getEventDetails(id: String): Event {
        val response = api.getSingleEvent(id)
        return if (response.isSuccessful && response.body() != null) {
            response.body()!!
        } else {
            throw response.toError()
        }
    }

    private suspend fun fetchEvents(): List<Event> {
        val response = api.getEvents()
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            // Runs only on a successful response with a body, so a failed fetch leaves the old
            // cache and its timestamp unchanged.
            cache = EventCache(DotTime.nowDateTime().millis, body.toMutableList())
            body
        } else {
            throw response.toError()
        }
    }

    companion object {
        const val CACHE_EXPIRATION = 60
    }

    @Serializable
    data class EventCache(
        var timestamp: Long,
        var events: List<Event>
    )
}
