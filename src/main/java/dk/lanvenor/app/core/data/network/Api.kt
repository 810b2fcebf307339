/*
 * Declares the Retrofit HTTP interface for the backend: zone and journey lookups, customer account
 * and phone verification, orders and refunds, stored cards, messages and event tickets. Each
 * method is a suspend function returning Response<T>, so a non-2xx status comes back as a Response
 * for the caller to check rather than as an exception, while I/O failures still throw. Paths are
 * relative to the Retrofit base URL and sit under the api/, journey/ and purchase/ prefixes. Most
 * customer-scoped calls take the customer id as a path segment. Request bodies are kotlinx
 * JsonObject or HashMap values, and responses map onto the core.domain.model types.
 */
package dk.lanvenor.app.core.data.network

import dk.lanvenor.app.core.domain.model.CardOptions
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.CreditCardUrl
import dk.lanvenor.app.core.domain.model.Customer
import dk.lanvenor.app.core.domain.model.DailyZonePrice
import dk.lanvenor.app.core.domain.model.Event
import dk.lanvenor.app.core.domain.model.JourneyResult
import dk.lanvenor.app.core.domain.model.LocationList
import dk.lanvenor.app.core.domain.model.Message
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.PaymentSettings
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.TicketType
import dk.lanvenor.app.core.domain.model.VerifyResult
import dk.lanvenor.app.core.domain.model.ZoneResult

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

@Suppress("FunctionName")
interface Api {

    /**
     * The Int amount is written into the path as its decimal text, for example start "12" and
     * amount 3 give api/ZoneNeighbours/12/3.
     */
    @GET("api/ZoneNeighbours/{start}/{amount}")
    suspend fun getZoneNeighbours(
        @Path("start") start: String,
        @Path("amount") amount: Int
    ): Response<List<Int>>

    @GET("api/ZoneJourney/{start}/{end}")
    suspend fun getZoneJourney(
        @Path("start") start: String,
        @Path("end") end: String
    ): Response<ZoneResult>

    /**
     * The trailing 0 is a fixed path segment, so this call takes no arguments.
     */
    @GET("journey/DailyZonePrices/0")
    suspend fun getDailyZonePrices(): Response<List<DailyZonePrice>>

    @GET("api/Customer/{customerId}")
    suspend fun getCustomer(@Path("customerId") id: String): Response<Customer>

    /**
     * Every field travels as a URL-encoded query parameter rather than in a body. The Boolean is
     * sent as true or false under emailReceipts.
     */
    @PUT("api/Customer/{customerId}")
    suspend fun updateCustomer(
        @Path("customerId") id: String,
        @Query("FirstName") first_name: String,
        @Query("LastName") last_name: String,
        @Query("Email") email: String,
        @Query("DateOfBirth") date_of_birth: String,
        @Query("emailReceipts") subscribed: Boolean
    ): Response<Unit>

    @DELETE("api/Customer/{customerId}")
    suspend fun deleteCustomer(@Path("customerId") id: String): Response<Output>

    /**
     * This is the body of the deleteCustomer response, read through kotlinx serialization into a
     * single status string.
     */
    @Serializable
    data class Output(var status: String)

    @DELETE("purchase/Customer/{customerId}/CreditCard")
    suspend fun deleteCreditCards(@Path("customerId") id: String): Response<Unit>

    /**
     * This shares its path with deleteCreditCards above. The two requests differ only in the ID
     * query parameter added here.
     */
    @DELETE("purchase/Customer/{customerId}/CreditCard")
    suspend fun deleteCreditCard(
        @Path("customerId") id: String,
        @Query("ID") creditCardId: String
    ): Response<Unit>

    @GET("journey/Journey/{startX}/{startY}/{endX}/{endY}")
    suspend fun getJourneySourceDestinationWithinSelectedTime(
        @Path("startX") start_x: String,
        @Path("startY") start_y: String,
        @Path("endX") end_x: String,
        @Path("endY") end_y: String,
        @Query("departure") departure: String? = null,
        @Query("arrival") arrival: String? = null
    ): Response<List<JourneyResult>>

    /**
     * Unlike the previous method, this takes no time filters, and its path spells the journey
     * segment in lower case.
     */
    @GET("journey/journey/{startX}/{startY}/{endX}/{endY}")
    suspend fun getJourneySourceDestination(
        @Path("startX") start_x: String,
        @Path("startY") start_y: String,
        @Path("endX") end_x: String,
        @Path("endY") end_y: String
    ): Response<List<JourneyResult>>

