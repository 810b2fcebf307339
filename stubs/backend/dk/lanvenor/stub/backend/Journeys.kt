// Journeys, zones, prices and settings of the backend stand-in (see Backend.kt): zone neighbours and
// zone journeys from the zone graph, location search, stops nearby, journeys with prices from the
// timetables, commuter-card routes and their options, ticket types, daily zone prices, app
// configuration and the NStack responses (purchase messages, privacy policy).
package dk.lanvenor.stub.backend

import java.time.Duration
import java.time.Instant
import kotlin.math.roundToLong
import kotlinx.serialization.json.JsonObject

/** A priced journey, kept so that a relation order can name it by its reference. */
internal class Quote(val ref: String, val relation: Boolean, val amount: Int, val startZones: List<Int>, val endZone: Int,
                     val zones: List<Int>, val adult: Int, val child: Int, val start: String, val end: String)

internal class Journeys(private val b: Backend) {
    private val net get() = b.net

    fun routes(r: Router) {
        r.on("GET", "api/ZoneNeighbours/{start}/{amount}") { q ->
            val amount = q.p("amount").toIntOrNull() ?: throw ApiError(400, 6021, "The zone amount must be a number")
            ok(net.validZones(zoneArg(q.p("start")), amount).map(::wire))
        }
        r.on("GET", "api/ZoneJourney/{start}/{end}") { q ->
            val s = zoneArg(q.p("start"))
            val (n, a, _) = net.zoneCount(s, zoneArg(q.p("end"))) ?: throw ApiError(400, 6020, "No zone journey between these zones")
            ok(obj("start" to s.map(::wire), "NoZones" to n, "ValidZones" to net.validZones(listOf(a), n).map(::wire)))
        }
        r.on("GET", "api/ZoneJourney/{start}") { throw ApiError(400, 6020, "End zones are missing") }
        r.on("GET", "journey/DailyZonePrices/0") {
            ok(net.dailyPrices.map { row -> row.filterKeys { it != "zones" }.mapKeys { it.key.replaceFirstChar(Char::uppercase) } })
        }
        r.on("GET", "api/TicketTypes") { ok(net.ticketTypes.map { it.toJson() }) }
        r.on("GET", "api/AppConfiguration") { ok(net.config.el("paymentSettings")) }
        r.on("GET", "journey/Location/{text}") { q ->
            val found = net.search(q.p("text"))
            ok(obj("StopLocations" to found.filter { !it.isAddress }.take(10).map { loc(it, null) },
                "CoordLocations" to found.filter { it.isAddress }.take(5).map { loc(it, null) }))
        }
        r.on("GET", "journey/StopsNearby/{x}/{y}") { q ->
            val lat = (q.p("x").toDoubleOrNull() ?: throw ApiError(400, 6021, "Bad coordinates")) / 1e6
            val lon = (q.p("y").toDoubleOrNull() ?: throw ApiError(400, 6021, "Bad coordinates")) / 1e6
            val near = net.stops.map { it to it.metersTo(lat, lon).toInt() }.filter { it.second <= 2000 }.sortedBy { it.second }
            ok(obj("StopLocations" to near.filter { !it.first.isAddress }.take(10).map { loc(it.first, it.second) },
                "CoordLocations" to near.filter { it.first.isAddress }.take(5).map { loc(it.first, it.second) }))
        }
        r.on("GET", "journey/Journey/{sx}/{sy}/{ex}/{ey}") { q ->
            val o = net.placeOf(q.p("sx"), q.p("sy")) ?: throw ApiError(400, 6014, "Unknown start of the journey")
            val d = net.placeOf(q.p("ex"), q.p("ey")) ?: throw ApiError(400, 6014, "Unknown end of the journey")
            fun time(name: String) = q.q(name)?.takeIf { it.isNotBlank() }?.let { parseDate(it) ?: throw ApiError(400, 6021, "Unreadable $name") }
            val plans = net.plans(o, d, time("departure") ?: b.now(), time("arrival"))
            if (plans.isEmpty()) throw ApiError(400, 6016, "No journeys found")
            ok(plans.map { journeyJson(it) })
        }
        r.on("GET", "journey/CommuterCard/{start}/{end}") { q ->
            ok(cards(q.p("start"), q.p("end"), q.q("CommuterFlex")?.toBoolean() == true))
        }
        r.on("GET", "api/JourneyInfo") { q -> journeyInfo(q) }
        for (lang in listOf("da", "en")) for (suffix in listOf("", "-staging")) r.on("GET", "nstack/responses/ticketmessages-$lang$suffix") {
            ok(obj("data" to net.config.el("purchaseMessages").o()!!.el(lang)))
        }
        for (suffix in listOf("", "-staging")) r.on("GET", "nstack/responses/privacypolicy$suffix") { q ->
            val p = net.config.el("privacyPolicy").o()!!
            ok(obj("data" to obj("version" to p.str("version"), "url" to q.base + p.str("path"))))
        }
    }

