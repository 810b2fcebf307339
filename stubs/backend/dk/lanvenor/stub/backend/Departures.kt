// Departure boards of the backend stand-in (see Backend.kt): live departures from the lines'
// timetables at the request time, departure details, board configurations per user, feedback on a
// planned change, and the transportation service's stop search and lines per stop.
package dk.lanvenor.stub.backend

import java.time.Instant
import java.util.UUID
import kotlin.math.roundToInt
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

internal class BoardConfig(val id: String, val userId: String, val created: Instant) {
    var stopId = ""
    var stopName = ""
    var notify = false
    var lines: List<JsonObject> = emptyList()
    var intervals: List<JsonElement> = emptyList()
    var updated: Instant = created
}

internal class Departures(private val b: Backend) {
    private val net get() = b.net

    fun routes(r: Router) {
        r.on("POST", "departureboards/departure-boards") { q -> boards(q) }
        r.on("GET", "departureboards/departures/{ref}") { q -> details(q) }
        r.on("GET", "departureboards/users/{user}/departure-boards") { q ->
            ok(b.boards.values.filter { it.userId == q.p("user") }.map { configJson(it) })
        }
        r.on("POST", "departureboards/users/{user}/departure-boards") { q ->
            val c = BoardConfig(UUID.randomUUID().toString(), q.p("user"), b.now())
            apply(c, q.json().o() ?: throw ApiError(400, 4151, "Expected a JSON object"), true)
            b.boards[c.id] = c
            ok(configJson(c))
        }
        r.on("PUT", "departureboards/users/{user}/departure-boards/{id}") { q ->
            val c = config(q)
            apply(c, q.json().o() ?: throw ApiError(400, 4151, "Expected a JSON object"), false)
            c.updated = b.now()
            ok(configJson(c))
        }
        r.on("DELETE", "departureboards/users/{user}/departure-boards/{id}") { q -> b.boards.remove(config(q).id); okEmpty() }
        r.on("POST", "departureboards/scheduled-change-feedback/{change}") { q ->
            val body = q.json().o() ?: throw ApiError(400, 4151, "Expected a JSON object")
            val type = body.int("FeedbackType") ?: throw ApiError(400, 6000, "FeedbackType is missing")
            val c = b.customers[body.str("UserId") ?: ""] ?: throw ApiError(404, 6001, "Customer not found")
            val m = c.messages.firstOrNull { it.args?.get("ScheduledChangeId") == q.p("change") && (body.str("MessageId") ?: it.id) == it.id }
                ?: throw ApiError(404, 6009, "No message about this change")
            m.rated = true
            b.feedback += obj("scheduledChange" to q.p("change"), "message" to m.id, "user" to c.id, "type" to type)
            okEmpty()
        }
        r.on("GET", "transportation/stops") { q ->
            ok(net.search(q.q("query") ?: "").filter { !it.isAddress }.take(20).map { s ->
                obj("id" to s.id, "name" to s.name, "location" to obj("y" to (s.lat * 1e6).roundToInt(), "x" to (s.lon * 1e6).roundToInt()),
                    "provider" to when (s.kind) { "metro" -> "Metro"; "train" -> "Dsb"; "bus" -> "Movia"; else -> "Unknown" })
            })
        }
        r.on("GET", "transportation/lines") { q -> ok(directions(net.stop(q.q("id") ?: "")).map { (l, d) -> lineJson(l, d) }) }
    }

    private fun config(q: Req) = b.boards[q.p("id")]?.takeIf { it.userId == q.p("user") } ?: throw ApiError(404, null, "No such departure board")

    /** Line and direction pairs that leave [stop] (a direction ending there has no departures). */
    private fun directions(stop: Stop?): List<Pair<Line, Int>> = if (stop == null) emptyList() else
        net.linesAt(stop).flatMap { l -> (0..1).map { l to it } }.filter { (l, d) -> l.stopsIn(d).last().id != stop.id }

    private fun lineJson(l: Line, dir: Int) =
        obj("line" to l.id, "lineReference" to l.id, "directionReference" to l.headsign(dir), "transportType" to l.type, "color" to l.color)

    private fun apply(c: BoardConfig, body: JsonObject, creating: Boolean) {
        body.str("stopId")?.let { c.stopId = it }
        body.str("stopName")?.let { c.stopName = it }
        if (c.stopId.isBlank() || c.stopName.isBlank()) throw ApiError(400, 6000, "stopId and stopName are required")
        (body.bool("recieveNotifications") ?: body.bool("notificationEnabled"))?.let { c.notify = it }
        body.arr("lines")?.let { arr ->
            c.lines = arr.map { e ->
                val l = e.o() ?: throw ApiError(400, 6047, "A line is not an object")
                val ref = l.str("lineReference") ?: l.str("line") ?: throw ApiError(400, 6047, "A line has no lineReference")
                val known = net.lines.firstOrNull { it.id == ref || it.id == l.str("line") }
                obj("line" to (l.str("line") ?: ref), "lineReference" to ref, "directionReference" to (l.str("directionReference") ?: ""),
                    "transportType" to (l.str("transportType") ?: known?.type ?: "Unknown"), "color" to (known?.color ?: " "))
            }
        }
        body.arr("subscriptionTimeIntervals")?.let { arr ->
            arr.forEach { e ->
                val i = e.o()
                val ok = i != null && i.int("day") in 0..7 && listOf("startTime", "endTime").all { k -> i.str(k)?.matches(Regex("\\d\\d:\\d\\d(:\\d\\d)?")) == true }
                if (!ok) throw ApiError(400, 6047, "A subscription interval needs day 0-7, startTime and endTime (HH:mm:ss)")
            }
            c.intervals = arr
        }
        if (creating && body.arr("lines") == null) throw ApiError(400, 6000, "lines are required")
    }

