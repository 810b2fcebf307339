// Static data of the backend stand-in (see Backend.kt), read from the plain files in
// stubs/backend/data/: fare zones and their neighbours, stops and addresses, lines with a simple
// timetable, ticket types, daily zone prices, events and settings. Computes zone counts, trips of a
// line after a given time and journeys with at most one change.
package dk.lanvenor.stub.backend

import java.io.File
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZonedDateTime
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sqrt
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/** Wire id of a takstzone (the app adds 1000: zone 1 is 1001) and back. */
internal fun wire(zone: Int) = zone + 1000
internal fun unwire(id: Int) = if (id >= 1000) id - 1000 else id

internal class Zone(val zone: Int, val name: String, val lat: Double, val lon: Double, val neighbours: List<Int>)

internal class Stop(val id: String, val name: String, val lat: Double, val lon: Double, val zones: List<Int>, val kind: String) {
    val isAddress get() = kind == "address"
    fun metersTo(lat2: Double, lon2: Double): Double {
        val dy = (lat2 - lat) * 111_320.0
        val dx = (lon2 - lon) * 111_320.0 * cos(Math.toRadians(lat))
        return sqrt(dx * dx + dy * dy)
    }
}

internal class TicketType(val name: String, val itemNumber: Int, val adult: Int, val child: Int, val duration: String, val enabled: Boolean, val zones: List<Int>) {
    /** "7.00:00:00" (days.hh:mm:ss) or "01:15:00". */
    val length: Duration get() {
        val days = if (duration.contains('.')) duration.substringBefore('.').toLong() else 0L
        val (h, m, s) = duration.substringAfter('.').split(':').map { it.toLong() }
        return Duration.ofDays(days).plusHours(h).plusMinutes(m).plusSeconds(s)
    }
    fun price(passenger: String) = if (passenger.equals("C", true)) child else adult
    fun toJson() = obj("Name" to name, "ItemNumber" to itemNumber, "Price" to obj("Adult" to adult, "Child" to child),
        "Enabled" to enabled, "Duration" to duration, "ValidZones" to zones.map(::wire))
}

internal class Line(val id: String, val type: String, val color: String, val first: LocalTime, val last: LocalTime, val headway: Int,
           val lateMinutes: Int, val stops: List<Stop>, private val minutes: List<Int>, val messages: List<JsonElement>) {
    fun stopsIn(dir: Int) = if (dir == 0) stops else stops.reversed()
    fun headsign(dir: Int) = stopsIn(dir).last().name
    /** Trips a day: from [first] to [last] (past midnight) every [headway] minutes. */
    val perDay get() = (Duration.between(first, last).toMinutes().let { if (it < 0) it + 1440 else it } / headway + 1).toInt()
    /** Minutes from the first stop of direction [dir] to each of its stops. */
    fun cum(dir: Int): IntArray {
        val m = if (dir == 0) minutes else minutes.reversed()
        return IntArray(stops.size).also { for (i in 1 until it.size) it[i] = it[i - 1] + m[i - 1] }
    }

    /** The next [count] trips of direction [dir] that leave its stop [idx] at or after [from]. */
    fun trips(dir: Int, idx: Int, from: Instant, count: Int): List<Trip> {
        val off = cum(dir)[idx].toLong()
        val res = ArrayList<Trip>()
        val day0 = LocalDate.ofInstant(from, LOCAL)
        for (day in listOf(day0.minusDays(1), day0, day0.plusDays(1))) {
            val base = day.atTime(first).atZone(LOCAL)
            val end = day.atTime(last).atZone(LOCAL).let { if (last.isAfter(first)) it else it.plusDays(1) }
            val wait = Duration.between(base.toInstant(), from.minusSeconds(off * 60)).toMinutes()
            var k = max(0L, Math.floorDiv(wait + headway - 1, headway.toLong()))
            var n = 0
            while (n < count) {
                val start = base.plusMinutes(k * headway)
                if (start.isAfter(end)) break
                if (!start.toInstant().plusSeconds(off * 60).isBefore(from)) { res += Trip(this, dir, start, k.toInt()); n++ }
                k++
            }
        }
        return res.sortedBy { it.start }.take(count)
    }

    /** The trip behind a departure reference "line.dir.epochMinute" (see [Trip.reference]). */
    fun tripAt(dir: Int, start: Instant): Trip? {
        val s = start.atZone(LOCAL)
        val today = s.toLocalDate().atTime(first).atZone(LOCAL)
        val base = if (s.isBefore(today)) today.minusDays(1) else today
        val mins = Duration.between(base, s).toMinutes()
        return if (mins % headway == 0L) Trip(this, dir, s, (mins / headway).toInt()) else null
    }
}

