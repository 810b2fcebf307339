/*
 * Each public method passes a builder lambda to postOrder, which runs it inside buildJsonObject,
 * appends the stored device and posts the body. A successful response with a body is returned;
 * anything else is thrown as the error from toError. The private JsonObjectBuilder extensions are
 * the shared pieces: ticket lines, card fields, journey and search fields, payment flags and
 * dates. Commuter and CommuterFlex card orders differ only in the ticket type string. The journey
 * variants also add a CardResult's product id and search fields.
 */
package dk.lanvenor.app.core.data.repositories

import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.data.network.serialization.DateSerializer
import dk.lanvenor.app.core.data.network.serialization.NetworkJson
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.JourneyResult
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.PassengerType
import dk.lanvenor.app.core.domain.model.SearchType
import dk.lanvenor.app.core.domain.model.TicketOptions
import dk.lanvenor.app.core.domain.model.TicketTypeValue
import java.util.Date
import javax.inject.Inject
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import org.joda.time.DateTime

/**
 * Places orders: each post*Order builds the order body for Api.postOrder and returns the
 * payment result. The body carries "Tickets" ([{Type, Passenger, Amount}]), the fields of the
 * product, the payment choice and the device; a saved card goes in the CreditCard header.
 */
class OrderingRepository @Inject constructor(
    private val api: Api,
    private val sharedPrefsRepository: SharedPrefsRepository
) {

    /**
     * Each TicketOptions becomes a line from its type string, passenger and amount, so an option
     * with amount 0 is dropped. StartZones and AmountOfZones carry the zone choice. The search
     * methods are sent as the SearchType values.
     */
    suspend fun postZoneTicketOrder(
        customerId: String,
        zoneFrom: List<Int>,
        zoneCount: Int,
        tickets: List<TicketOptions>,
        creditcardId: String?,
        useMobilePay: Boolean,
        useGooglePay: Boolean,
        searchStart: String,
        searchEnd: String,
        startType: SearchType,
        endType: SearchType,
        location: LatLong?
    ): OrderResult = postOrder(customerId, creditcardId) {
        putTickets(tickets.map { Triple(it.type.str, it.passenger, it.amount) })
        putJsonArray("StartZones") { zoneFrom.forEach { add(it) } }
        put("AmountOfZones", zoneCount)
        putSearch(searchStart, searchEnd, startType.value, endType.value, location)
        putPayment(useMobilePay, useGooglePay)
    }

    /**
     * A single BICYCLE line for PassengerType.BIKE; a count of 0 leaves Tickets as an empty array,
     * and no zone or search fields are sent.
     */
    suspend fun postBicycleMetroOrder(
        customerId: String,
        creditcardId: String?,
        useMobilePay: Boolean,
        useGooglePay: Boolean,
        count: Int
    ): OrderResult = postOrder(customerId, creditcardId) {
        putTickets(listOf(Triple(TicketTypeValue.BICYCLE.str, PassengerType.BIKE, count)))
        putPayment(useMobilePay, useGooglePay)
    }

    /**
     * The zone group name serves as the ticket type of both lines. With adults 2 and children 0,
     * only the ADULT line with Amount 2 is sent. The Joda DateTime is turned into a Date so
     * ValidFrom has the same form as the card dates.
     */
    suspend fun postCityPassOrder(
        customerId: String,
        creditcardId: String?,
        useMobilePay: Boolean,
        useGooglePay: Boolean,
        adults: Int,
        children: Int,
        virtualzoneGroupName: String,
        validFrom: DateTime
    ): OrderResult = postOrder(customerId, creditcardId) {
        putTickets(
            listOf(
                Triple(virtualzoneGroupName, PassengerType.ADULT, adults),
                Triple(virtualzoneGroupName, PassengerType.CHILD, children)
            )
        )
        putDate("ValidFrom", validFrom.toDate())
        putPayment(useMobilePay, useGooglePay)
    }

    /**
     * Card from zone ids the user picked: one CommuterFlex ticket with zones, validity dates and
     * the DSB1 and Metro flags, with no ProductId or search fields.
     */
    suspend fun postManualCommute20cardOrder(
        zoneIds: List<Int>,
        customerId: String,
        dsb1sIncluded: Boolean,
        metroInluded: Boolean,
        validFrom: Date,
        validTo: Date,
        creditCardId: String?,
        mobilePay: Boolean,
        googlePay: Boolean,
        passengerType: PassengerType
    ): OrderResult = postOrder(customerId, creditCardId) {
        putCard(COMMUTE20, passengerType, zoneIds, dsb1sIncluded, metroInluded, validFrom, validTo)
        putPayment(mobilePay, googlePay)
    }

    /**
     * Same card fields as the manual form, but the zones come from the CardResult, followed by its
     * ProductId and search fields.
     */
    suspend fun postCommute20cardOrder(
        customerId: String,
        journey: CardResult,
        dsb1s: Boolean,
        metro: Boolean,
        validFrom: Date,
        validTo: Date,
        creditcardId: String?,
        useMobilePay: Boolean,
        useGooglePay: Boolean,
        type: PassengerType,
        searchLocation: LatLong?
    ): OrderResult = postOrder(customerId, creditcardId) {
        putCard(COMMUTE20, type, journey.zoneIds, dsb1s, metro, validFrom, validTo)
        putJourney(journey, searchLocation)
        putPayment(useMobilePay, useGooglePay)
    }

    /**
     * Like postManualCommute20cardOrder, with the Commuter ticket type.
     */
    suspend fun postManualCommutercardOrder(
        zoneIds: List<Int>,
        customerId: String,
        dsb1s: Boolean,
        metro: Boolean,
        validFrom: Date,
        validTo: Date,
        creditcardId: String?,
        useMobilePay: Boolean,
        useGooglePay: Boolean,
        passengerType: PassengerType
    ): OrderResult = postOrder(customerId, creditcardId) {
        putCard(COMMUTER, passengerType, zoneIds, dsb1s, metro, validFrom, validTo)
        putPayment(useMobilePay, useGooglePay)
    }

    /**
     * Like postCommute20cardOrder, with the Commuter ticket type.
     */
    suspend fun postCommutercardOrder(
        customerId: String,
        journey: CardResult,
        dsb1s: Boolean,
        metro: Boolean,
        validFrom: Date,
        validTo: Date,
        creditcardId: String?,
        useMobilePay: Boolean,
        useGooglePay: Boolean,
        passengerType: PassengerType,
        searchLocation: LatLong?
    ): OrderResult = postOrder(customerId, creditcardId) {
        putCard(COMMUTER, passengerType, journey.zoneIds, dsb1s, metro, validFrom, validTo)
        putJourney(journey, searchLocation)
        putPayment(useMobilePay, useGooglePay)
    }

    /**
     * Event tickets are sent as ADULT lines of the given type, with EventId and a ValidFrom
     * converted from the Joda DateTime.
     */
    suspend fun postEventTicketOrder(
        customerId: String,
        count: Int,
        creditcardId: String?,
        type: String,
        validFrom: DateTime,
        eventId: String,
        useGooglePay: Boolean,
        useMobilePay: Boolean
    ): OrderResult = postOrder(customerId, creditcardId) {
        putTickets(listOf(Triple(type, PassengerType.ADULT, count)))
        put("EventId", eventId)
        putDate("ValidFrom", validFrom.toDate())
        putPayment(useMobilePay, useGooglePay)
    }

    /**
     * Reference carries priceReference, ZoneIds the zones of the JourneyResult, and the search
     * fields come from its journeyInfo together with the caller's location.
     */
    suspend fun postRelationTicketOrder(
        customerId: String,
        priceReference: String,
        tickets: List<TicketOptions>,
        cardId: String?,
        useMobilePay: Boolean,
        useGooglePay: Boolean,
        priceInfo: JourneyResult,
        searchLocation: LatLong?
    ): OrderResult = postOrder(customerId, cardId) {
        putTickets(tickets.map { Triple(it.type.str, it.passenger, it.amount) })
        put("Reference", priceReference)
        putJsonArray("ZoneIds") { priceInfo.zoneIds.forEach { add(it) } }
        priceInfo.journeyInfo.let { putSearch(it.searchStart, it.searchEnd, it.searchMethodStart, it.searchMethodEnd, searchLocation) }
        putPayment(useMobilePay, useGooglePay)
    }

    private suspend fun postOrder(
        customerId: String,
        creditcardId: String?,
        content: JsonObjectBuilder.() -> Unit
    ): OrderResult {
        // content runs before Device is put, so a "Device" key written by content would be
        // replaced by the stored device.
        val body: JsonObject = buildJsonObject {
            content()
            // Encoded with NetworkJson, so the device's default values are written and its null
            // properties are left out.
            put("Device", NetworkJson.encodeToJsonElement(sharedPrefsRepository.device))
        }
        // A null or blank card id, such as "" or "  ", is passed on as null.
        val r = api.postOrder(customerId, body, creditcardId?.takeIf { it.isNotBlank() })
        val result = r.body()
        // A successful status with no body is thrown as an error too, through the same toError
        // path as a failed status.
        return if (r.isSuccessful && result != null) result else throw r.toError()
    }

    /** Ticket lines as (type, passenger, amount); a line with no amount is left out. */
    private fun JsonObjectBuilder.putTickets(lines: List<Triple<String, PassengerType, Int>>) {
        // Tickets is always written, as an empty array when every line is filtered out.
        putJsonArray("Tickets") {
            lines.filter { it.third > 0 }.forEach { (type, passenger, amount) ->
                addJsonObject {
                    put("Type", type)
                    put("Passenger", passenger.str)
                    put("Amount", amount)
                }
            }
        }
    }

    private fun JsonObjectBuilder.putCard(
        cardType: String,
        passengerType: PassengerType,
        zoneIds: List<Int>,
        dsb1: Boolean,
        metro: Boolean,
        validFrom: Date,
        validTo: Date
    ) {
        // A card is always one ticket of its card type, so Amount is 1 and the line is never
        // filtered out.
        putTickets(listOf(Triple(cardType, passengerType, 1)))
        putJsonArray("ZoneIds") { zoneIds.forEach { add(it) } }
        putDate("ValidFrom", validFrom)
        putDate("ValidTo", validTo)
        put("Metro", metro)
        put("DSB1", dsb1)
    }

    /**
     * Adds the ProductId and the search fields from the CardResult's info; the location comes from
     * the caller.
     */
    private fun JsonObjectBuilder.putJourney(journey: CardResult, searchLocation: LatLong?) {
        val info = journey.info
        put("ProductId", info.productId)
        putSearch(info.searchStart, info.searchEnd, info.searchMethodStart, info.searchMethodEnd, searchLocation)
    }

    private fun JsonObjectBuilder.putSearch(
        start: String?,
        end: String?,
        startMethod: String?,
        endMethod: String?,
        location: LatLong?
    ) {
        // Each search field is written only when it is non-null, so a missing value leaves the key
        // out instead of sending JSON null.
        start?.let { put("SearchStart", it) }
        end?.let { put("SearchEnd", it) }
        startMethod?.let { put("SearchMethodStart", it) }
        endMethod?.let { put("SearchMethodEnd", it) }
        // Nested as {"Latitude", "Longitude"} and omitted when there is no location.
        location?.let {
            putJsonObject("SearchLocation") {
                put("Latitude", it.latitude)
                put("Longitude", it.longitude)
            }
        }
    }

    private fun JsonObjectBuilder.putPayment(useMobilePay: Boolean, useGooglePay: Boolean) {
        put("UseMobilePay", useMobilePay)
        put("UseGooglePay", useGooglePay)
    }

    /**
     * Goes through DateSerializer directly, the same serializer NetworkJson uses for contextual
     * dates, so every date in the body has one form.
     */
    private fun JsonObjectBuilder.putDate(key: String, date: Date) {
        put(key, NetworkJson.encodeToJsonElement(DateSerializer, date))
    }

    private companion object {
        /** Ticket types of the two commuter cards. */
        const val COMMUTER = "Commuter"
        const val COMMUTE20 = "CommuterFlex"
    }
}
