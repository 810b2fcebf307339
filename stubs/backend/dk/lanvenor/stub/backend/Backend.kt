// Backend stand-in: a small working replacement for the app's servers, used by the tests and by the
// README's run command. The real servers can't be had, so this HTTP server on loopback (JDK
// HttpServer) serves every endpoint of the app's four Retrofit interfaces in
// src/main/java/dk/lanvenor/app/core/data/network (Api at SERVER_URL, DepartureBoardApi under
// departureboards/, NStackApi under nstack/, TransportationApi under transportation/) plus the NStack
// client's feedback post and translations (nstack/translations/{language tag}, from
// data/translations/<tag>.json), in the wire shapes of the app's DTOs and models.
//
// State (customers, SMS codes, orders and tickets, saved cards, messages, departure-board configs,
// feedback) lives in memory; static data (zones, stops, lines with timetables, ticket types, prices,
// events, settings and texts) is read from the plain files in stubs/backend/data/. Answers are
// computed from the request, that state and the data: zone counts and prices from the zone graph and
// the price tables, departures and journeys from the timetables and the request time, refunds from
// the order's price and what is left of its validity.
//
// Outside services stay outside: SMS delivery is the [Sms] stand-in (read the last code with
// [lastSmsCode] or GET /stub/sms/{phone}); card checkout, Google Pay and MobilePay are billing and
// answer unpaid, so an order stays unpaid on a run (only the tests have code that pays an order).
//
// Order body (POST purchase/Customer/{id}/Order, header CreditCard = saved card id, optional):
//   {"Tickets":[{"Type":"Zone|Relation|BicycleMetro|DSB1Extension|Extension|Commuter|CommuterFlex|
//                <ticket or event ticket type name>","Passenger":"A|C|B","Amount":1}],
//    "StartZones":[1001],"AmountOfZones":2            zone and add-on zone tickets
//    "Reference":"<JourneyResult.Reference>"          relation tickets
//    "ZoneIds":[..],"ValidFrom":d,"ValidTo":d,"Metro":b,"DSB1":b   commuter (Commute20: CommuterFlex)
//    "EventId":"ev-1001","ValidFrom":d                event tickets; "ValidFrom":d for city passes
//    "SearchStart","SearchEnd","SearchMethodStart","SearchMethodEnd","UseMobilePay","UseGooglePay"}
// Dates go out as the app's DateSerializer writes them (UTC, "2024-05-01T10:00:00Z"); zone ids on the
// wire are 1000 + takstzone (zone 1 = 1001). Answers without content are 200 with an empty body.
// Errors answer {"ErrorCode":n,"Message":"..."} with the codes the app's ViewErrorController knows;
// a repeated SMS request answers 403 {"secondsBeforeNext":n,...}, a captcha demand 417.
package dk.lanvenor.stub.backend

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.time.Clock
import java.time.Instant
import java.time.LocalDate
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** The SMS gateway stand-in: keeps every text sent, and the last code per phone number. */
class Sms {
    class Text(val phone: String, val text: String, val code: String, val at: Instant)
    val sent = ArrayList<Text>()

    fun send(phone: String, code: String, text: String, at: Instant) { sent += Text(phone, text, code, at) }

    /** Last code sent to [phone]: full number with country code ("4512345678", "+45 12 34 56 78") or just its last digits. */
    fun lastCode(phone: String): String? {
        val d = phone.filter { it.isDigit() }.trimStart('0')
        if (d.isEmpty()) return null
        return sent.lastOrNull { it.phone == d || it.phone.endsWith(d) }?.code
    }

    fun lastSentAt(phone: String) = sent.lastOrNull { it.phone == phone }?.at
}

class Backend(dataDir: File? = null) {
    internal val net = Network(dataDir ?: findData())
    val sms = Sms()

    /** The backend's time; tests may replace it (e.g. Clock.offset) to move past validity ends. */
    @Volatile var clock: Clock = Clock.systemUTC()
    fun now(): Instant = clock.instant()

    /** Local midnight of the day the backend was made; event dates in events.json count from it. */
    val today: LocalDate = LocalDate.now(LOCAL)

    // ---- state, all guarded by this object's monitor ----
    internal val customers = LinkedHashMap<String, Customer>()
    internal val orders = LinkedHashMap<String, Order>()
    internal val boards = LinkedHashMap<String, BoardConfig>()
    internal val quotes = HashMap<String, Quote>()
    internal val requests = HashMap<String, MutableList<Instant>>()
    val feedback = ArrayList<JsonElement>()
    internal var serial = 0
    fun nextSerial() = ++serial

