/*
 * Fetches a customer's orders from the server, keeps them in a timestamped cache held in memory
 * and in OrderStorage, and reports each download back to the server. The cache is loaded lazily
 * from storage by checkInit. getActiveOrders serves the cache while it is under a minute old, and
 * otherwise refetches, falling back to the stale cache on failure. Calls that change server state
 * set forceNextRefresh, so the next getActiveOrders refetches whatever the cache age. Every call
 * that fails, or that gets a null body, throws the error built by toError.
 */
package dk.lanvenor.app.core.data.repositories

import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.data.storage.OrderStorage
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.TicketHistoryEvent
import dk.lanvenor.app.core.domain.model.canRefund
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.core.utilities.yearMonthDayTimeFormat
import java.io.IOException
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.abs
import kotlinx.serialization.Serializable
import org.joda.time.DateTime
import timber.log.Timber

class OrderRepository @Inject constructor(
    private val api: Api,
    private val orderStorage: OrderStorage,
    private val customerRepository: CustomerRepository,
    private val sharedPrefsRepository: SharedPrefsRepository
) {

    companion object {
        /**
         * Measured in seconds: getActiveOrders divides the millisecond age by 1000 before
         * comparing against it.
         */
        const val CACHE_EXPIRATION = 60 // 1 minute
    }

    /**
     * timestamp is epoch millis of the last full fetch; a value of 0 makes any read stale. The
     * whole object is what OrderStorage saves and returns.
     */
    @Serializable
    data class OrderCache(var timestamp: Long, var orders: MutableList<Order>)

    private lateinit var cache: OrderCache
    /**
     * Set by every state-changing call. getActiveOrders clears it before fetching, so it stays
     * cleared even if that fetch fails.
     */
    public var forceNextRefresh = false
    private var initialized = false

    /**
     * Loads from storage once; only clear() resets initialized, so the next use reloads.
     */
    private fun checkInit() {
        if (!initialized) {
            loadOrders()
            initialized = true
        }
    }

    /**
     * Integer division sets the cutoff. With a timestamp 59,999 ms old, cacheAge is 59 and the
     * cache is used. At 60,000 ms it is 60 and a fetch runs.
     */
    suspend fun getActiveOrders(): List<Order> {
        checkInit()

        // Check age of cache
        val cacheAge = (DotTime.nowDateTime().millis - cache.timestamp) / 1000

        // If the cache is still fresh - return from cache
        if (!forceNextRefresh && cacheAge < CACHE_EXPIRATION) {
            Timber.d("Using freshly cached orders - just $cacheAge seconds old")
            return pruneDismissedOrders(cache.orders)
        }

        if (forceNextRefresh) {
            Timber.i("Performing force refresh, ignoring expiration time")
        }

        forceNextRefresh = false

        Timber.i("Order-cache expired, attempting to load fresh orders from server")
        // If refresh fails - use old cache
        return try {
            fetchOrders()
        } catch (throwable: Throwable) {
            // Rethrown so that cancelling the coroutine is not swallowed as an ordinary fetch
            // failure.
            if (throwable is CancellationException) throw throwable
            Timber.e("Failed to load new orders from server, using well aged orders $cacheAge seconds old")
            pruneDismissedOrders(cache.orders)
        }
    }

    @Throws(IOException::class)
    suspend fun getAllOrders(): List<Order> {
        checkInit()
        val result = api.getOrders(customerRepository.getCurrent().id, false)
        if (result.isSuccessful && result.body() != null) {
            val res = result.body() as List<Order>
            res.forEach { o -> o.extractOrderId() }
            markAsDownloaded(res)
            return res
        } else {
            throw result.toError()
        }
    }

    @Throws(IOException::class)
    suspend fun getSingleOrder(orderId: String): Order {
        val result = api.getSingleOrder(customerRepository.getCurrent().id, orderId)
        if (result.isSuccessful && result.body() != null) {
            val order = result.body() as Order
            order.extractOrderId()

            addToCache(order)
            markAsDownloaded(listOf(order))
            return order
        } else {
            throw result.toError()
        }
    }

    @Throws(IOException::class)
    suspend fun getPaymentSuccess(orderId: String): Order {
        // Set before the request, so even a failed call forces the next refresh.
        forceNextRefresh = true
        val result = api.getPaymentSuccess(customerRepository.getCurrent().id, orderId)
        if (result.isSuccessful && result.body() != null) {
            val order = result.body() as Order
            order.extractOrderId()

            addToCache(order)
            markAsDownloaded(listOf(order))
            return order
        } else {
            throw result.toError()
        }
    }

    @Throws(IOException::class)
    suspend fun getOrderByTicket(ticketId: String): Order {
        val result = api.getOrderByTicket(customerRepository.getCurrent().id, ticketId)
        if (result.isSuccessful && result.body() != null) {
            val order = result.body() as Order
            order.extractOrderId()

            addToCache(order)
            return order
        } else {
            throw result.toError()
        }
    }

    @Throws(IOException::class)
    suspend fun getRefundAmount(orderId: String): Int {
        val result = api.getOrderRefundAmount(customerRepository.getCurrent().id, orderId)
        if (result.isSuccessful && result.body() != null) {
            return result.body() as Int
        } else {
            throw result.toError()
        }
    }

    @Throws(IOException::class)
    suspend fun refundOrder(orderId: String): Boolean {
        val result = api.orderRefund(customerRepository.getCurrent().id, orderId)
        if (result.isSuccessful && result.body() != null) {
            forceNextRefresh = true
            getActiveOrders()
            return true
        } else {
            throw result.toError()
        }
    }

    @Throws(IOException::class)
    suspend fun activateTravelDay(orderId: String): Ticket {
        val result = api.postActivateTravelDay(customerRepository.getCurrent().id, orderId)
        if (result.isSuccessful && result.body() != null) {
            val ticket = result.body() as Ticket
            forceNextRefresh = true

            ticket.orderId = orderId
            getActiveOrders()
            return ticket
        } else {
            throw result.toError()
        }
    }

    @Deprecated("Didn't do much...", ReplaceWith("getActive()"))
    suspend fun getActiveAndFutureCommuterCards(): List<Order> {
        return emptyList()
    }

    /**
     * Keeps active orders that have at least one ticket for which canRefund is true.
     */
    suspend fun getRefundableOrders(): List<Order> {
        checkInit()
        return getActiveOrders().filter { order -> order.tickets.any { t -> t.canRefund() } }
    }

    private fun loadOrders() {
        try {
            // A stored cache keeps its saved timestamp, so its age still counts from that earlier
            // fetch.
            orderStorage.get()?.let {
                cache = it
            }
        } catch (e: RepositoryException) {
            // Nothing stored yet: an empty cache that was never fetched, so the next read fetches.
            cache = OrderCache(0, mutableListOf())
            Timber.e("RepositoryException: ${e.msg}")
        }
    }

    @Throws(IOException::class)
    private suspend fun fetchOrders(): List<Order> {
        checkInit()

        // Fetch and cache fresh orders from server
        val result = api.getOrders(customerRepository.getCurrent().id, true)
        if (result.isSuccessful && result.body() != null) {
            val res = result.body() as List<Order>
            res.forEach { o -> o.extractOrderId() }

            // The stored cache and the returned list both leave out dismissed orders.
            cache = OrderCache(DotTime.nowDateTime().millis, pruneDismissedOrders(res).toMutableList())
            // Persisted so that a later instance's loadOrders starts from these orders.
            orderStorage.add(cache)

            // Reports the full unpruned list, so dismissed orders are still confirmed. Because the
            // cache is already stored, a failed post sends getActiveOrders to its fallback, which
            // returns the just-fetched cache.
            markAsDownloaded(res)
            return pruneDismissedOrders(res)
        } else {
            throw result.toError()
        }
    }

    /**
     * The timestamp is fresh, but initialized=false and forceNextRefresh=true mean the next
     * getActiveOrders reloads storage and refetches.
     */
    fun clear() {
        orderStorage.clear()
        cache = OrderCache(DotTime.nowDateTime().millis, mutableListOf())
        initialized = false
        forceNextRefresh = true
    }

    /**
     * Posts one event per order, not per ticket. Each successful post sets forceNextRefresh, so a
     * fetch that reported downloads makes the next read refetch. The first failing post throws and
     * skips the rest.
     */
    private suspend fun markAsDownloaded(orders: List<Order>) {
        // Report every order that has a ticket not yet marked as downloaded (event type 5)
        orders
            .filter { o -> o.tickets.any { t -> t.ticketHistory.none { h -> h.eventType == TicketHistoryEvent.TYPE_DOWNLOADED_CONFIRMED } } }
            .forEach { o -> postTicketEvent(o.id, TicketHistoryEvent.TYPE_DOWNLOADED_CONFIRMED) }
    }

    /**
     * An order survives only if none of its tickets is dismissed and at least one ticket's
     * showUntil is after now. An order with no tickets is therefore dropped. With one ticket whose
     * showUntil passed an hour ago, the order is removed.
     */
    private fun pruneDismissedOrders(order: List<Order>): List<Order> {
        val dismissedTicketIds = sharedPrefsRepository.dismissedTicketIds
        return order
            .filter { o -> o.tickets.none { t -> dismissedTicketIds.contains(t.id) } }
            .filter { o -> o.tickets.any { t -> DateTime(t.showUntil).isAfter(DotTime.nowDateTime()) } }
    }

    /**
     * Newest first: the old entry with the same id is removed and the order is inserted at index
     * 0, then the whole cache is persisted.
     */
    private fun addToCache(order: Order) {
        checkInit()
        cache.orders.removeIf { o -> o.id == order.id }
        cache.orders.add(0, order)
        orderStorage.add(cache)
    }

    @Throws(IOException::class)
    suspend fun postTicketEvent(orderId: String, event: Int) {
        val post = hashMapOf("EventType" to event)
        val result = api.ticketEvent(customerRepository.getCurrent().id, orderId, post)
        if (result.isSuccessful && result.body() != null) {
            forceNextRefresh = true
        } else {
            throw result.toError()
        }
    }

    @Throws(IOException::class)
    suspend fun validateRenew(orderId: String): Order.ValidationResult {
        val result = api.validateRenew(customerRepository.getCurrent().id, orderId)

        // 200 - Existing alternative orders
        // 204 - No additional orders - OK to renew
        if (result.code() == 204) {
            return Order.ValidationResult.CanRenew
        } else if (result.code() == 200) {
            return Order.ValidationResult.AlternativeRoutes(result.body()!!)
        } else {
            throw result.toError()
        }
    }

    @Throws(IOException::class)
    suspend fun expireTicket(ticket: Ticket, days: Int) {
        val ticketNumber = ticket.ticketNumber
            .takeWhile { c -> c != '-' }

        val op = if (days < 0) """-""" else """+"""

        val validFrom = StringBuilder(ticket.validFrom.yearMonthDayTimeFormat())
            .append(""" D{$op${abs(days)}} H{+0}""")

        val validTo = StringBuilder(ticket.validTo.yearMonthDayTimeFormat())
            .append(""" D{$op${abs(days)}} H{+0}""")

        val post = hashMapOf(
            "validFrom" to validFrom.toString(),
            "validTo" to validTo.toString(),
            "commute20DaysLeft" to "1"
        )

        val result = api.expireTicket(ticketNumber, post)
        if (result.isSuccessful && result.body() != null) {
            forceNextRefresh = true
        } else {
            throw result.toError()
        }
    }
}
