/*
 * Formats and classifies java.util.Date values for display. Most formatters build a new
 * SimpleDateFormat with the NStack language as locale and the cached Copenhagen zone. They format
 * the date and, on any Throwable, fall back to a plain string instead of throwing. The subtract4
 * variants move the instant four hours back before formatting. The lockout checks test weekday
 * time windows, periodString and dateRangeFormat build text from these pieces, and isToday depends
 * on DotTime having been initialised.
 */
package dk.lanvenor.app.core.utilities

import android.content.Context
import android.text.format.DateFormat
import dk.lanvenor.app.features.nstack.Translation
import dk.taltaren.nstack.kotlin.NStack
import org.joda.time.DateTime
import org.joda.time.Seconds
import org.joda.time.format.PeriodFormatter
import org.joda.time.format.PeriodFormatterBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * # File level cache for time zone
 */
private val timeZone = TimeZone.getTimeZone("Europe/Copenhagen")

/**
 * Returns the zone cached when the file loads, the same instance every zoned formatter here
 * assigns.
 */
fun getTimeZone(): TimeZone {
    return timeZone
}

/**
 * Both windows are open at each end. The boundaries keep this date's own seconds and milliseconds,
 * so in effect the morning covers 07:01 to 08:59 and the afternoon 15:31 to 17:29, Monday to
 * Friday. For example, 07:00:45 is compared against 07:00:45 and is not after it.
 */
fun Date.isInMetroLockout(): Boolean {

    // Calendar.getInstance uses the device default zone, not the cached Copenhagen zone, so hours
    // and weekday are read in device local time.
    val cal = Calendar.getInstance()
    cal.time = this
    val weekDay = cal.get(Calendar.DAY_OF_WEEK)
    val isWeekend = weekDay == Calendar.SATURDAY || weekDay == Calendar.SUNDAY

    cal.set(Calendar.MINUTE, 0)
    cal.set(Calendar.HOUR_OF_DAY, 7)
    val afterMorningStart = after(cal.time)
    cal.set(Calendar.HOUR_OF_DAY, 9)
    val beforeMorningEnd = before(cal.time)

    // The minute must be set before the afternoon hours because the morning checks left it at 0.
    cal.set(Calendar.MINUTE, 30)
    cal.set(Calendar.HOUR_OF_DAY, 15)
    val afterAfternoonStart = after(cal.time)
    cal.set(Calendar.HOUR_OF_DAY, 17)
    val beforeAfternoonEnd = before(cal.time)

    return !isWeekend && ((afterMorningStart && beforeMorningEnd) || (afterAfternoonStart && beforeAfternoonEnd))
}

/**
 * Uses the same weekday windows and boundary handling as isInMetroLockout.
 */
fun Date.isInBusLockout(): Boolean {

    val cal = Calendar.getInstance()
    cal.time = this
    val weekDay = cal.get(Calendar.DAY_OF_WEEK)
    val isWeekend = weekDay == Calendar.SATURDAY || weekDay == Calendar.SUNDAY

    cal.set(Calendar.MINUTE, 0)
    cal.set(Calendar.HOUR_OF_DAY, 7)
    val afterMorningStart = after(cal.time)
    cal.set(Calendar.HOUR_OF_DAY, 9)
    val beforeMorningEnd = before(cal.time)

    cal.set(Calendar.MINUTE, 30)
    cal.set(Calendar.HOUR_OF_DAY, 15)
    val afterAfternoonStart = after(cal.time)
    cal.set(Calendar.HOUR_OF_DAY, 17)
    val beforeAfternoonEnd = before(cal.time)

    return !isWeekend && ((afterMorningStart && beforeMorningEnd) || (afterAfternoonStart && beforeAfternoonEnd))
}

/**
 * On failure this returns the epoch milliseconds as digits, not a formatted date.
 */
fun Date.dayMonthFormat(): String {
    return try {
        val simpleDateFormat = SimpleDateFormat("d. MMMM", NStack.language)
        simpleDateFormat.timeZone = timeZone
        simpleDateFormat.format(this)
    } catch (t: Throwable) {
        time.toString()
    }
}

fun Date.dayMonthShortFormat(): String {
    return try {
        val simpleDateFormat = SimpleDateFormat("d. MMM", NStack.language)
        simpleDateFormat.timeZone = timeZone
        simpleDateFormat.format(this)
    } catch (t: Throwable) {
        time.toString()
    }
}

