/*
 * Keeps an in-memory cache of customer messages, seeded once from local storage and refreshed from
 * the server when it is too old or a refresh is forced. getMessages goes through checkCache, which
 * returns the cache, fetches new messages, or falls back to the stale ones when fetching fails.
 * Every returned list is re-tagged as new or not against the stored reset time. Marking a message
 * read or rating it changes the cached objects in place and sets forceNextRefresh, so the next
 * read skips the age check. Methods that read the lateinit cache call checkInit first.
 */
package dk.lanvenor.app.core.data.repositories

import dk.lanvenor.app.arch.data.Repository
import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.data.network.DepartureBoardApi
import dk.lanvenor.app.core.data.network.dtos.ScheduleFeedbackRequestBody
import dk.lanvenor.app.core.data.storage.MessagesStorage
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.Message
import dk.lanvenor.app.core.utilities.DotTime
import kotlinx.coroutines.delay
import kotlinx.serialization.Serializable
import timber.log.Timber
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class MessagesRepository @Inject constructor(
    private val api: Api,
    private val tiApi: DepartureBoardApi,
    private val messagesStorage: MessagesStorage,
    private val customerRepository: CustomerRepository,
    private val sharedPrefsRepository: SharedPrefsRepository
) : Repository() {

    companion object {
        /**
         * Compared with the cache age in whole seconds: a cache written 59,999 ms ago has age 59
         * and is reused, while one written 60,000 ms ago is refetched.
         */
        val CACHE_EXPIRATION = 60 //In seconds
    }

    //Variables
    private lateinit var cache: Messages
    /**
     * A plain flag, not a lock: it is true while fetchMessages runs, so other checkCache calls
     * wait and retry instead of starting a second request.
     */
    private var fetchSemaphor = false
    var forceNextRefresh = false
    private var initialized = false

    suspend fun getMessages(): List<Message> = checkCache().identifyNewMessages()

    //Data acquisition
    private suspend fun checkCache(): List<Message> {
        checkInit()
        val now = DotTime.nowDateTime().millis
        val age = (now - cache.timestamp) / 1000
        // An empty cache is never reused, even when fresh, so it always leads to a fetch attempt.
        if (cache.messages.isNotEmpty()) {
            if (forceNextRefresh) {
                Timber.i("Performing force refresh, ignoring expiration time")
                forceNextRefresh = false
            } else if (age < CACHE_EXPIRATION) {
                Timber.d("Using freshly cached messages - just $age seconds old")
                return cache.messages
            }
        }
        if (!fetchSemaphor) {
            Timber.i("Message-cache expired, attempting to load fresh messages from server")
            return try {
                fetchMessages()
            } catch (e: Throwable) {
                // Rethrown so that coroutine cancellation is not swallowed as a failed fetch.
                if (e is CancellationException) throw e
                Timber.e("Failed to load new messages from server, using well aged messages $age seconds old")
                cache.messages
            }
        }
        // Another fetch is in progress; wait briefly and try again
        delay(100)
        // Retries every 100 ms until the running fetch clears the flag, then checks freshness
        // again, which normally finds the newly fetched cache.
        return getMessages()
    }

    private fun checkInit() {
        if (!initialized) {
            loadMessages()
            initialized = true
        }
    }

    private fun loadMessages() {
        try {
            val message = messagesStorage.get()
            if (message != null) cache = message
        } catch (e: RepositoryException) {
            // After a storage error, the cache starts empty and timestamped now; because it is
            // empty, the next checkCache still fetches.
            cache = Messages(DotTime.nowDateTime().millis, emptyList())
            Timber.e("RepositoryException: ${e.msg}")
        }
    }

    private suspend fun fetchMessages(): List<Message> {
        checkInit()
        fetchSemaphor = true
        try {
            val result = api.getMessages(customerRepository.getCurrent().id)
            val body = result.body()
            if (result.isSuccessful && body != null) {
                // identifyNewMessages tags the same Message objects in place, so the returned body
                // carries the same isNew values as the cache.
                cache = Messages(DotTime.nowDateTime().millis, body.identifyNewMessages())
                messagesStorage.add(cache)
                Timber.i("""
                    Messages loaded
                    	Loaded ${cache.messages.size} Messages, ${getUnreadCount()} unread
                """.trimIndent())
                return body
            } else throw result.toError()
        } finally {
            // Runs on success, on an error response and on exceptions, so waiting callers are
            // never left polling.
            fetchSemaphor = false
        }
    }

    fun getUnreadCount(): Int {
        checkInit()
        var unreadCount = 0
        if (cache.messages.isNotEmpty()) {
            for (messages in cache.messages) {
                if (!messages.isRead) unreadCount += 1
            }
        }
        return unreadCount
    }

    suspend fun rate(msgId: String, rating: Int) {
        checkInit()
        // An unknown id is ignored without error.
        val msg = cache.messages.find { it.id == msgId } ?: return
        // Set locally before the server call and not persisted here, so it stays set even if the
        // request throws.
        msg.hasRated = true
        if (msg.type == Message.Companion.Type.SCHEDULED_CHANGE) {
            val cId = customerRepository.getCurrent().id
            val msgId = msg.id
            // Scheduled-change messages must carry args with a String ScheduledChangeId; otherwise
            // the !! throws.
            val sCId = msg.args!!["ScheduledChangeId"]!! as String
            val response = tiApi.postMessageRating(
                scId = sCId,
                body = ScheduleFeedbackRequestBody(rating, cId, msgId)
            )
            val body = response.body()
            if (response.isSuccessful && body != null) {
                //Everything went fine
                forceNextRefresh = true
            } else throw response.toError()
        }
    }

    suspend fun markAsRead(msgId: String) {
        checkInit()
        // The local copy is changed first, but it is persisted only once the server accepts the
        // read.
        cache.messages.find { it.id == msgId }?.apply { isRead = true }
        val custId = customerRepository.getCurrent().id
        val response = api.postMessageRead(custId, msgId)
        val body = response.body()
        if (response.isSuccessful && body != null) {
            messagesStorage.add(cache)
            forceNextRefresh = true
        } else throw response.toError()
    }

    fun clear() {
        messagesStorage.clear()
        // Moving the reset time to now means any message sent before this moment is tagged as not
        // new from then on.
        sharedPrefsRepository.latestNewMessagesReset = DotTime.nowDateTime()
        cache = Messages(DotTime.nowDateTime().millis, emptyList())
        // Makes the next access reload from storage, which was just cleared.
        initialized = false
    }

    private fun List<Message>.identifyNewMessages(): List<Message> {
        val processed = ArrayList<Message>(this.size)
        forEach {
            // The check is strictly after: a message sent exactly at the reset time is not new.
            it.isNew = it.sentTime.after(sharedPrefsRepository.latestNewMessagesReset.toDate())
            processed.add(it)
        }
        return processed
    }

    //Cache objects
    @Serializable
    data class Messages(
        var timestamp: Long,
        val messages: List<Message>
    )
}
