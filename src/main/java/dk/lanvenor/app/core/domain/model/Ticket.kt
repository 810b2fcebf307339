package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.BuildConfig
import dk.lanvenor.app.core.data.network.serialization.DateSerializer
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.features.nstack.Translation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.joda.time.DateTime
import org.joda.time.Period
import timber.log.Timber
import java.util.Date

@Serializable
data class Ticket(
	
	var id: String,
	
	@SerialName("CommuterAddOns")
	var addons: CommuterAddOns? = null,
	
	@SerialName("TicketHistory")
	var ticketHistory: List<TicketHistoryEvent>,
	@SerialName("Price")
	var price: Int,
	
	var base64Aztec: String?,
	@Serializable(with = DateSerializer::class)
	@SerialName("IssueDate")
	var issueDate: Date,
	
	@SerialName("TicketNumber")
	var ticketNumber: String,
	
	@SerialName("Type")
	var type: String,
	
	@SerialName("Passenger")
	var passenger: String,
	@SerialName("Status")
	var statusInt: Int,
	
	@SerialName("ItemNumber")
	var itemNumber: Int,
	
	@Serializable(with = DateSerializer::class)
	@SerialName("ValidFrom")
	var validFrom: Date,
	
	@SerialName("ValidTo")
	@Serializable(with = DateSerializer::class)
	var validTo: Date,
	
	@SerialName("ShowUntil")
	@Serializable(with = DateSerializer::class)
	var showUntil: Date?,
	
	@SerialName("Valid")
	var valid: Boolean,
	
	@SerialName("Journey")
	var journey: Journey?,
	
	@SerialName("Stamkort")
	var stamkort: Stamkort?,

	var orderId: String? = null,
    
    @SerialName("AztecPicture")
	var aztecPicture: String?,
    
    @SerialName("RemainingTravelDays")
	var remainingTravelDays: Int? = 0,
    
    @SerialName("ReimbursedTravelDays")
	var reimbursedTravelDays: Int? = 0,
   
    @SerialName("ActiveTravelDays")
    var activedays: Int? =0,
    
    @SerialName("TravelDayDate")
	@Serializable(with = DateSerializer::class)
    var travelDayDate: Date?
) : java.io.Serializable {

    companion object {

        /**
         * Serial names use the same codes that status maps from statusInt. Labels are read when
         * the enum is first loaded, and a null label throws at that point.
         */
        @Serializable
        enum class Status(val text: String) {
            @SerialName("0")
            Expired(Translation.tickethome.expiredLabel!!),
            @SerialName("1")
            Ordered(""),
            @SerialName("2")
            Paid(""),
            @SerialName("3")
            Refunded(Translation.tickethome.refundedLabel!!),
            @SerialName("4")
            Cancelled(Translation.tickethome.invalidLabel!!)
        }

        enum class TicketType {
            Zone,
            Relation,
            Bicycle,
            AddonZone,
            AddonFirst,
            CityPass,
            CityPassPlus,
            CityPassExtra,
            CityPassSouth,
            CityPassWest,
            YouthCard,
            CompanyCard,
            BusinessCard,
            Commuter,
            Commuter20,
            Event,
            WeekendEast,
            WeekendWest,
            WeekendSouth,
            None
        }

        enum class ValidityType {
            Valid,
            TravelDayExpired,
            Expired,
            NotYetValid,
            Invalid,
            Refunded,
            Commute20Inactive
        }
    }

    /**
     * Any code outside 0 to 3, including negatives, counts as cancelled.
     */
    val status: Status
        get() = when (statusInt) {
            0 -> Status.Expired
            1 -> Status.Ordered
            2 -> Status.Paid
            3 -> Status.Refunded
            else -> Status.Cancelled
        }

    /**
     * Uses the latest non-reimbursed travel day. A travel-day event with a null timestamp throws
     * here.
     */
    val travelDayValidFrom: Date?
        get() = nonReimbursedTravelDays.maxByOrNull { it.timestamp!! }?.timestamp

    val travelDayValidTo: Date?
        get() {
            val date = nonReimbursedTravelDays.maxByOrNull { it.timestamp!! }?.timestamp
            return if (date == null) {
                null
            } else {
                val dateTime = DateTime(date)
                var addDays = 0
                // Hours 04 to 23 roll over to the next day; 00:00 to 03:59 stay on the same day.
                if (dateTime.hourOfDay > 3) {
                    addDays = 1
                }
                // The travel day ends at 03:59:59. Activated 14:30 on the 5th gives 03:59:59 on
                // the 6th; activated 02:10 on the 6th gives 03:59:59 on the 6th.
                dateTime.withTimeAtStartOfDay()
                        .plusDays(addDays)
                        .plusHours(3)
                        .plusMinutes(59)
                        .plusSeconds(59)
                        .toDate()
            }
        }

    // travel day events (27) without a cancelling event (26) at the same timestamp
    val nonReimbursedTravelDays: List<TicketHistoryEvent>
        get() {
            return ticketHistory
                    .filter {
                        it.eventType == 27
                    }
                    .filter { purchase ->
                        !ticketHistory.any { refund ->
                            refund.eventType == 26 && refund.timestamp == purchase.timestamp
                        }
                    }
        }

    /**
     * Only travel types 0, 1 and 2 have zones; a missing journey gives an empty string.
     */
    val youthCardStartZone: String
        get() = when (journey?.travelType) {
            0 -> Translation.ticketdescription.youthEastStart
            1 -> Translation.ticketdescription.youthSouthStart
            2 -> Translation.ticketdescription.youthWestStart
            else -> ""
        }

    val youthCardEndZone: String
        get() = when (journey?.travelType) {
            0 -> Translation.ticketdescription.youthEastEnd
            1 -> Translation.ticketdescription.youthSouthEnd
            2 -> Translation.ticketdescription.youthWestEnd
            else -> ""
        }

    fun getValidityType(): ValidityType {
        // Refund wins over every date and grace-period check.
        if (this.isRefunded()) {
            return ValidityType.Refunded
        }

        val nowDateTime = DotTime.nowDateTime()
        // tickets not of these types count as valid within a grace period before validFrom
        if(ticketType !in listOf(TicketType.Commuter,
                        TicketType.Commuter20,
                        TicketType.Event,
                        TicketType.WeekendEast, TicketType.WeekendWest, TicketType.WeekendSouth,
                        TicketType.CityPass,
                        TicketType.CityPassPlus,
                        TicketType.CityPassExtra,
                        TicketType.CityPassSouth,
                        TicketType.CityPassWest)
                && nowDateTime.isAfter(DateTime(validFrom).minusMinutes(BuildConfig.VALIDITY_GRACE_PERIOD_MIN))
                && nowDateTime.isBefore(DateTime(validFrom))) {
            Timber.e("Grace period, ticket is valid within ${BuildConfig.VALIDITY_GRACE_PERIOD_MIN} minutes")
            return ValidityType.Valid
        }

        if (ticketType == TicketType.Commuter20) {
            val sanityPeriod: Period =
                if (DotTime.nextMorningOverride) {
                    // with the next-morning override, give exactly 20 seconds
                    Period.seconds(20)
                } else {
                    // otherwise give a 2 hour sanity period
                    Period.hours(2)
                }

            // A null count is treated as unlimited, so such a ticket is never expired for running
            // out of travel days.
            val remaining = remainingTravelDays ?: Int.MAX_VALUE
            // True only before travelDayValidTo plus the sanity period, so later checks on
            // inTravelDay never see a time past that bound.
            val inTravelDay = travelDayValidTo != null &&
                    nowDateTime.isAfter(DateTime(travelDayValidFrom)) &&
                    nowDateTime.isBefore(DateTime(travelDayValidTo).plus(sanityPeriod))
            // Ticket-wide dates take precedence over travel-day state.
            return when {
                nowDateTime.isBefore(DateTime(validFrom)) -> ValidityType.NotYetValid
                nowDateTime.isAfter(DateTime(validTo)) -> ValidityType.Expired
                inTravelDay && nowDateTime.isAfter(DateTime(travelDayValidTo).plus(sanityPeriod)) -> {
                    // with travel days left, return commuter20 inactive, otherwise return ticket expired
                    if (remaining < 1) ValidityType.Expired else ValidityType.Commute20Inactive
                }
    
                // Between the end of the travel day and the end of the sanity period.
                inTravelDay && nowDateTime.isAfter(DateTime(travelDayValidTo)) -> ValidityType.TravelDayExpired
                inTravelDay && valid && nowDateTime.isAfter(DateTime(travelDayValidFrom)) -> ValidityType.Valid
                // Outside a travel day, no days left means expired even inside validFrom to
                // validTo.
                remaining < 1 -> ValidityType.Expired
                nowDateTime.isAfter(DateTime(validFrom)) -> ValidityType.Commute20Inactive
                else -> ValidityType.Invalid
            }
        } else {
            // At exactly validFrom or validTo the ticket is neither not-yet-valid nor expired, so
            // the valid flag decides.
            return when {
                DateTime(validFrom).isAfter(nowDateTime) -> ValidityType.NotYetValid
                DateTime(validTo).isBefore(nowDateTime) -> ValidityType.Expired
                valid -> ValidityType.Valid
                else -> ValidityType.Invalid
            }
        }
    }


    /**
     * Order matters: longer CityPass prefixes must be tested before "CityPassPlus" and "CityPass",
     * or every variant would match the shorter prefix. A type containing several keywords maps to
     * the first match, so "Zone" wins over "Event".
     */
    val ticketType: TicketType get() = when {
        type.startsWith("CityPassPlusExtra", true) -> TicketType.CityPassExtra
        type.startsWith("CityPassPlusVest", true) -> TicketType.CityPassWest
        type.startsWith("CityPassPlusSyd", true) -> TicketType.CityPassSouth
        type.startsWith("CityPassPlus", true) -> TicketType.CityPassPlus
        type.startsWith("CityPass", true) -> TicketType.CityPass
        type.contains("Zone", true) -> TicketType.Zone
        type.contains("Relation", true) -> TicketType.Relation
        // Exact matches, so "CommuterFlex" never falls into Commuter.
        type.equals("Commuter", true) -> TicketType.Commuter
        type.equals("CommuterFlex", true) -> TicketType.Commuter20
        type.contains("YouthCard", true) -> TicketType.YouthCard
        type.contains("virksomhedskort_standard", true) -> TicketType.CompanyCard
        type.contains("erhvervskort_standard", true) -> TicketType.BusinessCard
        type.contains("DSB1", true) -> TicketType.AddonFirst
        type.contains("Extension", true) -> TicketType.AddonZone
        type.contains("Bicycle", true) -> TicketType.Bicycle
        type.contains("WeekendEast", true) -> TicketType.WeekendEast
        type.contains("WeekendWest", true) -> TicketType.WeekendWest
        type.contains("WeekendSouth", true) -> TicketType.WeekendSouth
        type.contains("Event", true) -> TicketType.Event
        else -> TicketType.None
    }

    fun getPassengerType(): String {
        return when (passenger.lowercase()) {
            "a" -> Translation.ticketconfig.adultLabel
            "c" -> Translation.ticketconfig.childLabel
            "b" -> Translation.ticketconfig.bicycleTicketLabel
            else -> ""
        }
    }

    /**
     * Matching ignores case. Any code other than "a" or "c" becomes BIKE, whereas getPassengerType
     * returns an empty label for unknown codes.
     */
    fun getPassengerTypeEnum(): PassengerType {
        return when (passenger.lowercase()) {
            "a" -> PassengerType.ADULT
            "c" -> PassengerType.CHILD
            else -> PassengerType.BIKE
        }
    }
}