    @GET("journey/Location/{str}")
    suspend fun searchLocation(@Path("str") x: String): Response<LocationList>

    @GET("journey/StopsNearby/{x}/{y}")
    suspend fun getStopsNearby(
        @Path("x") x: String,
        @Path("y") y: String
    ): Response<LocationList>

    @GET("journey/CommuterCard/{startAddress}/{endAddress}")
    suspend fun getCommuterCard(
        @Path("startAddress") startAddress: String,
        @Path("endAddress") endAddress: String,
        @Query("DestinationType") endType: String,
        @Query("OriginType") startType: String
    ): Response<List<CardResult>>

    /**
     * This is the same endpoint as getCommuterCard, plus CommuterFlex, which defaults to true.
     * Query names rather than declaration order decide how the server reads OriginType and
     * DestinationType.
     */
    @GET("journey/CommuterCard/{startAddress}/{endAddress}")
    suspend fun getCommuter20Card(
        @Path("startAddress") startAddress: String,
        @Path("endAddress") endAddress: String,
        @Query("OriginType") startType: String,
        @Query("DestinationType") endType: String,
        @Query("CommuterFlex") commuter20: Boolean = true
    ): Response<List<CardResult>>

    @GET("api/JourneyInfo")
    suspend fun getCommuterCardOptions(
        @Query("start") startAddress: String,
        @Query("end") endAddress: String,
        @Query("OriginType") startType: String,
        @Query("DestinationType") endType: String,
        @Query("productId") productId: String
    ): Response<CardOptions>

    @GET("purchase/Customer/{customerId}/Order/{orderId}/ValidateRenew")
    suspend fun validateRenew(
        @Path("customerId") customerId: String,
        @Path("orderId") id: String
    ): Response<List<CardResult>>

    @GET("purchase/Customer/{customerId}/Order/{orderId}/PaymentSuccess?CollapseCommuter=true")
    suspend fun getPaymentSuccess(
        @Path("customerId") customerId: String,
        @Path("orderId") id: String
    ): Response<Order>

    @GET("purchase/Customer/{customerId}/Order?CollapseCommuter=true")
    suspend fun getSingleOrder(
        @Path("customerId") customerId: String,
        @Query("OrderID") orderId: String
    ): Response<Order>

    /**
     * This matches getSingleOrder except that the CollapseCommuter flag is absent from the URL.
     */
    @GET("purchase/Customer/{customerId}/Order")
    suspend fun getSingleOrderUnCollapsed(
        @Path("customerId") customerId: String,
        @Query("OrderID") orderId: String
    ): Response<Order>


    /**
     * ActiveOnly is a non-null Boolean with a default, so it is always sent, as ActiveOnly=false
     * unless the caller passes true.
     */
    @GET("purchase/Customer/{customerId}/Order?CollapseCommuter=true")
    suspend fun getOrders(
        @Path("customerId") customerId: String,
        @Query("ActiveOnly") activeOnly: Boolean = false
    ): Response<List<Order>>

    /**
     * This shares its path with getOrders and getSingleOrder. Here the TicketID query selects a
     * single Order instead of a list.
     */
    @GET("purchase/Customer/{customerId}/Order?CollapseCommuter=true")
    suspend fun getOrderByTicket(
        @Path("customerId") customerId: String,
        @Query("TicketID") ticketId: String
    ): Response<Order>

    /**
     * The response body is a bare JSON number, read as an Int.
     */
    @GET("purchase/Customer/{customerId}/Order/{orderId}/RefundAmount")
    suspend fun getOrderRefundAmount(
        @Path("customerId") customerId: String,
        @Path("orderId") orderId: String
    ): Response<Int>

    @POST("purchase/Customer/{customerId}/Order/{orderId}/Refund")
    suspend fun orderRefund(
        @Path("customerId") customerId: String,
        @Path("orderId") orderId: String
    ): Response<Unit>

    @POST("purchase/Customer/{customerId}/Order/{orderId}/ActivateTravelDay")
    suspend fun postActivateTravelDay(
        @Path("customerId") customerId: String,
        @Path("orderId") orderId: String
    ): Response<Ticket>