/** One run of a line: [start] is the scheduled time at the direction's first stop. */
internal class Trip(val line: Line, val dir: Int, val start: ZonedDateTime, val serial: Int) {
    val late: Int get() = if (serial % 5 == 4) line.lateMinutes else 0
    fun at(idx: Int): Instant = start.plusMinutes(line.cum(dir)[idx].toLong()).toInstant()
    val stops get() = line.stopsIn(dir)
    val reference get() = "${line.id}.$dir.${start.toEpochSecond() / 60}"
}

internal class Leg(val trip: Trip, val from: Int, val to: Int) {
    val dep get() = trip.at(from)
    val arr get() = trip.at(to)
    val stops get() = trip.stops.subList(from, to + 1)
}

/** Where a journey starts or ends: a stop, or a point (an address or coordinates) near a stop. */
internal class Place(val name: String, val stop: Stop, val lat: Double, val lon: Double, val isStop: Boolean, val walkMinutes: Int) {
    val zones get() = stop.zones
}

internal class Plan(val origin: Place, val dest: Place, val legs: List<Leg>) {
    val dep: Instant get() = legs.first().dep.minusSeconds(origin.walkMinutes * 60L)
    val arr: Instant get() = legs.last().arr.plusSeconds(dest.walkMinutes * 60L)
    val zonesPassed get() = legs.flatMap { l -> l.stops.flatMap { it.zones } }.distinct()
    val types get() = legs.map { it.trip.line.type }
}

internal class Network(val dir: File) {
    val config: JsonObject = Json.parseToJsonElement(File(dir, "config.json").readText()).jsonObject
    val zones: Map<Int, Zone>
    val stops: List<Stop>
    val lines: List<Line>
    val ticketTypes: List<TicketType>
    val dailyPrices: List<Map<String, Int>>
    val eventsJson: List<JsonObject>

    init {
        zones = Json.parseToJsonElement(File(dir, "zones.json").readText()).jsonObject.arr("zones")!!.map { it.jsonObject }
            .map { z -> val c = z.arr("center")!!.map { it.text()!!.toDouble() }
                Zone(z.int("zone")!!, z.str("name")!!, c[0], c[1], z.ints("neighbours")!!) }
            .associateBy { it.zone }
        stops = csv("stops.csv").map { r ->
            Stop(r["id"]!!, r["name"]!!, r["lat"]!!.toDouble(), r["lon"]!!.toDouble(),
                r["zones"]!!.split(' ').filter { it.isNotBlank() }.map { it.toInt() }, r["kind"]!!)
        }
        val byId = stops.filter { !it.isAddress }.associateBy { it.id }
        lines = Json.parseToJsonElement(File(dir, "lines.json").readText()).jsonObject.arr("lines")!!.map { it.jsonObject }.map { l ->
            Line(l.str("id")!!, l.str("type")!!, l.str("color")!!, LocalTime.parse(l.str("first")), LocalTime.parse(l.str("last")),
                l.int("headway")!!, l.int("lateMinutes") ?: 0, l.arr("stops")!!.map { byId.getValue(it.text()!!) },
                l.ints("minutes")!!, l.arr("messages") ?: emptyList())
        }
        ticketTypes = csv("ticket_types.csv").map { r -> TicketType(r["Name"]!!, r["ItemNumber"]!!.toInt(), r["Adult"]!!.toInt(),
            r["Child"]!!.toInt(), r["Duration"]!!, r["Enabled"]!!.toBoolean(), zoneList(r["ValidZones"]!!)) }
        dailyPrices = csv("daily_zone_prices.csv").sortedBy { it["zones"]!!.toInt() }.map { r -> r.mapValues { it.value.toInt() } }
        eventsJson = Json.parseToJsonElement(File(dir, "events.json").readText()).jsonObject.arr("events")!!.map { it.jsonObject }
    }