    internal val accounts = Accounts(this)
    internal val journeys = Journeys(this)
    internal val sales = Orders(this)
    internal val departures = Departures(this)
    private val router = Router()
    private var server: HttpServer? = null
    private var executor: java.util.concurrent.ExecutorService? = null
    var log: (String) -> Unit = {}

    val port: Int get() = server?.address?.port ?: -1
    /** Base URL of the running server, e.g. "http://127.0.0.1:8980/". */
    val url: String get() = "http://127.0.0.1:$port/"

    init {
        accounts.routes(router)
        journeys.routes(router)
        sales.routes(router)
        departures.routes(router)
        router.on("GET", "stub/sms/{phone}") { r ->
            val code = sms.lastCode(r.p("phone")) ?: throw ApiError(404, null, "No SMS sent to this number")
            ok(obj("phone" to r.p("phone"), "code" to code))
        }
        router.on("GET", "nstack/translations/{language}") { r ->
            val file = File(net.dir, "translations").listFiles()?.firstOrNull { it.name == r.p("language") + ".json" }
                ?: throw ApiError(404, null, "No translations in this language")
            ok(obj("data" to Json.parseToJsonElement(file.readText())))
        }
        router.on("POST", "nstack/feedback") { r -> feedback(r) }
        router.on("POST", "api/v2/content/feedbacks") { r -> feedback(r) }
        router.on("POST", "nstack/api/v2/content/feedbacks") { r -> feedback(r) }
        router.on("GET", "stub/privacy") { html("Privatlivspolitik", "<h1>Privatlivspolitik</h1><p>Version ${
            net.config.el("privacyPolicy").o()?.str("version")}. Stand-in text of the backend stand-in.</p>") }
    }

    private fun feedback(r: Req): Res {
        feedback += runCatching { r.json() }.getOrElse { j(r.body) }
        return ok(obj("status" to "received"))
    }

    /** Starts serving on 127.0.0.1:[port] (0 picks a free port; see [port]). */
    fun start(port: Int = 8980): Backend {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { ex -> router.serve(ex, this, log) }
        val pool = Executors.newFixedThreadPool(4) { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
        s.executor = pool
        s.start()
        server = s
        executor = pool
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    // ---- Kotlin API for tests (not reachable over HTTP) ----

    fun lastSmsCode(phone: String): String? = synchronized(this) { sms.lastCode(phone) }


    /** A verified customer, as after login and SMS verification; returns its id. */
    fun addCustomer(phone: String, countryCode: String = "+45", firstName: String? = null, lastName: String? = null,
                    email: String? = null, birthday: LocalDate? = null): String = synchronized(this) {
        accounts.create(countryCode, phone).apply {
            this.firstName = firstName; this.lastName = lastName; this.email = email
            this.birthday = birthday?.atStartOfDay(LOCAL)?.toInstant(); verified = now()
        }.id
    }

    /** A saved card (as after the card checkout); returns its id. */
    fun addCard(customerId: String, lastDigits: String = "4242", type: String = "visa"): String = synchronized(this) {
        val c = customers.getValue(customerId)
        Card("card-${nextSerial()}", lastDigits, type).also { c.cards += it }.id
    }

    fun addMessage(customerId: String, header: String, text: String, args: Map<String, String>? = null): String =
        synchronized(this) { accounts.message(customers.getValue(customerId), header, text, args).id }

    fun blockCustomer(customerId: String, blocked: Boolean = true) = synchronized(this) { customers.getValue(customerId).blocked = blocked }

    fun customerId(phone: String): String? = synchronized(this) {
        val d = phone.filter { it.isDigit() }
        customers.values.lastOrNull { !it.anonymized && (it.key == d || it.key.endsWith(d)) }?.id
    }

    fun orderIds(customerId: String): List<String> = synchronized(this) { orders.values.filter { it.customerId == customerId }.map { it.id } }

    /** The JSON the app gets for an order (GET .../Order?OrderID=). */
    fun orderJson(orderId: String): JsonObject = synchronized(this) { sales.orderJson(orders.getValue(orderId)) }

    companion object {
        private fun findData(): File {
            System.getProperty("backend.data")?.let { return File(it) }
            var d: File? = File("").absoluteFile
            while (d != null) {
                File(d, "stubs/backend/data").takeIf { it.isDirectory }?.let { return it }
                d = d.parentFile
            }
            error("stubs/backend/data not found; set -Dbackend.data=<dir>")
        }

        /** Runs the stand-in on the port given as the first argument (default 8980) until killed. */
        @JvmStatic
        fun main(args: Array<String>) {
            val b = Backend().start(args.firstOrNull()?.toInt() ?: 8980)
            b.log = { println(it) }
            println("Backend stand-in serving on ${b.url} (data: ${b.net.dir})")
            CountDownLatch(1).await()
        }
    }
}

fun main(args: Array<String>) = Backend.main(args)