    private fun configJson(c: BoardConfig) = obj("created" to iso(c.created), "id" to c.id, "updated" to c.updated, "lines" to c.lines,
        "stopId" to c.stopId, "stopName" to c.stopName, "userId" to c.userId, "recieveNotifications" to c.notify,
        "subscriptionTimeIntervals" to c.intervals)

    private fun track(l: Line, dir: Int) = when (l.type) { "S" -> "${dir + 1}"; "REG", "IC", "LYN" -> "${dir + 3}"; else -> null }

    private fun name(t: Trip) = when (t.line.type) {
        "REG", "IC", "LYN" -> "${t.line.id} ${1000 + 2 * t.serial + t.dir}"
        "M" -> "Metro ${t.line.id}"
        "BUS" -> "Bus ${t.line.id}"
        else -> t.line.id
    }

    /** One board per requested board, in order: the next departures of its lines (all lines if none). */
    private fun boards(q: Req): Res {
        val body = q.json().o() ?: throw ApiError(400, 4151, "Expected a JSON object")
        val limit = q.q("limit")?.toIntOrNull()?.coerceIn(1, 50) ?: 6
        val from = parseDate(body.str("startTime")) ?: b.now()
        val boards = body.arr("departureBoards") ?: throw ApiError(400, 6000, "departureBoards are missing")
        return ok(boards.map { e ->
            val board = e.o() ?: throw ApiError(400, 6000, "A board is not an object")
            val stopId = board.str("stopId") ?: ""
            val stop = net.stop(stopId)
            val wanted = board.arr("lines").orEmpty().mapNotNull { it.o() }
            val selected = directions(stop).filter { (l, d) ->
                wanted.isEmpty() || wanted.any { w ->
                    (w.str("lineReference") == l.id || w.str("line") == l.id) &&
                        (w.str("directionReference").isNullOrBlank() || w.str("directionReference") == l.headsign(d))
                }
            }
            val deps = selected.flatMap { (l, d) ->
                val idx = l.stopsIn(d).indexOfFirst { it.id == stopId }
                l.trips(d, idx, from, limit).map { it to idx }
            }.sortedBy { (t, i) -> t.at(i).plusSeconds(t.late * 60L) }.take(limit)
            obj("departures" to deps.map { (t, i) ->
                val l = t.line
                obj("lineReference" to l.id, "lineId" to l.id, "cancelled" to false, "direction" to l.headsign(t.dir),
                    "endStopReference" to t.stops.last().name, "expectedTime" to t.at(i), "expectedTrack" to track(l, t.dir),
                    "name" to name(t), "numberOfMessages" to l.messages.size, "realDepartureTime" to t.at(i).plusSeconds(t.late * 60L),
                    "realTrack" to track(l, t.dir), "reference" to t.reference, "startStopReference" to t.stops.first().name,
                    "transportType" to l.type, "color" to l.color)
            }, "lines" to selected.map { (l, d) -> lineJson(l, d) }, "stopId" to stopId, "stopName" to (board.str("stopName") ?: stop?.name ?: ""))
        })
    }

    /** The stops of a departure's trip from the asked stop to its end, with times including delay. */
    private fun details(q: Req): Res {
        val parts = q.p("ref").split('.')
        val line = net.lines.firstOrNull { it.id == parts.getOrNull(0) }
        val dir = parts.getOrNull(1)?.toIntOrNull()
        val minute = parts.getOrNull(2)?.toLongOrNull()
        val trip = if (line == null || dir !in 0..1 || minute == null) null else line.tripAt(dir!!, Instant.ofEpochSecond(minute * 60))
        trip ?: throw ApiError(404, null, "No such departure")
        val from = trip.stops.indexOfFirst { it.id == q.q("stopId") }.coerceAtLeast(0)
        val late = trip.late * 60L
        val stops = (from until trip.stops.size).map { i ->
            val s = trip.stops[i]
            obj("arrivalTime" to (if (i == from) null else hhmm(trip.at(i).plusSeconds(late))),
                "departureTime" to (if (i == trip.stops.size - 1) null else hhmm(trip.at(i).plusSeconds(late))),
                "index" to i - from, "messages" to emptyList<Any>(), "name" to s.name,
                "x" to (s.lon * 1e6).roundToInt(), "y" to (s.lat * 1e6).roundToInt())
        }
        return ok(obj("stops" to stops, "generalMessages" to line!!.messages))
    }
}
