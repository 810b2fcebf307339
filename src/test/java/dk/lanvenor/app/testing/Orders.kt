package dk.lanvenor.app.testing

import android.content.Context
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import dk.lanvenor.app.BuildConfig
import dk.lanvenor.app.features.main.MainActivity
import dk.lanvenor.app.features.splash.SplashActivity
import dk.lanvenor.stub.backend.Backend
import java.time.Instant
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf

private val http = OkHttpClient()

/**
 * Places an order over the backend's HTTP API, as the app posts it (see Backend.kt for the body),
 * and pays it unless [paid] is false. Returns the order id.
 */
fun Backend.order(customerId: String, body: String, paid: Boolean = true): String {
    val request = Request.Builder()
        .url("${BuildConfig.SERVER_URL}purchase/Customer/$customerId/Order")
        .post(body.toRequestBody("application/json".toMediaType()))
        .build()
    val answer = http.newCall(request).execute().use { response ->
        val text = response.body!!.string()
        check(response.isSuccessful) { "Order refused: $text" }
        text
    }
    val orderId = Json.parseToJsonElement(answer).jsonObject["orderID"]!!.jsonPrimitive.content
    if (paid) setPaid(orderId)
    return orderId
}

/** Zone tickets for two zones from zone 1. */
fun Backend.zoneTickets(customerId: String, amount: Int = 1, paid: Boolean = true) =
    order(customerId, """{"Tickets":[{"Type":"Zone","Passenger":"A","Amount":$amount}],"StartZones":[1001],"AmountOfZones":2}""", paid)

/** A Commute20 card for zones 1-2 from [from] (60 days); the customer gets the birthday cards need. */
fun Backend.commute20(customerId: String, from: Instant): String {
    synchronized(this) { customers.getValue(customerId).birthday = LocalDate.of(1990, 1, 1).atStartOfDay(java.time.ZoneOffset.UTC).toInstant() }
    val to = from.plus(60, ChronoUnit.DAYS)
    return order(customerId, """{"Tickets":[{"Type":"CommuterFlex","Passenger":"A","Amount":1}],"ZoneIds":[1001,1002],""" +
        """"ValidFrom":"${from.truncatedTo(ChronoUnit.SECONDS)}","ValidTo":"${to.truncatedTo(ChronoUnit.SECONDS)}"}""")
}

/** Refunds an order over the HTTP API, as another device of the customer would. */
fun Backend.refund(customerId: String, orderId: String) {
    val request = Request.Builder().url("${BuildConfig.SERVER_URL}purchase/Customer/$customerId/Order/$orderId/Refund")
        .post(ByteArray(0).toRequestBody()).build()
    http.newCall(request).execute().use { check(it.isSuccessful) { "Refund refused: ${it.body?.string()}" } }
}

/** The refund the backend offers for an order now, in øre. */
fun Backend.refundAmount(customerId: String, orderId: String): Int {
    val request = Request.Builder().url("${BuildConfig.SERVER_URL}purchase/Customer/$customerId/Order/$orderId/RefundAmount").build()
    return http.newCall(request).execute().use { it.body!!.string().trim().toInt() }
}

/** The ticket ids of an order, in the order's ticket order. */
fun Backend.ticketIds(orderId: String): List<String> = synchronized(this) { orders.getValue(orderId).tickets.map { it.id } }

fun Backend.refundedAmount(orderId: String): Int = synchronized(this) { orders.getValue(orderId).refunded }

/**
 * The app's start for a signed-in customer: the splash boots (server data, settings) and hands
 * over to MainActivity. Returns the intent it starts MainActivity with.
 */
fun bootToMain(): android.content.Intent {
    val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
    ActivityScenario.launch(SplashActivity::class.java).use {
        waitFor("MainActivity") { app.peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
    }
    return app.nextStartedActivity
}

val appContext: Context get() = ApplicationProvider.getApplicationContext()