    @POST("purchase/Customer/{customerId}/Order")
    suspend fun postOrder(
        @Path("customerId") customerId: String,
        @Body content: JsonObject,
        @Header("CreditCard") creditCardGUID: String? = null
    ): Response<OrderResult>

    @POST("purchase/Customer/{customerId}/CreditCard")
    suspend fun postCreditCard(@Path("customerId") customerId: String): Response<CreditCardUrl>

    @GET("purchase/Customer/{customerId}/CreditCard")
    suspend fun getCreditCards(@Path("customerId") customerId: String): Response<List<CreditCard>>

    /**
     * This overload adds the CaptchaToken header. The one below posts the same body to the same
     * path without it, and both read the response body as a String.
     */
    @POST("api/Customer")
    suspend fun postLogin(
        @Header("CaptchaToken") captchaToken: String,
        @Body body: JsonObject
    ): Response<String>

    @POST("api/Customer")
    suspend fun postLogin(@Body body: JsonObject): Response<String>

    @POST("api/Customer/{customerId}/Verify/{code}")
    suspend fun verifyPhone(
        @Path("customerId") id: String,
        @Path("code") code: String
    ): Response<VerifyResult>

    @POST("api/Customer/{customerId}/ConfirmNewNumber/{code}")
    suspend fun confirmNewNumber(
        @Path("customerId") customerId: String,
        @Path("code") code: String
    ): Response<Unit>

    /**
     * As with postLogin, the two newNumber overloads differ only in the CaptchaToken header.
     */
    @POST("api/Customer/{customerId}/NewNumber/{countryCode}/{phoneNumber}")
    suspend fun newNumber(
        @Path("customerId") customerId: String,
        @Path("countryCode") country: String,
        @Path("phoneNumber") phone: String,
        @Header("CaptchaToken") captchaToken: String
    ): Response<Unit>

    @POST("api/Customer/{customerId}/NewNumber/{countryCode}/{phoneNumber}")
    suspend fun newNumber(
        @Path("customerId") customerId: String,
        @Path("countryCode") country: String,
        @Path("phoneNumber") phone: String
    ): Response<Unit>

    /**
     * Because encoded = true, Retrofit inserts the email into the path as given. The caller must
     * escape it, since a "/" in it would otherwise split the path.
     */
    @POST("api/Customer/{customerId}/Recreate/{email}")
    suspend fun recreateUser(
        @Path("customerId") id: String,
        @Path(value = "email", encoded = true) email: String
    ): Response<Unit>

    /**
     * The map is serialized as a flat JSON object of string keys and string values.
     */
    @POST("api/Customer/{customerId}/PushDevice")
    suspend fun registerPushDevice(
        @Path("customerId") id: String,
        @Body body: HashMap<String, String>
    ): Response<Unit>

    /**
     * The default is the four-letter string "null", not a Kotlin null. The TicketNumber parameter
     * is therefore always present, as TicketNumber=null when the caller omits it.
     */
    @POST("api/TicketValidity")
    suspend fun expireTicket(
        @Query("TicketNumber") ticketNum: String = "null",
        @Body body: HashMap<String, String>
    ): Response<Unit>

    @GET("api/Customer/{customerId}/Messages")
    suspend fun getMessages(@Path("customerId") id: String): Response<List<Message>>

    /**
     * This is a POST with no body; the message id in the path is the only payload.
     */
    @POST("api/Customer/{customerId}/Messages/{msgId}")
    suspend fun postMessageRead(
        @Path("customerId") customerId: String,
        @Path("msgId") id: String
    ): Response<Unit>

    @GET("api/TicketTypes")
    suspend fun getTicketTypes(): Response<List<TicketType>>

    /**
     * Reads the PaymentSettings model from the AppConfiguration endpoint.
     */
    @GET("api/AppConfiguration")
    suspend fun getPaymentSettings(): Response<PaymentSettings>

    @GET("api/EventTicket-Frontpage")
    suspend fun getEvents(): Response<List<Event>>

    @GET("api/EventTicket-GetDetails/{eventId}")
    suspend fun getSingleEvent(@Path("eventId") id: String): Response<Event>

    /**
     * The body is a JSON object mapping string keys to integer values.
     */
    @POST("api/Customer/{customerId}/Order/{orderId}/TicketEvent")
    suspend fun ticketEvent(
        @Path("customerId") customerId: String,
        @Path("orderId") orderId: String,
        @Body body: HashMap<String, Int>
    ): Response<Unit>
}
