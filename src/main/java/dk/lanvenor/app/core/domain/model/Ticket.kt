/*
 * Models a ticket read from JSON with kotlinx.serialization and derives what the screens need from
 * its raw fields: status, ticket kind, validity state, countdown text, refund and renew
 * eligibility, and description strings. The kind comes from matching the `type` string in
 * ticketType, and almost every other member branches on it. validityType combines the current time
 * from DotTime.nowDateTime() with the ticket's dates and, for Commuter20, with a travel-day window
 * built from ticketHistory events. The timeout, refund, renew and remaining-days helpers re-read
 * validityType and the clock on each call, so their results depend on the moment they are called.
 * Labels come from Translation, many behind !!, so those entries must be loaded before these
 * members are used.
 */
package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.BuildConfig
import dk.lanvenor.app.core.data.network.serialization.DateSerializer
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.features.nstack.Translation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.PeriodType
import timber.log.Timber
import java.util.Date
import dk.lanvenor.app.core.domain.model.Ticket.Companion.Status
import dk.lanvenor.app.core.domain.model.Ticket.Companion.TicketType
import dk.lanvenor.app.core.domain.model.Ticket.Companion.ValidityType
import dk.lanvenor.app.core.utilities.dayMonthYearShortFormat
import java.util.Calendar
import java.util.Locale
import org.joda.time.Days
import org.joda.time.Duration
import org.joda.time.Hours
import org.joda.time.format.PeriodFormatter
import org.joda.time.format.PeriodFormatterBuilder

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
         * The serial names "0" to "4" follow the same order the status getter uses for statusInt.
         * Each constant's text is read from Translation when the enum class is first initialized,
         * so the three !! labels must be present by then, or initialization fails with a
         * NullPointerException.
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

        /**
         * Never deserialized; ticketType derives it from the `type` string, and None is the
         * fallback when no pattern matches.
         */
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

        /**
         * Output of validityType. TravelDayExpired and Commute20Inactive are produced only by the
         * Commuter20 branch, while Refunded can be returned for any ticket kind.
         */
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
     * Any code outside 0–3, for example 7 or -1, is reported as Cancelled.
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
     * Start of the current travel day: the latest timestamp among the uncancelled travel-day
     * events. It is null when there are none, and the !! throws if a matching event has no
     * timestamp.
     */
    val travelDayValidFrom: Date?
        get() = nonReimbursedTravelDays.maxByOrNull { it.timestamp!! }?.timestamp

    val travelDayValidTo: Date?
        get() {
            // Same latest travel-day timestamp as travelDayValidFrom. The end is 03:59:59 on the
            // following morning, or the same morning if the day started at hour 3 or earlier.
            val date = nonReimbursedTravelDays.maxByOrNull { it.timestamp!! }?.timestamp
            return if (date == null) {
                null
            } else {
                val dateTime = DateTime(date)
                var addDays = 0
                // Example: a start at 14:30 on day D gives hour 14 > 3, so the end is D+1
                // 03:59:59. A start at 02:10 or 03:30 gives hour ≤ 3, so the end is D 03:59:59.
                if (dateTime.hourOfDay > 3) {
                    addDays = 1
                }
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
            // For each type-27 event, the whole history is scanned for a type-26 event. Date
            // equality compares milliseconds, so only an exact timestamp match cancels; a type-26
            // event at any other time has no effect.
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
     * Zone texts are chosen by journey.travelType (0, 1 or 2). A null journey or any other value
     * yields "", and youthCardEndZone below follows the same mapping.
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

    /**
     * Checks run in a fixed priority: refund first, then the pre-start grace window for single
     * tickets, then the Commuter20 travel-day rules or the plain date range.
     */
    val validityType: ValidityType get() {
        // A refund outranks every time check, so a refunded ticket never reports Valid or Expired.
        if (this.isRefunded()) {
            return ValidityType.Refunded
        }

        // One `now` is used for every comparison in this call, so all branches judge the same
        // instant.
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
            // Logged at error level on every read that falls inside the window (validFrom minus
            // the grace minutes, validFrom). Both ends are exclusive, so at exactly validFrom the
            // normal checks apply.
            Timber.e("Grace period, ticket is valid within ${BuildConfig.VALIDITY_GRACE_PERIOD_MIN} minutes")
            return ValidityType.Valid
        }

        if (ticketType == TicketType.Commuter20) {
            // The sanity period extends the end of the travel day: a travel day still counts for
            // this long after travelDayValidTo.
            val sanityPeriod: Period =
                if (DotTime.nextMorningOverride) {
                    // with the next-morning override, give exactly 20 seconds
                    Period.seconds(20)
                } else {
                    // otherwise give a 2 hour sanity period
                    Period.hours(2)
                }

            // A null count becomes Int.MAX_VALUE, so neither "no days left" check can fire for it.
            val remaining = remainingTravelDays ?: Int.MAX_VALUE
            // True only strictly between the travel-day start and travelDayValidTo plus the sanity
            // period. travelDayValidFrom is non-null whenever travelDayValidTo is, because both
            // come from the same event.
            val inTravelDay = travelDayValidTo != null &&
                    nowDateTime.isAfter(DateTime(travelDayValidFrom)) &&
                    nowDateTime.isBefore(DateTime(travelDayValidTo).plus(sanityPeriod))
            // The contract dates win over the travel day: before validFrom it is NotYetValid and
            // after validTo it is Expired, whatever the history says.
            return when {
                nowDateTime.isBefore(DateTime(validFrom)) -> ValidityType.NotYetValid
                nowDateTime.isAfter(DateTime(validTo)) -> ValidityType.Expired
                inTravelDay && nowDateTime.isAfter(DateTime(travelDayValidTo).plus(sanityPeriod)) -> {
                    // with travel days left, return commuter20 inactive, otherwise return ticket expired
                    if (remaining < 1) ValidityType.Expired else ValidityType.Commute20Inactive
                }
    
                // Example: a day started at 14:30 ends at 03:59:59 the next morning. At 05:00,
                // with the 2-hour period, the ticket is still inside the window but past the end,
                // so it is TravelDayExpired. At 07:00 it falls through to the checks below.
                inTravelDay && nowDateTime.isAfter(DateTime(travelDayValidTo)) -> ValidityType.TravelDayExpired
                // The server's valid flag must also hold while the ticket is inside the travel day
                // itself.
                inTravelDay && valid && nowDateTime.isAfter(DateTime(travelDayValidFrom)) -> ValidityType.Valid
                // Outside any travel day, a ticket with no days left is Expired. Otherwise, once
                // past validFrom, it is Commute20Inactive, meaning it is waiting for a new travel
                // day.
                remaining < 1 -> ValidityType.Expired
                nowDateTime.isAfter(DateTime(validFrom)) -> ValidityType.Commute20Inactive
                else -> ValidityType.Invalid
            }
        } else {
            // Other kinds use only the date range and the server flag. Example: with validFrom
            // yesterday, validTo tomorrow and valid false, the result is Invalid.
            return when {
                DateTime(validFrom).isAfter(nowDateTime) -> ValidityType.NotYetValid
                DateTime(validTo).isBefore(nowDateTime) -> ValidityType.Expired
                valid -> ValidityType.Valid
                else -> ValidityType.Invalid
            }
        }
    }


    /**
     * The order matters because the patterns overlap. The three longer CityPassPlus prefixes are
     * tested before "CityPassPlus", which is tested before "CityPass". All tests ignore case. The
     * `contains` tests run before the exact Commuter checks, so "CommuterZone" would become Zone.
     */
    val ticketType: TicketType get() = when {
        type.startsWith("CityPassPlusExtra", true) -> TicketType.CityPassExtra
        type.startsWith("CityPassPlusVest", true) -> TicketType.CityPassWest
        type.startsWith("CityPassPlusSyd", true) -> TicketType.CityPassSouth
        type.startsWith("CityPassPlus", true) -> TicketType.CityPassPlus
        type.startsWith("CityPass", true) -> TicketType.CityPass
        type.contains("Zone", true) -> TicketType.Zone
        type.contains("Relation", true) -> TicketType.Relation
        // Only the exact strings "Commuter" and "CommuterFlex" map to the commuter kinds; any
        // longer name falls through to the later patterns or to None.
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

    /**
     * Matching ignores case. "b" gives the bicycle label, and anything other than a, c or b gives
     * "".
     */
    fun getPassengerType(): String {
        return when (passenger.lowercase()) {
            "a" -> Translation.ticketconfig.adultLabel
            "c" -> Translation.ticketconfig.childLabel
            "b" -> Translation.ticketconfig.bicycleTicketLabel
            else -> ""
        }
    }

    /**
     * Unlike getPassengerType, every value other than "a" or "c", including "", becomes BIKE.
     */
    val passengerTypeEnum: PassengerType get() {
        return when (passenger.lowercase()) {
            "a" -> PassengerType.ADULT
            "c" -> PassengerType.CHILD
            else -> PassengerType.BIKE
        }
    }
}

/**
 * Example: CityPassWest spans zones 101–199 and CityPassExtra spans 1–299. Kinds that are not city
 * passes return 0 from both the start and end functions.
 */
fun TicketType.getCityPassStartZone(): Int = when(this) {
    TicketType.CityPass,TicketType.CityPassPlus,TicketType.CityPassExtra-> 1
    TicketType.CityPassWest -> 101
    TicketType.CityPassSouth -> 201
    else -> 0
}

fun TicketType.getCityPassEndZone(): Int = when(this) {
    TicketType.CityPass -> 4
    TicketType.CityPassPlus -> 99
    TicketType.CityPassExtra,TicketType.CityPassSouth -> 299
    TicketType.CityPassWest -> 199
    else -> 0
}

/**
 * Example: WeekendSouth spans zones 201–299. Any other kind returns 0 from both weekend functions.
 */
fun TicketType.getWeekendStartZone(): Int = when(this) {
    TicketType.WeekendEast -> 1
    TicketType.WeekendWest -> 101
    TicketType.WeekendSouth -> 201
    else -> 0
}

fun TicketType.getWeekendEndZone(): Int = when(this) {
    TicketType.WeekendEast -> 99
    TicketType.WeekendWest -> 199
    TicketType.WeekendSouth -> 299
    else -> 0
}


/**
 * Either the status code or any type-7 history event is enough, so a ticket whose status is still
 * Paid can still count as refunded.
 */
fun Ticket.isRefunded(): Boolean {
    if (status == Status.Refunded) {
        return true
    }
    // History event type 7 marks a refund
    return findFirstEvent(7) != null
}

/**
 * Searches in list order and returns null when no event has the given type.
 */
fun Ticket.findFirstEvent(type: Int): TicketHistoryEvent? {
    return ticketHistory.firstOrNull { it.eventType == type }
}

/**
 * Built once, so the unit suffixes are read from Translation a single time and not on every call.
 * Under the builder's default zero setting, zero fields are skipped, except that an all-zero
 * period prints its last field.
 */
private val dhmsFormatter: PeriodFormatter = PeriodFormatterBuilder()
        .appendDays()
        .appendSuffix(Translation.time.day + " ")
        .appendHours()
        .appendSuffix(Translation.time.hour + " ")
        .appendMinutes()
        .appendSuffix(Translation.time.minute + " ")
        .appendSeconds()
        .appendSuffix(Translation.time.second + " ")
        .toFormatter()

/**
 * Any exception while building or printing the countdown is replaced by the error title, so
 * callers always get a string.
 */
fun Ticket.getDayHourMinSecTimeoutString(): String {
    val now = DotTime.nowDateTime()
    val validToTime = DateTime(validTo.time)
    return try {
        val duration = Duration(now, validToTime)
        // Normalizing to day-time fields moves hours beyond 24 into days. For example, 90,061
        // seconds prints as 1 day, 1 hour, 1 minute and 1 second.
        dhmsFormatter.print(duration.toPeriod().normalizedStandard(PeriodType.dayTime()))
    } catch (e: Throwable) {
        Translation.error.errorTitle!!
    }
}

/**
 * Both ends are truncated to midnight, so the result counts calendar days. For example, Monday
 * 23:00 to Wednesday 01:00 gives 2.
 */
fun Ticket.getDaysTimeoutString(): String {
    val now = DotTime.nowDateTime().withTimeAtStartOfDay()
    val validToTime = DateTime(validTo).withTimeAtStartOfDay()
    return "${Days.daysBetween(now, validToTime).days} ${Translation.ticketdetailticket.daysLabel}"
}

fun Ticket.getDayTimeoutString(): String = validFrom.dayMonthYearShortFormat()

/**
 * Picks a countdown format per kind: a full countdown for zone-like tickets, the start date for
 * relation-like ones. A bicycle ticket without a journey falls back to the full countdown.
 */
fun Ticket.getTimeoutString() = when (ticketType) {
    TicketType.Zone, TicketType.AddonZone -> getDayHourMinSecTimeoutString()
    TicketType.Relation -> getDayTimeoutString()
    TicketType.AddonFirst -> {
        if (journey?.isZone() == true) {
            getDayHourMinSecTimeoutString()
        } else {
            getDayTimeoutString()
        }
    }
    TicketType.Bicycle -> {
        journey?.let {
            if (it.isZone()) {
                getDayHourMinSecTimeoutString()
            } else {
                getDayTimeoutString()
            }
        } ?: getDayHourMinSecTimeoutString()
    }
    TicketType.Commuter,
    TicketType.Commuter20,
    TicketType.YouthCard,
    TicketType.CompanyCard,
    TicketType.BusinessCard -> {
        val hours = timeoutHoursDiff()
        // Whole hours are truncated, so exactly 24 hours still shows the full countdown, and 25
        // hours switches to calendar-day counting.
        if (hours > 24) {
            getDaysTimeoutString()
        } else {
            getDayHourMinSecTimeoutString()
        }
    }
    else -> getDayHourMinSecTimeoutString()
}

fun Ticket.getTimeoutStringCommuter20(): String {
    // The countdown targets the current travel day's end when there is one, otherwise the contract
    // end validTo.
    val validToTime = DateTime(travelDayValidTo ?: validTo)
    val now = DotTime.nowDateTime()
    val hours = Hours.hoursBetween(now, validToTime).hours

    if (validToTime.isBefore(now)) {
        return Translation.tickethome.expiredLabel!!.uppercase(Locale.ROOT)
    } else if (hours > 24) {
        // The hour test above uses the travel-day end, but this day count runs from now to
        // validTo.
        return "${Days.daysBetween(now, DateTime(validTo.time)).days} ${Translation.ticketdetailticket.daysLabel}"
    } else {
        return try {
            val duration = Duration(now, validToTime)
            // With under 24 hours left, only hour, minute and second fields carry values here.
            dhmsFormatter.print(duration.toPeriod().normalizedStandard())
        } catch (e: Throwable) {
            Translation.error.errorTitle!!
        }
    }
}

/**
 * Truncates to whole hours and turns negative once validTo has passed.
 */
fun Ticket.timeoutHoursDiff(): Int {
    val now = DotTime.nowDateTime()
    val validToTime = DateTime(validTo)
    return Hours.hoursBetween(now, validToTime).hours
}

/**
 * Only Relation, AddonFirst and non-zone bicycle tickets use validAt. A bicycle ticket with no
 * journey also takes validAt, because the null check fails.
 */
fun Ticket.getTimeoutPrefix() = when (ticketType) {
    TicketType.CityPass, TicketType.CityPassPlus, TicketType.CityPassExtra,TicketType.CityPassWest,TicketType.CityPassSouth -> {
        Translation.ticketdetailticket.validLabel!!
    }
    TicketType.Zone, TicketType.AddonZone -> {
        Translation.ticketdetailticket.validLabel!!
    }
    TicketType.Relation, TicketType.AddonFirst -> {
        Translation.ticketdetailticket.validAt!!
    }
    TicketType.Bicycle -> {
        if (journey?.isZone() == true) {
            Translation.ticketdetailticket.validLabel!!
        } else {
            Translation.ticketdetailticket.validAt!!
        }
    }
    TicketType.Commuter,
    TicketType.Commuter20 -> {
        Translation.ticketdetailticket.validLabel!!
    }
    else -> {
        Translation.ticketdetailticket.validLabel!!
    }
}

fun Ticket.canRenew(): Boolean = when (ticketType) {
    TicketType.Commuter,
    TicketType.Commuter20 -> {
        // getRemainingValidityDays returns -1 when it does not count, so only a real count between
        // 0 and SHOW_RENEW_DAYS lets a ticket in a non-expired state be renewed.
        validityType == ValidityType.Expired || isRefunded() || getRemainingValidityDays() in 0..BuildConfig.SHOW_RENEW_DAYS
    }
    else -> false
}

fun Ticket.canRefund(): Boolean {
    // validityType is recomputed on each read here, and every read uses a fresh clock value.
    return if (validityType == ValidityType.Expired || validityType == ValidityType.Invalid || isRefunded()) {
        false
    } else {
        when (ticketType) {
            // For these kinds, a refund is possible only before the ticket starts.
            TicketType.CityPassSouth, TicketType.WeekendEast, TicketType.WeekendWest, TicketType.WeekendSouth, TicketType.Zone, TicketType.Commuter20, TicketType.YouthCard, TicketType.CompanyCard, TicketType.BusinessCard -> validityType == ValidityType.NotYetValid
            TicketType.Bicycle -> !ticketNumber.lowercase(Locale.getDefault()).contains("cpm")
            // A null remainingTravelDays counts as zero here, so such a commuter ticket cannot be
            // refunded.
            TicketType.Commuter -> !ticketNumber.lowercase(Locale.getDefault()).contains("cpm") && (remainingTravelDays ?: 0) > 0
            else -> false
        }
    }
}

/**
 * Counts the days left, including the current one, for commuter tickets in a counting state, and
 * returns -1 for every other case.
 */
fun Ticket.getRemainingValidityDays():Int {
    var daysWithp1:Int = -1
    val validToTime = DateTime(validTo)
    val now = DotTime.nowDateTime()
    if ((this.ticketType == TicketType.Commuter) && (validityType == ValidityType.Valid || validityType==ValidityType.NotYetValid)){
        // Days.daysBetween counts full 24-hour days. For example, Monday 10:00 to Wednesday 09:00
        // gives 1, and the increment below turns it into 2.
        daysWithp1=Days.daysBetween(now, validToTime).days
    } else if ((ticketType == TicketType.Commuter20) &&
            (validityType == ValidityType.Valid ||
            validityType == ValidityType.Commute20Inactive ||
            validityType == ValidityType.TravelDayExpired ||
            validityType==ValidityType.NotYetValid)){
        daysWithp1=Days.daysBetween(now, validToTime).days
    } else {
        return -1
    }
    daysWithp1++
    return daysWithp1
}

fun Ticket.includesVAT(): Boolean = this.ticketType == TicketType.Bicycle

fun Ticket.getPassengerLabel(): String = when (passengerTypeEnum) {
    PassengerType.ADULT -> Translation.ticketdescription.adult!!
    PassengerType.CHILD -> Translation.ticketdescription.child!!
    PassengerType.BIKE -> Translation.ticketdescription.bicycle!!
}

/**
 * Journeys with up to eight zones use the journey's own label, and a null journey gives "0".
 * Longer journeys and relation addons list the start zones joined by "/" and then the end zone,
 * for example start zones 1001 and 2 with end zone 5 give "01/02 → 05".
 */
private fun Ticket.getZoneLabel(): String {
    val isRelationAddon = ticketType == TicketType.AddonFirst && journey?.isRelation() == true

    if (!isRelationAddon && 8 >= (journey?.zoneCount ?: 0)) {
        return journey?.getZoneLabel() ?: "0"
    }

    // Reaching this point needs either a relation journey or more than eight zones, and both
    // conditions require a non-null journey.
    return journey?.let { journey ->
        StringBuilder().apply {
            append(journey.startZones.firstOrNull()?.toZoneString())
            journey
                    .startZones
                    .drop(1)
                    .map { it.toZoneString() }
                    .forEach {
                append("/$it")
            }
            append( " → " + journey.endZone.toZoneString())
        }
    }.toString()
}

/**
 * The zone word is capitalized only before the start zones. For example, with the zone word "zone"
 * this gives "Zone 01/02 → zone 05".
 */
private fun getZoneLabelRelation(ticket: Ticket): String = ticket.journey?.let { journey ->
    StringBuilder(Translation.ticketdescription.zone!!.capitalized()).apply {
        append(" ")
        append(journey.startZones.firstOrNull()?.toZoneString())
        journey
                .startZones
                .drop(1)
                .map { it.toZoneString() }
                .forEach {
                    append("/$it")
                }
        append(" → ")
        append(Translation.ticketdescription.zone).append(" ")
        append(journey.endZone.toZoneString())
    }
}.toString()

// Zones at 1000 and above are shown without the 1000 offset, padded to two digits
fun Int.toZoneString(): String {
    // Example: 1005 becomes "05", 1099 becomes "99" and 12 stays "12".
    val zone = if (this >= 1000) this - 1000 else this
    return if (zone > 9) zone.toString() else "0$zone"
}
/**
 * Example: "zone" becomes "Zone". Text that is empty or already starts with a non-lowercase
 * character is returned unchanged.
 */
fun String.capitalized(): String {
    return if (this.isNotEmpty()) {
        this[0].let {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        } + this.substring(1)
    } else {
        this
    }
}


/**
 * Every label below is read up front with !!, so a missing entry throws even when the ticket kind
 * does not use it.
 */
fun Ticket.getTicketDescriptionNoZone(): String {
    val capBicycle = Translation.ticketdescription.bicycle!!.capitalized()
    val capBicycleMetro = Translation.ticketdescription.bicycleMetro!!.capitalized()
    val capAddonTicket = Translation.ticketdescription.addonTicket!!.capitalized()
    val capDsbFirstRe = Translation.ticketdescription.dsbFirstRE
    val capCommuterCard = Translation.ticketdescription.commuterCard!!.capitalized()
    val capCommuter20Card = Translation.ticketdescription.commuter20Card!!.capitalized()
    val capRelationTicket = Translation.ticketdescription.relationTicket!!.capitalized()
    val capYouthCard = Translation.ticketdescription.youthCard!!.capitalized()
    val capCompanyCard = Translation.ticketdescription.companyCard!!.capitalized()
    val capBusinessCard = Translation.ticketdescription.businessCard!!.capitalized()
    val capEventLarge = Translation.ticketdescription.eventLarge!!.capitalized()
    val capEventSmall = Translation.ticketdescription.eventSmall!!.capitalized()
    val capWeekendEast = Translation.ticketdescription.weekendEast!!.capitalized()
    val capWeekendWest = Translation.ticketdescription.weekendWest!!.capitalized()
    val capWeekendSouth = Translation.ticketdescription.weekendSouth!!.capitalized()

    return when (ticketType) {

        TicketType.CityPass, TicketType.CityPassPlus -> {
           // The "Plus" test is case-sensitive, unlike the matching in ticketType.
           val ticketname = if (type.contains("Plus")){
                Translation.citypassconfig.cityPassLargeLabel
           }else{
               Translation.citypassconfig.cityPassSmallLabel
           }
           // The first listed duration found in `type` wins, tested in the order 24, 48, 72, 96,
           // 120. No match leaves the text empty.
           val extraInfo = if (type.contains("24")){
                "24"
            }else if (type.contains("48")){
                "48"
            }else if (type.contains("72")){
                "72"
            }else if (type.contains("96")){
                "96"
            }else if (type.contains("120")){
                "120"
            }else{
                ""
            }
            ticketname + " " +extraInfo + " " + getPassengerLabel()
        }
        TicketType.CityPassExtra -> Translation.citypassconfig.cityPassXLLabel + " " + getPassengerLabel()
        TicketType.CityPassWest -> Translation.citypassconfig.cityPassWestLabel + " " + getPassengerLabel()
        TicketType.CityPassSouth -> Translation.citypassconfig.cityPassSouthLabel + " " + getPassengerLabel()

        TicketType.WeekendSouth -> capWeekendSouth
        TicketType.WeekendWest -> capWeekendWest
        TicketType.WeekendEast -> capWeekendEast
        TicketType.Zone -> getPassengerLabel()
        TicketType.AddonZone -> "$capAddonTicket - ${getPassengerLabel()}"
        TicketType.Relation -> "$capRelationTicket " + getPassengerLabel()
        TicketType.AddonFirst -> capDsbFirstRe!!
        TicketType.Bicycle -> if (isOldBikeTicket()) capBicycle else capBicycleMetro
        TicketType.Commuter -> "$capCommuterCard " + getPassengerLabel()
        TicketType.Commuter20 -> "$capCommuter20Card " + getPassengerLabel()
        TicketType.YouthCard -> capYouthCard
        TicketType.CompanyCard -> "$capCompanyCard " + getPassengerLabel()
        TicketType.BusinessCard -> "$capBusinessCard " + getPassengerLabel()
        TicketType.Event -> {
            when {
                type.contains("LargeEventticket", ignoreCase = true) -> capEventLarge
                type.contains("SmallEventticket", ignoreCase = true) -> capEventSmall
                else -> type
            }
        }
        else -> ""
    }
}


/**
 * Same kinds as getTicketDescriptionNoZone, but this version adds zone labels and adds the
 * passenger to the weekend entries.
 */
fun Ticket.getTicketDescription(): String {
    val capBicycle = Translation.ticketdescription.bicycle!!.capitalized()
    val capBicycleMetro = Translation.ticketdescription.bicycleMetro!!.capitalized()
    val capAddonTicket = Translation.ticketdescription.addonTicket!!.capitalized()
    val capDsbFirstRe = Translation.ticketdescription.dsbFirstRE
    val capCommuterCard = Translation.ticketdescription.commuterCard!!.capitalized()
    val capCommuter20Card = Translation.ticketdescription.commuter20Day!!.capitalized()
    val capYouthCard = Translation.ticketdescription.youthCard!!.capitalized()
    val capCompanyCard = Translation.ticketdescription.companyCard!!.capitalized()
    val capBusinessCard = Translation.ticketdescription.businessCard!!.capitalized()
    val capEventLarge = Translation.ticketdescription.eventLarge
    val capEventSmall = Translation.ticketdescription.eventSmall
    val capWeekendEast = Translation.ticketdescription.weekendEast
    val capWeekendWest = Translation.ticketdescription.weekendWest
    val capWeekendSouth = Translation.ticketdescription.weekendSouth

    return when (ticketType) {

        TicketType.CityPass, TicketType.CityPassPlus -> {
            val ticketname = if (type.contains("Plus")){
                Translation.citypassconfig.cityPassLargeLabel
            }else{
                Translation.citypassconfig.cityPassSmallLabel
            }
            val extraInfo = if (type.contains("24")){
                "24"
            }else if (type.contains("48")){
                "48"
            }else if (type.contains("72")){
                "72"
            }else if (type.contains("96")){
                "96"
            }else if (type.contains("120")){
                "120"
            }else{
                ""
            }
            ticketname + " " +extraInfo + " " + getPassengerLabel()
        }
        TicketType.CityPassExtra -> Translation.citypassconfig.cityPassXLLabel + " " + getPassengerLabel()
        TicketType.CityPassWest -> Translation.citypassconfig.cityPassWestLabel + " " + getPassengerLabel()
        TicketType.CityPassSouth -> Translation.citypassconfig.cityPassSouthLabel + " " + getPassengerLabel()

        TicketType.WeekendSouth -> "$capWeekendSouth ${getPassengerLabel()}"
        TicketType.WeekendWest -> "$capWeekendWest ${getPassengerLabel()}"
        TicketType.WeekendEast -> "$capWeekendEast ${getPassengerLabel()}"
        TicketType.Zone -> "${getZoneLabel()} ${getPassengerLabel()}"
        TicketType.AddonZone -> "$capAddonTicket ${getPassengerLabel()}"
        TicketType.Relation -> "${getZoneLabelRelation(this)} ${getPassengerLabel()}"
        TicketType.AddonFirst -> "$capDsbFirstRe ${getZoneLabel()}"
        TicketType.Bicycle -> if (isOldBikeTicket()) capBicycle else capBicycleMetro
        TicketType.Commuter -> "$capCommuterCard ${getZoneLabel()} ${getPassengerLabel()}"
        // A Commuter20 ticket uses the travel-day label only while it is Valid; in every other
        // state it uses getCommuter20Description.
        TicketType.Commuter20 -> if (validityType == ValidityType.Valid) "$capCommuter20Card ${getZoneLabel()} ${getPassengerLabel()}" else getCommuter20Description()
        // Shows the zone range taken from journey.travelType. A null journey gives empty bounds
        // around the hyphen.
        TicketType.YouthCard -> "$capYouthCard ${Translation.ticketdescription.zone} $youthCardStartZone-$youthCardEndZone"
        TicketType.CompanyCard -> "$capCompanyCard ${getZoneLabel()} ${getPassengerLabel()}"
        TicketType.BusinessCard -> "$capBusinessCard ${getZoneLabel()} ${getPassengerLabel()}"
        TicketType.Event -> {
            when {
                type.contains("LargeEventticket", ignoreCase = true) -> "$capEventLarge ${getPassengerLabel()}"
                type.contains("SmallEventticket", ignoreCase = true) -> "$capEventSmall ${getPassengerLabel()}"
                else -> "$type ${getPassengerLabel()}"
            }
        }
        else -> ""
    }
}

// Bike tickets issued before 1 July 2022 use the old bicycle label
private fun Ticket.isOldBikeTicket(): Boolean {
    if (ticketType != TicketType.Bicycle) {
        return false
    }
    val issueDateTime = DateTime(issueDate)
    val now = DateTime()
    // The cutoff keeps the current DateTime's default time zone and only swaps its date before
    // truncating to midnight, so a ticket issued exactly at the cutoff counts as new.
    val newBikeDateStart = now.withDate(2022, 7, 1).withTimeAtStartOfDay()
    return issueDateTime.isBefore(newBikeDateStart)
}

/**
 * Same zone and passenger parts as the Valid Commuter20 description, but with the shortcut bar's
 * label followed by a dash.
 */
fun Ticket.getCommuter20Description(): String = "${Translation.ticketshortcutbar.commuter20Label!!.capitalized()} - ${getZoneLabel()} ${getPassengerLabel()}"

val Ticket.updatedValidFrom: Date?
    get() {
        // Non-null only when the remaining-day count is positive, which means a commuter ticket in
        // a counting state. The result is a new Date at the same instant as validTo.
        return if (getRemainingValidityDays() > 0) {
            val calendar = Calendar.getInstance()
            calendar.time = validTo
            calendar.time
        } else {
            null
        }
    }