    /** "1001,1002" to takstzones; 400 if empty or unknown. */
    private fun zoneArg(s: String): List<Int> {
        val zs = s.split(',').filter { it.isNotBlank() }.map { unwire(it.trim().toIntOrNull() ?: throw ApiError(400, 6021, "Bad zone id")) }
        if (zs.isEmpty() || zs.any { it !in net.zones }) throw ApiError(400, 6020, "Unknown or missing zones")
        return zs
    }

    private fun micro(d: Double) = (d * 1e6).roundToLong()

    /** Zones of a stop, or of the stop nearest to an address. */
    private fun zonesOf(s: Stop) = if (s.isAddress) net.stopPlace(s)?.zones.orEmpty() else s.zones

    private fun loc(s: Stop, distance: Int?) = obj("ID" to (if (s.isAddress) "" else s.id), "Name" to s.name,
        "X" to micro(s.lat), "Y" to micro(s.lon), "ZoneIDs" to zonesOf(s).map(::wire), "Distance" to distance, "isAddress" to s.isAddress)

    private fun dur(from: Instant, to: Instant) = Duration.between(from, to).toMinutes().let { "%d:%02d:00".format(it / 60, it % 60) }

    private fun wp(id: String?, name: String, type: String, lat: Double, lon: Double, line: String?, dep: Instant?, arr: Instant?,
                   direction: String?, z1: Int, z2: Int) = obj(
        "Id" to id, "Name" to name, "Type" to type, "Latitude" to micro(lat).toString(), "Longitude" to micro(lon).toString(),
        "Line" to line, "Duration" to (if (dep != null && arr != null) dur(dep, arr) else ""), "Departure" to dep, "Arrival" to arr,
        "Direction" to direction, "SectionStartZone" to wire(z1).toString(), "SectionEndZone" to wire(z2).toString())

    /** A walk from an address, one waypoint per ride, a walk to an address, and the destination. */
    fun waypoints(p: Plan): List<JsonObject> {
        val res = ArrayList<JsonObject>()
        val o = p.origin
        val d = p.dest
        if (o.walkMinutes > 0) res += wp(null, o.name, "WALK", o.lat, o.lon, null, p.dep, p.legs[0].dep, o.stop.name, o.zones[0], o.zones[0])
        for (l in p.legs) {
            val s = l.stops.first()
            res += wp(s.id, s.name, l.trip.line.type, s.lat, s.lon, l.trip.line.id, l.dep, l.arr, l.trip.line.headsign(l.trip.dir),
                s.zones[0], l.stops.last().zones[0])
        }
        val last = p.legs.last().stops.last()
        if (d.walkMinutes > 0) res += wp(last.id, last.name, "WALK", last.lat, last.lon, null, p.legs.last().arr, p.arr, d.name, last.zones[0], last.zones[0])
        res += wp(if (d.isStop) d.stop.id else null, d.name, "DEST", d.lat, d.lon, null, null, p.arr, null, d.zones[0], d.zones[0])
        return res
    }

