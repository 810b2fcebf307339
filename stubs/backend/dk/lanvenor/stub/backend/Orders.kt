// Orders of the backend stand-in (see Backend.kt): placing orders priced from the ticket types and
// daily zone prices, the unpaid checkout stand-in, order lists, refunds from what is left of the
// validity, Commute20 travel days, ticket events, renew validation and event tickets.
package dk.lanvenor.stub.backend

import com.google.zxing.BarcodeFormat
import com.google.zxing.aztec.AztecWriter
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID
import javax.imageio.ImageIO
import kotlinx.serialization.json.JsonObject

internal class Ticket(val id: String, val number: String, val type: String, val passenger: String, val price: Int, val itemNumber: Int,
                      var validFrom: Instant, var validTo: Instant, var length: Duration?, val journey: JsonObject?, val addons: JsonObject?) {
    val history = ArrayList<Pair<Instant, Int>>()
    var refunded = false
    var totalTravelDays = 0
    var travelDays = 0
    var activeDays = 0
    var travelDayDate: Instant? = null
}

internal class Order(val id: String, val number: Int, var customerId: String, val created: Instant, val tickets: List<Ticket>,
                     val card: JsonObject, val customer: JsonObject) {
    var paidAt: Instant? = null
    var refunded = 0
    val price get() = tickets.sumOf { it.price }
}

internal class EventDef(val json: JsonObject, val start: Instant, val end: Instant, val saleStart: Instant, val saleEnd: Instant, val types: List<TicketType>)

internal class Orders(private val b: Backend) {
    private val net get() = b.net
    private class Line(val type: String, val passenger: String, val amount: Int)

    fun routes(r: Router) {
        r.on("POST", "purchase/Customer/{cid}/Order", ::place)
        r.on("GET", "purchase/Customer/{cid}/Order") { q ->
            val c = b.accounts.active(q.p("cid"))
            q.q("OrderID")?.let { return@on ok(orderJson(find(c, it))) }
            q.q("TicketID")?.let { tid ->
                val o = b.orders.values.firstOrNull { o -> o.customerId == c.id && o.tickets.any { it.id == tid } }
                    ?: throw ApiError(404, 6006, "No such ticket")
                return@on ok(orderJson(o))
            }
            val activeOnly = q.q("ActiveOnly")?.toBoolean() == true
            ok(b.orders.values.filter { it.customerId == c.id && it.paidAt != null }
                .filter { o -> !activeOnly || o.tickets.any { !it.refunded && showUntil(it).isAfter(b.now()) } }
                .sortedByDescending { it.created }.map { orderJson(it) })
        }
        r.on("GET", "purchase/Customer/{cid}/Order/{oid}/PaymentSuccess") { q -> ok(orderJson(find(q))) }
        r.on("GET", "purchase/Customer/{cid}/Order/{oid}/RefundAmount") { q -> ok(refundAmount(find(q))) }
        r.on("POST", "purchase/Customer/{cid}/Order/{oid}/Refund") { q -> refund(find(q)) }
        r.on("POST", "purchase/Customer/{cid}/Order/{oid}/ActivateTravelDay") { q -> activateTravelDay(find(q)) }
        r.on("GET", "purchase/Customer/{cid}/Order/{oid}/ValidateRenew") { q -> validateRenew(find(q)) }
        r.on("POST", "api/Customer/{cid}/Order/{oid}/TicketEvent") { q ->
            val o = find(q)
            val type = q.json().o()?.int("EventType")?.takeIf { it in 1..30 } ?: throw ApiError(400, 6011, "Unknown ticket event")
            o.tickets.forEach { it.history += b.now() to type }
            okEmpty()
        }
        r.on("POST", "api/TicketValidity", ::ticketValidity)
        r.on("GET", "api/EventTicket-Frontpage") { ok(events().filter { !it.json.bool("deactivated")!! && b.now().isBefore(it.end) }.map { eventJson(it) }) }
        r.on("GET", "api/EventTicket-GetDetails/{id}") { q ->
            ok(eventJson(events().firstOrNull { it.json.str("id") == q.p("id") } ?: throw ApiError(404, 6012, "No such event")))
        }
        /**
         * The page these two routes serve stands in for the MobilePay and card checkout pages that
         * the order response links to. It shows the order's price and a cancel link but takes no
         * payment, where a real checkout page would charge the customer.
         */
        for (kind in listOf("", "mobilepay/")) r.on("GET", "stub/checkout/$kind{oid}") { q ->
            val o = b.orders[q.p("oid")] ?: throw ApiError(404, 6005, "No such order")
            html("Betaling", "<h1>Betaling ${kr(o.price)}</h1><p>Payment is an outside service; this stand-in takes no payment, " +
                "so the order stays unpaid.</p><p><a id=\"cancel\" href=\"https://localhost/cancel.php\">Annuller</a></p>")
        }
    }