    /** Rows of a CSV file with a header; lines starting with # are comments; "quoted, fields" allowed. */
    private fun csv(name: String): List<Map<String, String>> {
        val rows = File(dir, name).readLines().filter { it.isNotBlank() && !it.startsWith("#") }.map { line ->
            Regex("\"([^\"]*)\"|([^,]*)").findAll(line).filter { it.range.first == 0 || line[it.range.first - 1] == ',' }
                .map { it.groupValues[1].ifEmpty { it.groupValues[2] }.trim() }.toList()
        }
        return rows.drop(1).map { r -> rows[0].indices.associate { rows[0][it] to r.getOrElse(it) { "" } } }
    }

    fun zoneList(s: String): List<Int> = when (s.trim()) {
        "-", "" -> emptyList()
        "all" -> zones.keys.sorted()
        "metro" -> listOf(1, 2, 3, 4)
        else -> s.trim().split(' ').map { it.toInt() }
    }

    fun setting(section: String, key: String): Int = config[section]!!.jsonObject.int(key)!!
    fun ticketType(name: String) = ticketTypes.firstOrNull { it.name == name }
    fun zoneTicket(count: Int) = ticketType("Zone${count.coerceIn(1, 8)}")!!
    fun daily(count: Int, col: String) = dailyPrices[count.coerceIn(0, dailyPrices.size - 1)][col] ?: 0
    fun stop(id: String) = stops.firstOrNull { !it.isAddress && it.id == id }
    fun linesAt(stop: Stop) = lines.filter { l -> l.stops.any { it.id == stop.id } }

    // ---- zones ----------------------------------------------------------------------------------

    /** Fewest border crossings between two zones (BFS over the neighbour lists); -1 if unconnected. */
    fun dist(a: Int, b: Int): Int = ring(listOf(a), Int.MAX_VALUE).let { reach -> reach[b] ?: -1 }

    /** Zones within [radius] crossings of any of [starts], with their distance. */
    fun ring(starts: List<Int>, radius: Int): Map<Int, Int> {
        val seen = LinkedHashMap<Int, Int>()
        var front = starts.filter { it in zones }
        front.forEach { seen[it] = 0 }
        var d = 0
        while (front.isNotEmpty() && d < radius) {
            d++
            front = front.flatMap { zones[it]!!.neighbours }.filter { it !in seen }.distinct().onEach { seen[it] = d }
        }
        return seen
    }

    /** Zones valid for an [amount]-zone ticket from [starts]: all within amount-1 crossings. */
    fun validZones(starts: List<Int>, amount: Int): List<Int> =
        if (amount < 1) emptyList() else ring(starts, amount - 1).keys.sorted()

    /** Zone count of a trip between two zone sets (1 + fewest crossings, at least 2) with the zones that give it. */
    fun zoneCount(from: List<Int>, to: List<Int>): Triple<Int, Int, Int>? {
        var best: Triple<Int, Int, Int>? = null
        for (a in from) for (b in to) {
            val d = dist(a, b)
            if (d >= 0 && (best == null || d + 1 < best.first)) best = Triple(d + 1, a, b)
        }
        return best?.let { Triple(max(2, it.first), it.second, it.third) }
    }

    /** Every shortest zone path from [a] to [b]. */
    fun shortestPaths(a: Int, b: Int): List<List<Int>> {
        val d = dist(a, b)
        if (d < 0) return emptyList()
        fun walk(path: List<Int>): List<List<Int>> =
            if (path.last() == b) listOf(path)
            else zones[path.last()]!!.neighbours.sorted().filter { dist(it, b) == d - path.size }.flatMap { walk(path + it) }
        return walk(listOf(a))
    }

    fun connected(zs: List<Int>): Boolean {
        if (zs.isEmpty() || zs.any { it !in zones }) return false
        val seen = hashSetOf(zs.first())
        var front = listOf(zs.first())
        while (front.isNotEmpty()) front = front.flatMap { zones[it]!!.neighbours }.filter { it in zs && seen.add(it) }
        return seen.containsAll(zs)
    }

    // ---- places and journeys --------------------------------------------------------------------

    private fun nearest(lat: Double, lon: Double) = stops.filter { !it.isAddress }.minByOrNull { it.metersTo(lat, lon) }!!