    private fun options(types: List<String>): JsonObject {
        val dsb = types.any { it == "REG" || it == "IC" || it == "LYN" }
        val bike = when {
            "M" in types -> if (dsb) "metro_dsb" else "metro"
            "BUS" in types -> if (dsb) "bus_dsb" else "bus"
            types.all { it == "S" } -> "free"
            dsb -> "dsb"
            else -> "available"
        }
        return obj("dsb1regional" to if (dsb) "available" else "none", "bicycle" to bike)
    }

    /**
     * Zone count from the zone graph between the start and end stops' zones; at relationFromZones
     * zones or more the journey is a relation ticket (valid on the zones passed, at a discount),
     * else a zone ticket valid in the ring of that many zones around the start zone.
     */
    fun journeyJson(p: Plan): JsonObject {
        val (n, a, e) = net.zoneCount(p.origin.zones, p.dest.zones)!!
        val relation = n >= net.setting("tickets", "relationFromZones")
        val zones = if (relation) (listOf(a) + p.zonesPassed + e).distinct() else net.validZones(listOf(a), n)
        val zt = net.zoneTicket(n)
        val off = 100 - net.setting("tickets", "relationDiscountPercent")
        fun price(full: Int) = if (relation) full * off / 100 / 100 * 100 else full
        val (adult, child) = price(zt.adult) to price(zt.child)
        val regional = p.types.any { it == "REG" || it == "IC" || it == "LYN" }
        val dsb1 = net.ticketType("DSB1Extension")!!
        val bike = net.ticketType("BicycleShort")!!
        val metroBike = net.ticketType("BicycleMetro")!!
        val ref = "J${b.nextSerial()}"
        b.quotes[ref] = Quote(ref, relation, n, p.origin.zones, e, zones, adult, child, p.origin.name, p.dest.name)
        val pricing = obj("Adult" to adult, "AdultBC" to dsb1.adult, "AdultBCRegional" to if (regional) dsb1.adult else 0,
            "Child" to child, "ChildBC" to dsb1.child, "ChildBCRegional" to if (regional) dsb1.child else 0,
            "Bicycle" to bike.adult, "Metro" to metroBike.adult, "ChildMetro" to metroBike.child)
        val info = obj("StartZone" to wire(a).toString(), "StartZones" to p.origin.zones.map(::wire), "StartZoneName" to net.zones[a]!!.name,
            "StartStopID" to (if (p.origin.isStop) p.origin.stop.id else null), "EndZone" to wire(e).toString(),
            "EndZoneName" to net.zones[e]!!.name, "EndStopID" to (if (p.dest.isStop) p.dest.stop.id else null),
            "JourneyType" to if (relation) "relation" else "zone", "AmountOfZones" to n, "Duration" to dur(p.dep, p.arr),
            "SinglePrice" to adult, "Price" to pricing, "SearchStart" to null, "SearchEnd" to null, "SearchMethodStart" to null,
            "SearchMethodEnd" to null, "Departure" to p.dep, "Arrival" to p.arr)
        return obj("Info" to info, "ZoneIds" to zones.map(::wire), "Waypoints" to waypoints(p), "Reference" to ref, "Options" to options(p.types))
    }

    // ---- commuter cards -------------------------------------------------------------------------

    private fun place(s: String) = net.placeNamed(s) ?: throw ApiError(400, 6014, "Unknown place")

    /** Card routes: every shortest zone path between the two places (a card is at least 2 zones). */
    fun cardPaths(o: Place, d: Place): List<List<Int>> {
        val all = o.zones.flatMap { a -> d.zones.flatMap { e -> net.shortestPaths(a, e) } }
        val min = all.minOfOrNull { it.size } ?: throw ApiError(400, 6016, "No route between these places")
        val best = all.filter { it.size == min }.distinct()
        return if (min > 1) best else best.flatMap { p -> net.zones[p[0]]!!.neighbours.sorted().map { listOf(p[0], it) } }
    }