    fun kr(ore: Int) = "%d,%02d kr.".format(ore / 100, ore % 100)

    private fun find(c: Customer, oid: String) =
        b.orders[oid]?.takeIf { it.customerId == c.id } ?: throw ApiError(404, 6005, "No such order")

    private fun find(q: Req) = find(b.accounts.active(q.p("cid")), q.p("oid"))

    private fun showUntil(t: Ticket): Instant = t.validTo.plus(Duration.ofHours(net.setting("tickets", "showUntilHours").toLong()))

    // ---- placing orders -------------------------------------------------------------------------

    private fun journeyObj(type: String, amount: Int, starts: List<Int>, end: Int, zones: List<Int>, body: JsonObject,
                           start: String? = null, endName: String? = null) =
        obj("Type" to type, "AmountOfZones" to amount, "StartZones" to starts.map(::wire), "EndZone" to wire(end),
            "ValidZones" to zones.map(::wire), "TravelType" to null,
            "SearchStart" to (body.str("SearchStart") ?: start), "SearchEnd" to (body.str("SearchEnd") ?: endName))

    private fun type(name: String) = net.ticketType(name) ?: throw ApiError(400, 6051, "Unknown ticket type")

    private fun place(r: Req): Res {
        val c = b.customers[r.p("cid").trim('"')]?.takeIf { !it.anonymized } ?: throw ApiError(404, 4001, "Customer not found")
        if (c.blocked) throw ApiError(400, 4002, "The customer is blocked")
        val body = r.json().o() ?: throw ApiError(400, 4151, "Expected a JSON object")
        val lines = (body.arr("Tickets") ?: throw ApiError(400, 4152, "Tickets are missing")).map { e ->
            val l = e.o() ?: throw ApiError(400, 4153, "A ticket line is not an object")
            Line(l.str("Type") ?: throw ApiError(400, 4153, "A ticket line has no Type"),
                (l.str("Passenger") ?: throw ApiError(400, 4153, "A ticket line has no Passenger")).uppercase(),
                l.int("Amount")?.takeIf { it > 0 } ?: throw ApiError(400, 4153, "A ticket line has no positive Amount"))
        }
        if (lines.isEmpty()) throw ApiError(400, 4152, "No tickets in the order")
        // The app's sentinel cards (CreditCard.mobilePay/gPay/unsaved) name a way to pay, not a saved card.
        val header = r.header("CreditCard")?.trim().orEmpty()
        val card = header.takeIf { it.isNotEmpty() && it !in listOf("mobilepay", "googlePay", "unsaved", "add") }?.let { id ->
            c.cards.firstOrNull { it.id == id } ?: throw ApiError(400, 6028, "No such credit card")
        }
        val mobile = body.bool("UseMobilePay") == true || header == "mobilepay"
        val gpay = body.bool("UseGooglePay") == true || header == "googlePay"
        val settings = net.config.el("paymentSettings").o()!!
        if ((mobile && settings.bool("IsMobilePayEnabled") != true) || (gpay && settings.bool("IsGooglePayEnabled") != true))
            throw ApiError(400, 6048, "This payment method is not offered")

        val now = b.now()
        val tickets = ArrayList<Ticket>()
        fun add(line: Line, typeName: String, price: Int, item: Int, from: Instant, to: Instant, startsOnPayment: Boolean,
                journey: JsonObject?, addons: JsonObject? = null) = repeat(line.amount) {
            val n = b.nextSerial()
            tickets += Ticket(UUID.randomUUID().toString(), "%08d-%s".format(40_000_000 + n, line.passenger), typeName, line.passenger,
                price, item, from, to, if (startsOnPayment) Duration.between(from, to) else null, journey, addons)
        }
        fun short(line: Line, tt: TicketType, price: Int, journey: JsonObject) =
            add(line, tt.name, price, tt.itemNumber, now, now.plus(tt.length), true, journey)

        when {
            body.str("EventId") != null -> {
                val ev = events().firstOrNull { it.json.str("id") == body.str("EventId") } ?: throw ApiError(400, 6012, "No such event")
                if (ev.json.bool("deactivated") == true || now.isBefore(ev.saleStart) || now.isAfter(ev.saleEnd))
                    throw ApiError(400, 6012, "The event's tickets are not on sale")
                val from = parseDate(body.str("ValidFrom")) ?: ev.start
                for (l in lines) {
                    val tt = ev.types.firstOrNull { it.name == l.type } ?: throw ApiError(400, 6051, "Unknown event ticket type")
                    add(l, tt.name, tt.price(l.passenger), tt.itemNumber, from, from.plus(tt.length), false,
                        journeyObj("zone", tt.zones.size, tt.zones.take(1), tt.zones.last(), tt.zones, body))
                }
            }
            body.str("Reference") != null -> {
                val q = b.quotes[body.str("Reference")] ?: throw ApiError(400, 6019, "Unknown journey reference")
                val journey = journeyObj(if (q.relation) "relation" else "zone", q.amount, q.startZones, q.endZone, q.zones, body, q.start, q.end)
                val zt = net.zoneTicket(q.amount)
                for (l in lines) when (l.type) {
                    "Relation", "Zone" -> add(l, if (q.relation) "Relation" else zt.name, if (l.passenger == "C") q.child else q.adult,
                        zt.itemNumber, now, now.plus(zt.length), true, journey)
                    "BicycleMetro" -> short(l, type("BicycleShort"), type("BicycleShort").adult, journey)
                    else -> type(l.type).let { short(l, it, it.price(l.passenger), journey) }
                }
            }
            body.el("ZoneIds") != null -> commuter(c, body, lines, now, ::add)
            body.el("StartZones") != null -> {
                val starts = body.ints("StartZones")!!.map(::unwire)
                val amount = body.int("AmountOfZones") ?: throw ApiError(400, 4152, "AmountOfZones is missing")
                if (starts.isEmpty() || starts.any { it !in net.zones } || amount < 1) throw ApiError(400, 6047, "Unknown zones")
                val valid = net.validZones(starts, amount)
                val journey = journeyObj("zone", amount, starts, starts.first(), valid, body)
                for (l in lines) when (l.type) {
                    "Zone" -> net.zoneTicket(amount).let { short(l, it, it.price(l.passenger), journey) }
                    "Extension" -> type("Extension").let { short(l, it, it.price(l.passenger) * amount, journey) }
                    "BicycleMetro" -> short(l, type("BicycleShort"), type("BicycleShort").adult, journey)
                    else -> type(l.type).let { short(l, it, it.price(l.passenger), journey) }
                }
            }
            lines.all { it.type.startsWith("CityPass") } -> {
                val from = body.str("ValidFrom")?.let { parseDate(it) ?: throw ApiError(400, 6047, "Unreadable ValidFrom") } ?: now
                if (from.isBefore(now.minusSeconds(600))) throw ApiError(400, 6047, "ValidFrom is in the past")
                for (l in lines) {
                    val tt = type(l.type)
                    add(l, tt.name, tt.price(l.passenger), tt.itemNumber, from, from.plus(tt.length), false,
                        journeyObj("zone", tt.zones.size, tt.zones.take(1), tt.zones.last(), tt.zones, body))
                }
            }
            lines.all { it.type == "BicycleMetro" } -> {
                val tt = type("BicycleMetro")
                for (l in lines) short(l, tt, tt.adult, journeyObj("zone", tt.zones.size, tt.zones.take(1), tt.zones.last(), tt.zones, body))
            }
            else -> throw ApiError(400, 6051, "Unknown kind of order")
        }

        val travelDays = net.setting("tickets", "commuter20TravelDays")
        tickets.filter { it.type == "CommuterFlex" }.forEach { it.totalTravelDays = travelDays; it.travelDays = travelDays }
        val n = b.nextSerial()
        val cardJson = when {
            card != null -> card.toJson()
            mobile -> obj("id" to "mobilepay", "LastDigits" to "", "Type" to "mobilepay")
            gpay -> obj("id" to "googlePay", "LastDigits" to "", "Type" to "googlepay")
            else -> obj("id" to "unsaved", "LastDigits" to "", "Type" to "unsaved")
        }
        val o = Order(UUID.randomUUID().toString(), 7_000_000 + n, c.id, now, tickets, cardJson, b.accounts.customerJson(c))
        o.tickets.forEach { it.history += now to 1 }
        b.orders[o.id] = o
        val web = card == null && !mobile && !gpay
        return ok(obj("amount" to o.price.toString(), "currency" to "DKK", "TransactionNumber" to "TX${o.number}", "orderID" to o.id,
            "merchantID" to if (mobile) settings.str("MobilepayMerchantId") else null, "card" to card?.toJson(), "useMobilePay" to mobile,
            "MobilePayPaymentId" to if (mobile) "mp-${o.number}" else null,
            "MobilePayPaymentURL" to if (mobile) "${r.base}stub/checkout/mobilepay/${o.id}" else null,
            "ReepayPaymentId" to if (web) "rp-${o.number}" else null,
            "ReepayPaymentURL" to if (web) "${r.base}stub/checkout/${o.id}" else null))
    }