fun Date.longMonthFormat(): String {
    return try {
        val simpleDateFormat = SimpleDateFormat("MMMM", NStack.language)
        simpleDateFormat.timeZone = timeZone
        simpleDateFormat.format(this)
    } catch (t: Throwable) {
        time.toString()
    }
}

/**
 * With subtract4 the instant moves back four hours before formatting, so 02:00 Copenhagen time
 * prints as the previous day while 05:00 keeps its day. Unlike the other formatters, it returns an
 * empty string on failure.
 */
fun Date.dayMonthYearFormat(subtract4: Boolean = false): String {
    return try {
        val simpleDateFormat = SimpleDateFormat("d. MMMM yyyy", NStack.language)
        simpleDateFormat.timeZone = timeZone
        if (subtract4) {
            val dt = DateTime(this)
            simpleDateFormat.format(dt.minusHours(4).toDate())
        } else {
            simpleDateFormat.format(this)
        }


    } catch (t: Throwable) {
        ""
    }
}

fun Date.dayMonthTimeFormat(): String {
    return try {
        val simpleDateFormat = SimpleDateFormat("d. MMM, HH:mm", NStack.language)
        simpleDateFormat.timeZone = timeZone
        simpleDateFormat.format(this)
    } catch (t: Throwable) {
        time.toString()
    }
}

/**
 * Uses the same four-hour shift as dayMonthYearFormat, but with the short month and the
 * epoch-millisecond fallback.
 */
fun Date.dayMonthYearShortFormat(subtract4: Boolean = false): String {
    return try {
        val simpleDateFormat = SimpleDateFormat("d. MMM yyyy", NStack.language)
        simpleDateFormat.timeZone = timeZone
        if (subtract4) {
            val dt = DateTime(this)
            simpleDateFormat.format(dt.minusHours(4).toDate())
        } else {
            simpleDateFormat.format(this)
        }
    } catch (t: Throwable) {
        time.toString()
    }
}

/**
 * Picks a 12- or 24-hour pattern from the device setting read through the context. The "a" marker
 * adds the locale's AM/PM text.
 */
fun Date.dayMonthYearTimeFormat(context: Context): String {
    return try {
        val pattern = if (DateFormat.is24HourFormat(context)) {
            "d. MMM yyyy HH:mm"
        } else {
            "d. MMM yyyy hh:mm a"
        }
        val simpleDateFormat = SimpleDateFormat(pattern, NStack.language)
        simpleDateFormat.timeZone = timeZone
        simpleDateFormat.format(this)
    } catch (t: Throwable) {
        time.toString()
    }
}

fun Date.dayMonthYearVeryShortFormat(subtract4: Boolean = false): String {
    return try {
        // Two single quotes print one literal apostrophe, so the year shows as an apostrophe
        // followed by two digits.
        val simpleDateFormat = SimpleDateFormat("d. MMM ''yy", NStack.language)
        simpleDateFormat.timeZone = timeZone
        if (subtract4) {
            val dt = DateTime(this)
            simpleDateFormat.format(dt.minusHours(4).toDate())
        } else {
            simpleDateFormat.format(this)
        }
    } catch (t: Throwable) {
        time.toString()
    }
}

/**
 * This overload takes no context and always uses a 24-hour clock with seconds.
 */
fun Date.dayMonthYearTimeFormat(): String {
    return try {
        val simpleDateFormat = SimpleDateFormat("d. MMM yyyy, HH:mm:ss", NStack.language)
        simpleDateFormat.timeZone = timeZone
        simpleDateFormat.format(this)
    } catch (t: Throwable) {
        time.toString()
    }
}

fun Date.dayMonthYearTimeShortFormat(): String {
    return try {
        val simpleDateFormat = SimpleDateFormat("d. MMMM yyyy, HH:mm", NStack.language)
        simpleDateFormat.timeZone = timeZone
        simpleDateFormat.format(this)
    } catch (t: Throwable) {
        time.toString()
    }
}

fun Date.yearMonthDayFormat(): String {
    return try {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", NStack.language)
        simpleDateFormat.timeZone = timeZone
        simpleDateFormat.format(this)
    } catch (t: Throwable) {
        time.toString()
    }
}

fun Date.yearMonthDayTimeFormat(): String {
    return try {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", NStack.language)
        simpleDateFormat.timeZone = timeZone
        simpleDateFormat.format(this)
    } catch (t: Throwable) {
        time.toString()
    }
}