    fun cardInfo(path: List<Int>, freq: Int, flex: Boolean, o: Place, d: Place): JsonObject {
        val n = path.size
        val days = if (flex) net.setting("tickets", "commuter20TravelDays") else 30
        fun daily(col: String) = net.daily(n, col) * days
        val price = if (flex) obj("Adult" to daily("adultFlex"), "Child" to daily("childFlex"), "AdultBCRegional" to daily("adultBCRegionalFlex"),
            "ChildBCRegional" to daily("childBCRegionalFlex"), "Metro" to daily("metroFlex"), "ChildMetro" to daily("childMetroFlex"))
        else obj("Adult" to daily("adult"), "Child" to daily("child"), "AdultBCRegional" to daily("adultBCRegional"),
            "ChildBCRegional" to daily("childBCRegional"), "Metro" to net.daily(n, "adultMetro"), "ChildMetro" to net.daily(n, "childMetro"))
        val regional = net.lines.any { l -> l.type == "REG" && l.stops.count { s -> s.zones.any { it in path } } >= 2 }
        return obj("StartZone" to wire(path.first()), "EndZone" to wire(path.last()), "CardType" to "zone", "AmountOfZones" to n,
            "Price" to price, "SearchStart" to o.name, "SearchEnd" to d.name, "SearchMethodStart" to if (o.isStop) "stop" else "address",
            "SearchMethodEnd" to if (d.isStop) "stop" else "address", "Frequency" to freq, "ProductId" to productId(path, flex),
            "Options" to cardOptions(path, regional))
    }

    private fun cardOptions(path: List<Int>, regional: Boolean) =
        obj("dsb1regional" to if (regional) "available" else "none", "bicycle" to if (path.any { it in 1..4 }) "metro" else "available")

    fun productId(path: List<Int>, flex: Boolean) = (if (flex) "F" else "C") + path.joinToString("") { "-" + wire(it) }

    /** Card alternatives, the one the planned journey rides first, then by zone path. */
    fun cards(start: String, end: String, flex: Boolean): List<JsonObject> {
        val o = place(start)
        val d = place(end)
        val plan = net.plan(o, d, b.now())
        val paths = cardPaths(o, d).sortedBy { p -> if (plan != null && plan.zonesPassed.all { it in p }) 0 else 1 }.take(4)
        return paths.mapIndexed { i, path ->
            obj("Info" to cardInfo(path, i + 1, flex, o, d), "ZoneIds" to path.map(::wire),
                "Waypoints" to if (plan != null && plan.zonesPassed.all { it in path }) waypoints(plan) else emptyList())
        }
    }

    private fun journeyInfo(q: Req): Res {
        val pid = q.q("productId") ?: throw ApiError(400, 6022, "productId is missing")
        val path = pid.split('-').drop(1).mapNotNull { it.toIntOrNull()?.let(::unwire) }
        if (path.size < 2 || !net.connected(path) || pid.first() !in "CF") throw ApiError(400, 6018, "Unknown product")
        val o = place(q.q("start") ?: throw ApiError(400, 6022, "start is missing"))
        val d = place(q.q("end") ?: throw ApiError(400, 6022, "end is missing"))
        val flex = pid.startsWith("F")
        val info = cardInfo(path, 1, flex, o, d)
        // The ways to ride inside the card's zones, each with its departures a day (its rarest line's).
        val plans = net.plans(o, d, b.now(), null, inside = path).distinctBy { p -> p.legs.map { it.trip.line.id } }
        val journeys = plans.map { p ->
            obj("freq" to p.legs.minOf { it.trip.line.perDay }, "zones" to path.map(::wire), "Waypoints" to waypoints(p),
                "id" to pid, "options" to info.el("Options"))
        }
        return ok(obj("Info" to info, "ZoneIds" to path.map(::wire), "Journeys" to journeys))
    }
}