    /** Commuter cards (Commuter, priced per day) and Commute20 cards (CommuterFlex, priced per travel day). */
    private fun commuter(c: Customer, body: JsonObject, lines: List<Line>, now: Instant,
                         add: (Line, String, Int, Int, Instant, Instant, Boolean, JsonObject?, JsonObject?) -> Unit) {
        val zones = body.ints("ZoneIds")!!.map(::unwire).distinct()
        if (zones.size < 2) throw ApiError(400, 6056, "A card needs at least 2 zones")
        if (!net.connected(zones)) throw ApiError(400, 6047, "The zones must lie next to each other")
        if (c.firstName.isNullOrBlank() || c.lastName.isNullOrBlank() || c.email.isNullOrBlank() || c.birthday == null)
            throw ApiError(400, 6047, "Cards need the customer's name, e-mail and birthday")
        val from = parseDate(body.str("ValidFrom")) ?: throw ApiError(400, 4152, "ValidFrom is missing")
        val to = parseDate(body.str("ValidTo")) ?: throw ApiError(400, 4152, "ValidTo is missing")
        if (!to.isAfter(from) || to.isBefore(now)) throw ApiError(400, 6047, "ValidTo must be after ValidFrom and in the future")
        val addOns = body.el("CommuterAddOns").o()
        val metro = body.bool("Metro") ?: addOns?.bool("Metro") ?: false
        val dsb1 = body.bool("DSB1") ?: addOns?.bool("DSB1") ?: false
        val n = zones.size
        val journey = journeyObj("zone", n, zones.take(1), zones.last(), zones, body)
        for (l in lines) {
            val child = l.passenger == "C"
            fun col(adult: String, childCol: String) = net.daily(n, if (child) childCol else adult)
            val flex = when (l.type) { "Commuter" -> false; "CommuterFlex" -> true; else -> throw ApiError(400, 6051, "Unknown card type") }
            val price = if (flex) net.setting("tickets", "commuter20TravelDays") * (col("adultFlex", "childFlex") +
                    (if (metro) col("metroFlex", "childMetroFlex") else 0) + (if (dsb1) col("adultBCRegionalFlex", "childBCRegionalFlex") else 0))
            else (to.atZone(LOCAL).toLocalDate().toEpochDay() - from.atZone(LOCAL).toLocalDate().toEpochDay() + 1).toInt().let { days ->
                days * col("adult", "child") + (if (metro) days * col("adultMetro", "childMetro") / 30 else 0) +
                    (if (dsb1) days * col("adultBCRegional", "childBCRegional") else 0)
            }
            add(l, l.type, price, 3000 + n, from, to, false, journey, obj("Metro" to metro, "DSB1" to dsb1))
        }
    }

