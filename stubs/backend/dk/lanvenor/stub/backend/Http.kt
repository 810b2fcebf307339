// Plumbing of the backend stand-in (see Backend.kt): request routing over the JDK HttpServer,
// JSON building and reading with kotlinx.serialization.json, the error bodies the app parses,
// and the date formats of the app's DateSerializer.
package dk.lanvenor.stub.backend

import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal val LOCAL: ZoneId = ZoneId.of("Europe/Copenhagen")

internal class Req(
    val method: String,
    val segs: List<String>,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: String,
    val host: String,
) {
    val params = HashMap<String, String>()
    fun p(name: String) = params.getValue(name)
    fun q(name: String): String? = query.entries.firstOrNull { it.key.equals(name, true) }?.value
    fun header(name: String): String? = headers.entries.firstOrNull { it.key.equals(name, true) }?.value
    /** Base URL of this server as the client reached it, e.g. "http://localhost:8980/". */
    val base get() = "http://$host/"
    fun json(): JsonElement = try {
        Json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiError(400, 4151, "The request body is not valid JSON")
    }
}

internal class Res(val code: Int, val body: String?, val type: String = "application/json; charset=utf-8")

/** An error answer: [status] is the HTTP code, [errorCode] the code the app looks for in the body. */
internal class ApiError(val status: Int, val errorCode: Int?, message: String, val extra: Map<String, Any?> = emptyMap()) :
    RuntimeException(message)

internal fun ok(v: Any?) = Res(200, j(v).toString())
internal fun okEmpty() = Res(200, null)
internal fun html(title: String, body: String) = Res(200,
    "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body>$body</body></html>",
    "text/html; charset=utf-8")

private class Route(val method: String, val pattern: List<String>, val handler: (Req) -> Res)

internal class Router {
    private val routes = ArrayList<Route>()

    fun on(method: String, path: String, handler: (Req) -> Res) {
        routes += Route(method, path.trim('/').split('/'), handler)
    }

    fun dispatch(req: Req): Res {
        for (r in routes) {
            if (r.method != req.method || r.pattern.size != req.segs.size) continue
            val params = HashMap<String, String>()
            val hit = r.pattern.indices.all { i ->
                val p = r.pattern[i]
                if (p.startsWith("{")) { params[p.trim('{', '}')] = req.segs[i]; true } else p.equals(req.segs[i], true)
            }
            if (hit) { req.params.putAll(params); return r.handler(req) }
        }
        throw ApiError(404, null, "No such endpoint")
    }