fun Date.isoDateFormat(): String {
    return try {
        // S is milliseconds zero-padded to three digits and followed by three literal zeros, so
        // 45 ms prints as 045000. Z prints an offset such as +0100.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'000'Z", NStack.language)
        simpleDateFormat.timeZone = timeZone
        simpleDateFormat.format(this)
    } catch (t: Throwable) {
        time.toString()
    }
}


/**
 * The pattern is chosen outside the try. On failure this returns Date.toString instead of epoch
 * milliseconds.
 */
fun Date.toHhMm(context: Context): String {
    val pattern = if (DateFormat.is24HourFormat(context)) {
        "HH:mm"
    } else {
        "hh:mm a"
    }

    return try {
        val simpleDateFormat = SimpleDateFormat(pattern, NStack.language)
        simpleDateFormat.timeZone = timeZone
        simpleDateFormat.format(this)
    } catch (t: Throwable) {
        this.toString()
    }
}

fun Date.toHhMmSs(context: Context): String {
    val pattern = if (DateFormat.is24HourFormat(context)) {
        "HH:mm:ss"
    } else {
        "hh:mm:ss a"
    }

    return try {
        val simpleDateFormat = SimpleDateFormat(pattern, NStack.language)
        simpleDateFormat.timeZone = timeZone
        simpleDateFormat.format(this)
    } catch (t: Throwable) {
        this.toString()
    }
}

fun periodString(seconds: Int): String {
    val formatter: PeriodFormatter = PeriodFormatterBuilder()
            .appendDays().appendSuffix(Translation.time.day + " ")
            .appendHours().appendSuffix(Translation.time.hour + " ")
            .appendMinutes().appendSuffix(Translation.time.minute + " ")
            .appendSeconds().appendSuffix(Translation.time.second + " ")
            .toFormatter()

    // normalizedStandard spreads the seconds over days, hours, minutes and seconds, so 90061
    // becomes 1 day, 1 hour, 1 minute and 1 second. Zero fields are left out, and each printed
    // field is followed by its translated suffix and a space, which leaves a trailing space.
    return formatter.print(Seconds.seconds(seconds).toPeriod().normalizedStandard())
}

/**
 * The local dates come from the device default zone through DateTime, while the printed parts use
 * the Copenhagen zone.
 */
fun Date.dateRangeFormat(to: Date): String {
    val fromDate = DateTime(this).toLocalDate()
    val toDate = DateTime(to).toLocalDate()
    return try {
        // When both dates fall on the same day, only one full date is printed.
        if (fromDate == toDate) {
            dayMonthYearFormat()
        } else {
            if (fromDate.year == toDate.year && fromDate.monthOfYear == toDate.monthOfYear) {
                // For the same month and year, only the start day number is printed, so the 3rd to
                // the 7th gives "3. - 7. <month> <year>". This day-only formatter has no zone set.
                SimpleDateFormat("d.", NStack.language).format(this) + " - " + to.dayMonthYearFormat()
            } else if (fromDate.year == toDate.year) {
                // For the same year but a different month, the start shows day and month and the
                // end adds the year.
                dayMonthFormat() + " - " + to.dayMonthYearFormat()
            } else {
                dayMonthYearFormat() + " - " + to.dayMonthYearFormat()
            }
        }
    } catch (t: Throwable) {
        this.toString()
    }
}

/**
 * Returns the calendar set to year 1907, month index 2. Calendar months are zero-based, so that is
 * March, and set leaves the current time of day in place.
 */
val oldestHuman: Calendar get() {
    Calendar.getInstance().run {
        set(1904, 1, 11)
    }
    val oldest = Calendar.getInstance().run {
        set(1907, 2, 3)
        this
    }
    Calendar.getInstance().run {
        set(1907, 3, 25)
    }
    return oldest
}

/**
 * Builds a new Calendar on each call. Month index 2 is March, and the hour, minute and second keep
 * their current values.
 */
fun getPhoneInvention(): Calendar {
    return Calendar.getInstance().run {
        set(1876, 2, 10)
        this
    }
}

/**
 * Month index 11 is December. The value is recomputed on every read, so each caller gets its own
 * instance.
 */
val firstSMS: Calendar get() {
    return Calendar.getInstance().run {
        set(1992, 11, 2)
        this
    }
}

/**
 * Puts this instant into DotTime's zone and compares its local date with the offset-adjusted now.
 * It throws IllegalStateException if DotTime.init has not run.
 */
fun Date.isToday(): Boolean {
    return DateTime(this, DotTime.nowDateTime().zone).toLocalDate() == DotTime.nowDateTime().toLocalDate()
}