    // ---- JSON -----------------------------------------------------------------------------------

    fun ticketJson(o: Order, t: Ticket): JsonObject {
        val now = b.now()
        val paid = o.paidAt != null
        val status = when { !paid -> 1; t.refunded -> 3; now.isAfter(t.validTo) -> 0; else -> 2 }
        return obj("id" to t.id, "CommuterAddOns" to t.addons, "TicketHistory" to t.history.map { obj("TimeStamp" to it.first, "EventType" to it.second) },
            "Price" to t.price, "base64Aztec" to if (paid) Base64.getEncoder().encodeToString(aztecPng("${t.number};${iso(t.validFrom)};${iso(t.validTo)}")) else null,
            "IssueDate" to o.created, "TicketNumber" to t.number, "Type" to t.type, "Passenger" to t.passenger, "Status" to status,
            "ItemNumber" to t.itemNumber, "ValidFrom" to t.validFrom, "ValidTo" to t.validTo, "ShowUntil" to showUntil(t),
            "Valid" to (paid && !t.refunded), "Journey" to t.journey, "Stamkort" to null, "orderId" to o.id, "AztecPicture" to null,
            "RemainingTravelDays" to if (t.type == "Commuter") Duration.between(maxOf(now, t.validFrom), t.validTo).toDays().coerceAtLeast(0) else t.travelDays,
            "ReimbursedTravelDays" to 0, "ActiveTravelDays" to t.activeDays, "TravelDayDate" to t.travelDayDate)
    }