    fun pointPlace(name: String, lat: Double, lon: Double): Place? {
        val s = nearest(lat, lon)
        val m = s.metersTo(lat, lon)
        if (m > setting("tickets", "maxWalkMeters")) return null
        val walk = Math.ceil(m / setting("tickets", "walkMetersPerMinute")).toInt()
        return Place(name, s, lat, lon, false, walk)
    }

    fun stopPlace(s: Stop) = if (s.isAddress) pointPlace(s.name, s.lat, s.lon) else Place(s.name, s, s.lat, s.lon, true, 0)

    /** A place from the journey path pair: a stop id with "0", or micro-degree latitude/longitude. */
    fun placeOf(x: String, y: String): Place? {
        stop(x)?.let { if (y == "0" || y.isBlank()) return stopPlace(it) }
        val lat = x.toDoubleOrNull()?.div(1e6) ?: return null
        val lon = y.toDoubleOrNull()?.div(1e6) ?: return null
        return pointPlace("%.5f, %.5f".format(java.util.Locale.ROOT, lat, lon), lat, lon)
    }

    /** A place named by the app for commuter cards: a stop id or name ("Station"), or an address. */
    fun placeNamed(s: String): Place? = (stop(s) ?: stops.firstOrNull { it.name.equals(s.trim(), true) }
        ?: stops.firstOrNull { it.isAddress && it.name.startsWith(s.trim(), true) })?.let { stopPlace(it) }

    /** Stops whose name holds [text], or the stop whose id it is (deep links name stops by id). */
    fun search(text: String): List<Stop> {
        val t = text.trim()
        if (t.isEmpty()) return emptyList()
        return stops.filter { it.id == t || it.name.contains(t, true) }.sortedWith(compareBy({ !it.name.startsWith(t, true) }, { it.name }))
    }

    /** The journey leaving [o] at or after [after] that arrives first, with at most one change (stops in [inside], if given). */
    fun plan(o: Place, d: Place, after: Instant, inside: List<Int>? = null): Plan? {
        if (o.stop.id == d.stop.id) return null
        val transfer = setting("tickets", "transferMinutes").toLong()
        val t0 = after.plusSeconds(o.walkMinutes * 60L)
        val found = ArrayList<Plan>()
        for (l1 in lines) for (d1 in 0..1) {
            val s1 = l1.stopsIn(d1)
            val i = s1.indexOfFirst { it.id == o.stop.id }
            if (i < 0 || i == s1.size - 1) continue
            val trip = l1.trips(d1, i, t0, 1).firstOrNull() ?: continue
            val k = s1.indexOfFirst { it.id == d.stop.id }
            if (k > i) { found += Plan(o, d, listOf(Leg(trip, i, k))); continue }
            for (x in i + 1 until s1.size) for (l2 in lines) if (l2 !== l1) for (d2 in 0..1) {
                val s2 = l2.stopsIn(d2)
                val a = s2.indexOfFirst { it.id == s1[x].id }
                val b = s2.indexOfFirst { it.id == d.stop.id }
                if (a < 0 || b <= a) continue
                val t2 = l2.trips(d2, a, trip.at(x).plusSeconds(transfer * 60), 1).firstOrNull() ?: continue
                found += Plan(o, d, listOf(Leg(trip, i, x), Leg(t2, a, b)))
            }
        }
        return found.filter { p -> inside == null || p.legs.all { l -> l.stops.all { s -> s.zones.any { it in inside } } } }
            .minWithOrNull(compareBy<Plan>({ it.arr }, { it.legs.size }, { -it.dep.epochSecond }))
    }

    /** Up to [n] successive journeys leaving after [after], or arriving by [arriveBy]. */
    fun plans(o: Place, d: Place, after: Instant, arriveBy: Instant?, n: Int = 3, inside: List<Int>? = null): List<Plan> {
        val res = ArrayList<Plan>()
        var t = arriveBy?.minusSeconds(150 * 60) ?: after
        while (res.size < (if (arriveBy != null) 16 else n)) {
            val p = plan(o, d, t, inside) ?: break
            if (res.none { it.dep == p.dep && it.arr == p.arr }) res += p
            t = p.legs.first().dep.plusSeconds(60 - o.walkMinutes * 60L)
        }
        return if (arriveBy == null) res else res.filter { !it.arr.isAfter(arriveBy) }.takeLast(n)
    }
}
