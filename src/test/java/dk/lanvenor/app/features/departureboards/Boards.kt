package dk.lanvenor.app.features.departureboards

import android.content.Context
import dk.lanvenor.app.BuildConfig
import dk.lanvenor.app.core.utilities.toHhMm
import java.time.Instant
import java.util.Date
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Nørreport, where bus 5C leaves towards Københavns Lufthavn (the stand-in's timetable). */
const val STOP_ID = "8600646"
const val STOP = "Nørreport"
const val LINE = "5C"
const val DIRECTION = "Københavns Lufthavn"

private fun post(path: String, json: String): String =
    OkHttpClient().newCall(
        Request.Builder().url(BuildConfig.SERVER_URL + path)
            .post(json.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { it.body!!.string() }

private fun lineJson(line: String, direction: String) =
    """{"line":"$line","lineReference":"$line","directionReference":"$direction","transportType":"BUS"}"""

/** A board stored for the customer as if made on another device; returns its id. */
fun createBoard(customerId: String, stopId: String = STOP_ID, stopName: String = STOP, line: String = LINE,
                direction: String = DIRECTION): String =
    Json.parseToJsonElement(
        post("departureboards/users/$customerId/departure-boards",
            """{"stopId":"$stopId","stopName":"$stopName","lines":[${lineJson(line, direction)}]}""")
    ).jsonObject["id"]!!.jsonPrimitive.content

/** The departure times (HH:mm as the app shows them) that the stand-in has for the board now. */
fun departureTimes(context: Context, stopId: String = STOP_ID, line: String = LINE, direction: String = DIRECTION): List<String> =
    Json.parseToJsonElement(
        post("departureboards/departure-boards?limit=6",
            """{"departureBoards":[{"stopId":"$stopId","lines":[${lineJson(line, direction)}]}]}""")
    ).jsonArray[0].jsonObject["departures"]!!.jsonArray.map {
        Date.from(Instant.parse(it.jsonObject["realDepartureTime"]!!.jsonPrimitive.content)).toHhMm(context)
    }