    /** An image (PNG) of the Aztec code of [text], drawn with ZXing's Aztec writer. */
    private fun aztecPng(text: String): ByteArray {
        val code = AztecWriter().encode(text, BarcodeFormat.AZTEC, 240, 240)
        val image = BufferedImage(code.width, code.height, BufferedImage.TYPE_BYTE_GRAY)
        for (x in 0 until code.width) for (y in 0 until code.height) image.setRGB(x, y, if (code[x, y]) 0 else 0xFFFFFF)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    fun orderJson(o: Order): JsonObject {
        val paid = if (o.paidAt != null) o.price else 0
        val state = when { o.paidAt == null -> 0; o.refunded > 0 -> 3; else -> 2 }
        return obj("OrderStatus" to obj("State" to state, "PaidAmount" to paid, "RefundedAmount" to o.refunded, "RemainingAmount" to paid - o.refunded),
            "Tickets" to o.tickets.map { ticketJson(o, it) }, "id" to o.id, "CustomerAtPurchase" to o.customer, "PurchaseDate" to o.created,
            "Price" to o.price, "TransactionNumber" to "TX${o.number}", "orderID" to o.id, "CreditCard" to o.card,
            "MobilePayTransactionNumber" to if (o.paidAt != null && o.card.str("Type") == "mobilepay") "MP${o.number}" else null)
    }

    // ---- refund, travel days (payment is the billing stand-in's, which answers unpaid) --------------

    /**
     * Refund of the tickets not yet refunded: the full price before validity starts, nothing after
     * it ends, in between the share of the validity left (Commute20: the share of travel days left),
     * rounded down to whole kroner.
     */
    private fun refundAmount(o: Order): Int {
        if (o.paidAt == null) throw ApiError(400, 6046, "The order is not paid")
        if (net.config.el("paymentSettings").o()!!.bool("RefundEnabled") != true) throw ApiError(400, 6046, "Refunds are turned off")
        val open = o.tickets.filter { !it.refunded }
        if (open.isEmpty()) throw ApiError(400, 6044, "The order is already refunded")
        val now = b.now()
        val sum = open.sumOf { t ->
            when {
                now.isBefore(t.validFrom) -> t.price.toLong()
                !now.isBefore(t.validTo) -> 0L
                t.totalTravelDays > 0 -> t.price.toLong() * t.travelDays / t.totalTravelDays
                else -> t.price.toLong() * Duration.between(now, t.validTo).seconds / Duration.between(t.validFrom, t.validTo).seconds
            }
        }
        val amount = (sum / 100 * 100).toInt()
        if (amount <= 0) throw ApiError(400, 6035, "Nothing is left to refund: the tickets have expired or been used")
        return amount
    }

    private fun refund(o: Order): Res {
        val amount = refundAmount(o)
        val now = b.now()
        o.tickets.filter { !it.refunded }.forEach { it.refunded = true; it.history += now to 7; it.history += now to 8 }
        o.refunded += amount
        b.customers[o.customerId]?.let { b.accounts.message(it, "Refundering", "Ordre ${o.number} er refunderet med ${kr(amount)}", null) }
        return okEmpty()
    }

    /** End of the travel day begun at [start]: 03:59:59 the next morning (the same morning before 04:00). */
    private fun travelDayEnd(start: Instant): Instant {
        val z = start.atZone(LOCAL)
        val day = if (z.hour > 3) z.toLocalDate().plusDays(1) else z.toLocalDate()
        return day.atTime(3, 59, 59).atZone(LOCAL).toInstant()
    }

    private fun activateTravelDay(o: Order): Res {
        val t = o.tickets.firstOrNull { it.type == "CommuterFlex" } ?: throw ApiError(400, 6043, "The order holds no Commute20 card")
        if (o.paidAt == null || t.refunded) throw ApiError(400, 6046, "The card is not paid or is refunded")
        val now = b.now()
        if (now.isBefore(t.validFrom) || now.isAfter(t.validTo)) throw ApiError(400, 6053, "The card is not valid today")
        if (t.travelDayDate?.let { travelDayEnd(it).isAfter(now) } == true) throw ApiError(400, 6053, "A travel day is already active")
        if (t.travelDays < 1) throw ApiError(400, 6052, "No travel days left")
        t.travelDays--; t.activeDays++; t.travelDayDate = now
        t.history += now to 27
        return ok(ticketJson(o, t))
    }

    /** 204 when the card's zones are still a route between its search places, else the routes now offered. */
    private fun validateRenew(o: Order): Res {
        val t = o.tickets.firstOrNull { it.type == "Commuter" || it.type == "CommuterFlex" } ?: throw ApiError(400, 6043, "The order holds no commuter card")
        val start = t.journey?.str("SearchStart")
        val end = t.journey?.str("SearchEnd")
        if (start.isNullOrBlank() || end.isNullOrBlank() || net.placeNamed(start) == null || net.placeNamed(end) == null) return Res(204, null)
        val zones = t.journey!!.ints("ValidZones")!!.map(::unwire).toSet()
        val cards = b.journeys.cards(start, end, t.type == "CommuterFlex")
        return if (cards.any { c -> c.ints("ZoneIds")!!.map(::unwire).toSet() == zones }) Res(204, null) else ok(cards)
    }

    /** Debug tool of the app: moves a ticket's validity, e.g. "2024-05-01 10:00:00 D{-3} H{+0}". */
    private fun ticketValidity(r: Req): Res {
        val num = r.q("TicketNumber")?.takeIf { it.isNotBlank() && it != "null" } ?: throw ApiError(400, 6006, "TicketNumber is missing")
        val t = b.orders.values.flatMap { it.tickets }.firstOrNull { it.number.substringBefore('-') == num }
            ?: throw ApiError(404, 6006, "No such ticket")
        val body = r.json().o() ?: throw ApiError(400, 4151, "Expected a JSON object")
        fun shifted(s: String?): Instant? {
            if (s.isNullOrBlank() || s.length < 19) return null
            var at = LocalDateTime.parse(s.take(19), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).atZone(LOCAL)
            Regex("D\\{([+-]?\\d+)}").find(s)?.let { at = at.plusDays(it.groupValues[1].toLong()) }
            Regex("H\\{([+-]?\\d+)}").find(s)?.let { at = at.plusHours(it.groupValues[1].toLong()) }
            return at.toInstant()
        }
        shifted(body.str("validFrom"))?.let { t.validFrom = it; t.length = null }
        shifted(body.str("validTo"))?.let { t.validTo = it; t.length = null }
        if (t.totalTravelDays > 0) body.int("commute20DaysLeft")?.let { t.travelDays = it }
        return okEmpty()
    }

    // ---- events ---------------------------------------------------------------------------------

    fun events(): List<EventDef> = net.eventsJson.map { e ->
        val day = b.today.atStartOfDay(LOCAL)
        fun at(key: String) = day.plusDays(e.int(key)!!.toLong()).toInstant()
        val start = at("start")
        EventDef(e, start, start.plus(Duration.ofDays(e.int("days")!!.toLong())).minusSeconds(1), at("saleStart"), at("saleEnd"),
            e.arr("ticketTypes")!!.map { it.o()!! }.map { t ->
                TicketType(t.str("name")!!, t.int("itemNumber")!!, t.int("adult")!!, t.int("child")!!, t.str("duration")!!, true, net.zoneList(t.str("zones")!!))
            })
    }

    private fun eventJson(e: EventDef): JsonObject {
        val j = e.json
        fun s(k: String) = j.str(k) ?: ""
        return obj("Id" to s("id"), "Deactivated" to (j.bool("deactivated") ?: false), "EventName" to s("nameDk"), "EventNameENG" to j.str("nameEn"),
            "EventDecriptionENG" to s("descriptionEn"), "MessageTicketNotForSaleENG" to s("messageNotForSaleEn"),
            "MessageTicketDeactivatedENG" to s("messageDeactivatedEn"), "MessageTicketExpiredEng" to s("messageExpiredEn"),
            "EventDecriptionDK" to s("descriptionDk"), "MessageTicketNotForSaleDK" to s("messageNotForSaleDk"),
            "MessageTicketDeactivatedDK" to s("messageDeactivatedDk"), "MessageTicketExpiredDK" to s("messageExpiredDk"),
            "EventStart" to e.start, "EventEnd" to e.end, "SaleStart" to e.saleStart, "SaleEnd" to e.saleEnd,
            "TicketTypes" to e.types.map { it.toJson() })
    }
}
