package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.BuildConfig
import dk.lanvenor.app.core.domain.model.Ticket.Companion.Status
import dk.lanvenor.app.core.domain.model.Ticket.Companion.TicketType
import dk.lanvenor.app.core.domain.model.Ticket.Companion.ValidityType
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.core.utilities.dayMonthYearShortFormat
import dk.lanvenor.app.features.nstack.Translation
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Duration
import org.joda.time.Hours
import org.joda.time.format.PeriodFormatter
import org.joda.time.format.PeriodFormatterBuilder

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


fun Ticket.isRefunded(): Boolean {
    if (status == Status.Refunded) {
        return true
    }
    // History event type 7 marks a refund
    return findFirstEvent(7) != null
}

fun Ticket.findFirstEvent(type: Int): TicketHistoryEvent? {
    return ticketHistory.firstOrNull { it.eventType == type }
}

/**
 * Built once when this file is first loaded, so the day, hour, minute and second suffixes come
 * from the translations present at that moment. Each suffix carries its own trailing space.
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

fun Ticket.getDayHourMinSecTimeoutString(): String {
    val now = DotTime.nowDateTime()
    val validToTime = DateTime(validTo.time)
    return try {
        val duration = Duration(now, validToTime)
        // The duration only has exact fields, so normalizedStandard folds 24-hour blocks into
        // days. For example, 26 h 3 min prints as 1 day, 2 hours and 3 minutes.
        dhmsFormatter.print(duration.toPeriod().normalizedStandard())
    } catch (e: Throwable) {
        Translation.error.errorTitle!!
    }
}

fun Ticket.getDaysTimeoutString(): String {
    // Both ends are cut to midnight, so this counts calendar days. From 23:00 today to 01:00 the
    // day after tomorrow gives 2.
    val now = DotTime.nowDateTime().withTimeAtStartOfDay()
    val validToTime = DateTime(validTo).withTimeAtStartOfDay()
    return "${Days.daysBetween(now, validToTime).days} ${Translation.ticketdetailticket.daysLabel}"
}

fun Ticket.getDayTimeoutString(): String = validFrom.dayMonthYearShortFormat()

fun Ticket.getTimeoutString() = when (ticketType) {
    TicketType.Zone, TicketType.AddonZone -> getDayHourMinSecTimeoutString()
    TicketType.Relation -> getDayTimeoutString()
    TicketType.AddonFirst -> {
        // A missing journey compares as not-true here, so it shows the date form.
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
        // More than 24 whole hours left shows a day count; 24 or fewer shows the live countdown.
        if (hours > 24) {
            getDaysTimeoutString()
        } else {
            getDayHourMinSecTimeoutString()
        }
    }
    else -> getDayHourMinSecTimeoutString()
}

fun Ticket.getTimeoutStringCommuter20(): String {
    // The travel-day end takes priority over validTo for the expiry check and the countdown.
    val validToTime = DateTime(travelDayValidTo ?: validTo)
    val now = DotTime.nowDateTime()
    val hours = Hours.hoursBetween(now, validToTime).hours

    if (validToTime.isBefore(now)) {
        return Translation.tickethome.expiredLabel!!.uppercase(Locale.ROOT)
    } else if (hours > 24) {
        // The day count here is always measured to validTo, even when a travel-day end exists.
        return "${Days.daysBetween(now, DateTime(validTo.time)).days} ${Translation.ticketdetailticket.daysLabel}"
    } else {
        return try {
            val duration = Duration(now, validToTime)
            dhmsFormatter.print(duration.toPeriod().normalizedStandard())
        } catch (e: Throwable) {
            Translation.error.errorTitle!!
        }
    }
}

fun Ticket.timeoutHoursDiff(): Int {
    val now = DotTime.nowDateTime()
    val validToTime = DateTime(validTo)
    return Hours.hoursBetween(now, validToTime).hours
}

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
        // A missing journey gives validAt here.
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
        // Expired or refunded commuter cards are always renewable. Otherwise the remaining days
        // must fall in 0..SHOW_RENEW_DAYS, which the -1 returned for other states never does.
        validityType == ValidityType.Expired || isRefunded() || getRemainingValidityDays() in 0..BuildConfig.SHOW_RENEW_DAYS
    }
    else -> false
}

fun Ticket.canRefund(): Boolean {
    // Expired, invalid and refunded tickets are excluded before any type check.
    return if (validityType == ValidityType.Expired || validityType == ValidityType.Invalid || isRefunded()) {
        false
    } else {
        when (ticketType) {
            // These types can be refunded only before they become valid.
            TicketType.CityPassSouth, TicketType.WeekendEast, TicketType.WeekendWest, TicketType.WeekendSouth, TicketType.Zone, TicketType.Commuter20, TicketType.YouthCard, TicketType.CompanyCard, TicketType.BusinessCard -> validityType == ValidityType.NotYetValid
            // Ticket numbers containing "cpm" in any letter case are never refundable.
            TicketType.Bicycle -> !ticketNumber.lowercase(Locale.getDefault()).contains("cpm")
            // Also needs travel days left; a null count is treated as 0.
            TicketType.Commuter -> !ticketNumber.lowercase(Locale.getDefault()).contains("cpm") && (remainingTravelDays ?: 0) > 0
            else -> false
        }
    }
}

fun Ticket.getRemainingValidityDays():Int {
    var daysWithp1:Int = -1
    val validToTime = DateTime(validTo)
    val now = DotTime.nowDateTime()
    // Only Commuter in Valid or NotYetValid state gets a real count.
    if ((this.ticketType == TicketType.Commuter) && (validityType == ValidityType.Valid || validityType==ValidityType.NotYetValid)){
        daysWithp1=Days.daysBetween(now, validToTime).days
    } else if ((ticketType == TicketType.Commuter20) &&
            (validityType == ValidityType.Valid ||
            validityType == ValidityType.Commute20Inactive ||
            validityType == ValidityType.TravelDayExpired ||
            validityType==ValidityType.NotYetValid)){
        daysWithp1=Days.daysBetween(now, validToTime).days
    } else {
        // Returned before the increment, so -1 always means "not applicable" to callers.
        return -1
    }
    // The current day is counted too. With validTo 3 whole days ahead, daysBetween gives 3 and
    // this returns 4; less than a full day left returns 1.
    daysWithp1++
    return daysWithp1
}

fun Ticket.includesVAT(): Boolean = this.ticketType == TicketType.Bicycle

fun Ticket.getPassengerLabel(): String = when (passengerTypeEnum) {
    PassengerType.ADULT -> Translation.ticketdescription.adult!!
    PassengerType.CHILD -> Translation.ticketdescription.child!!
    PassengerType.BIKE -> Translation.ticketdescription.bicycle!!
}

private fun Ticket.getZoneLabel(): String {
    val isRelationAddon = ticketType == TicketType.AddonFirst && journey?.isRelation() == true

    // Journeys of up to 8 zones use the journey's own label. A null journey has zone count 0 and
    // lands here, yielding "0".
    if (!isRelationAddon && 8 >= (journey?.zoneCount ?: 0)) {
        return journey?.getZoneLabel() ?: "0"
    }

    // Only reached with a non-null journey, since both ways past the check above need one. Start
    // zones are joined by "/" before the end zone, e.g. [1, 2, 1003] to 5 gives "01/02/03 → 05".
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
    val zone = if (this >= 1000) this - 1000 else this
    // For example, 1007 gives "07", 7 gives "07" and 15 gives "15".
    return if (zone > 9) zone.toString() else "0$zone"
}
fun String.capitalized(): String {
    return if (this.isNotEmpty()) {
        this[0].let {
            // Titlecase rather than uppercase, so characters with a distinct title form come out
            // right. The rest of the string is left unchanged.
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        } + this.substring(1)
    } else {
        this
    }
}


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
           // Any type containing "Plus" gets the large label, whichever enum value matched.
           val ticketname = if (type.contains("Plus")){
                Translation.citypassconfig.cityPassLargeLabel
           }else{
               Translation.citypassconfig.cityPassSmallLabel
           }
           // The first matching substring wins. With no match the hour part is empty and the two
           // separating spaces remain.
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
        // Old and new bike tickets are told apart by issue date, not by any field of the ticket.
        TicketType.Bicycle -> if (isOldBikeTicket()) capBicycle else capBicycleMetro
        TicketType.Commuter -> "$capCommuterCard " + getPassengerLabel()
        TicketType.Commuter20 -> "$capCommuter20Card " + getPassengerLabel()
        TicketType.YouthCard -> capYouthCard
        TicketType.CompanyCard -> "$capCompanyCard " + getPassengerLabel()
        TicketType.BusinessCard -> "$capBusinessCard " + getPassengerLabel()
        TicketType.Event -> {
            when {
                // Matching ignores case. Unrecognised event types show the raw type string.
                type.contains("LargeEventticket", ignoreCase = true) -> capEventLarge
                type.contains("SmallEventticket", ignoreCase = true) -> capEventSmall
                else -> type
            }
        }
        else -> ""
    }
}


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
        // Only a Valid Commuter20 uses the day label with zones. Every other state uses the
        // shortcut-bar label form.
        TicketType.Commuter20 -> if (validityType == ValidityType.Valid) "$capCommuter20Card ${getZoneLabel()} ${getPassengerLabel()}" else getCommuter20Description()
        // Youth cards take their zones from their own start and end fields, not from the journey.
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
    // The cut-off keeps the zone of the current time, so it falls at local midnight.
    val newBikeDateStart = now.withDate(2022, 7, 1).withTimeAtStartOfDay()
    return issueDateTime.isBefore(newBikeDateStart)
}

fun Ticket.getCommuter20Description(): String = "${Translation.ticketshortcutbar.commuter20Label!!.capitalized()} - ${getZoneLabel()} ${getPassengerLabel()}"

val Ticket.updatedValidFrom: Date?
    get() {
        // Null whenever getRemainingValidityDays is not positive, which covers every type and
        // state where it returns -1. Otherwise the value is validTo.
        return if (getRemainingValidityDays() > 0) {
            val calendar = Calendar.getInstance()
            calendar.time = validTo
            calendar.time
        } else {
            null
        }
    }