    /** Reads the exchange, runs the matching route under [lock] and writes the answer. */
    fun serve(ex: HttpExchange, lock: Any, log: (String) -> Unit) {
        val res = try {
            val uri = ex.requestURI
            val segs = (uri.rawPath ?: "/").split('/').filter { it.isNotEmpty() }.map { decodeSegment(it).trim() }
            val query = (uri.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
                val k = it.substringBefore('=')
                URLDecoder.decode(k, Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
            }
            val headers = ex.requestHeaders.entries.associate { it.key to (it.value.firstOrNull() ?: "") }
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val host = ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:${ex.localAddress.port}"
            val req = Req(ex.requestMethod.uppercase(), segs, query, headers, body, host)
            synchronized(lock) { dispatch(req) }
        } catch (e: ApiError) {
            val o = LinkedHashMap<String, Any?>()
            if (e.errorCode != null) o["ErrorCode"] = e.errorCode
            o["Message"] = e.message
            o.putAll(e.extra)
            Res(e.status, j(o).toString())
        } catch (e: Exception) {
            Res(500, j(mapOf("Message" to "Stand-in failure: ${e.javaClass.simpleName}: ${e.message}")).toString())
        }
        log("${ex.requestMethod} ${ex.requestURI} -> ${res.code}")
        val bytes = res.body?.toByteArray(Charsets.UTF_8)
        if (bytes != null) ex.responseHeaders.add("Content-Type", res.type)
        ex.sendResponseHeaders(res.code, if (bytes == null || bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes != null && bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) } else ex.close()
    }

    /** Percent-decoding of one path segment; unlike a query, '+' stays a plus. */
    private fun decodeSegment(s: String) = URLDecoder.decode(s.replace("+", "%2B"), Charsets.UTF_8)
}

// ---- JSON ---------------------------------------------------------------------------------------

/** Converts plain Kotlin values (maps keep their order) to JSON; an Instant becomes an app date. */
internal fun j(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Instant -> JsonPrimitive(iso(v))
    is Map<*, *> -> JsonObject(v.entries.associateTo(LinkedHashMap()) { it.key.toString() to j(it.value) })
    is Iterable<*> -> JsonArray(v.map { j(it) })
    is Array<*> -> JsonArray(v.map { j(it) })
    else -> JsonPrimitive(v.toString())
}

/** An ordered JSON object from pairs. */
internal fun obj(vararg pairs: Pair<String, Any?>): JsonObject = j(linkedMapOf(*pairs)) as JsonObject

internal fun JsonElement?.o(): JsonObject? = this as? JsonObject
internal fun JsonObject.el(key: String): JsonElement? =
    this[key] ?: entries.firstOrNull { it.key.equals(key, true) }?.value
internal fun JsonObject.str(key: String): String? = (el(key) as? JsonPrimitive)?.contentOrNull
internal fun JsonObject.int(key: String): Int? = (el(key) as? JsonPrimitive)?.let { it.intOrNull ?: it.contentOrNull?.toIntOrNull() }
internal fun JsonObject.bool(key: String): Boolean? = (el(key) as? JsonPrimitive)?.let { it.booleanOrNull ?: it.contentOrNull?.toBooleanStrictOrNull() }
internal fun JsonObject.arr(key: String): List<JsonElement>? = el(key) as? JsonArray
internal fun JsonObject.ints(key: String): List<Int>? = arr(key)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull?.toIntOrNull() }
internal fun JsonElement.objs(): List<JsonObject> = jsonArray.map { it.jsonObject }
internal fun JsonElement.text(): String? = (this as? JsonPrimitive)?.contentOrNull ?: jsonPrimitive.contentOrNull

// ---- Dates --------------------------------------------------------------------------------------

private val ISO_UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC)

/** The app's DateSerializer form: UTC, whole seconds, e.g. 2024-05-01T10:00:00Z. */
internal fun iso(i: Instant): String = ISO_UTC.format(i)

internal fun hhmm(i: Instant): String = DateTimeFormatter.ofPattern("HH:mm").withZone(LOCAL).format(i)

/**
 * Reads the dates a client may send: ISO instants or offsets, local date-times (Europe/Copenhagen,
 * with 'T' or a space), plain dates (local midnight), dd-MM-yyyy and dd/MM/yyyy. Null if none fits.
 */
internal fun parseDate(s: String?): Instant? {
    val t = s?.trim()?.takeIf { it.isNotEmpty() && it != "null" } ?: return null
    runCatching { return OffsetDateTime.parse(t.replace(' ', 'T')).toInstant() }
    runCatching { return Instant.parse(t) }
    for (p in listOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm")) {
        runCatching { return LocalDateTime.parse(t, DateTimeFormatter.ofPattern(p)).atZone(LOCAL).toInstant() }
    }
    for (p in listOf("yyyy-MM-dd", "dd-MM-yyyy", "dd/MM/yyyy", "dd.MM.yyyy")) {
        runCatching { return LocalDate.parse(t, DateTimeFormatter.ofPattern(p)).atStartOfDay(LOCAL).toInstant() }
    }
    runCatching { return java.time.LocalTime.parse(t).atDate(LocalDate.now(LOCAL)).atZone(LOCAL).toInstant() }
    return null
}
