/*
 * Serializable ticket type record whose Duration text is turned into a Joda-Time Period by
 * getPeriod, with serial names mapping each property to a capitalised field.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.joda.time.Period

@Serializable
data class TicketType(
    @SerialName("Name")
    var name: String,
    @SerialName("ItemNumber")
    var itemNumber: Int,
    @SerialName("Price")
    var price: TicketPrice,
    @SerialName("Enabled")
    var enabled: Boolean,
    @SerialName("Duration")
    var duration: String,
    @SerialName("ValidZones")
    var zones: List<Int>,
) : java.io.Serializable {

    /**
     * Parses a duration such as 7.00:00:00 (days.hours:minutes:seconds) into a Period
     */
    fun getPeriod(): Period {
        var period = Period(0L)

        // Fields are read from the right, so "7.00:00:00" reverses to 0,0,0,7 and gives 7 days,
        // while "00:30:00" gives 30 minutes.
        duration.split(".", ":").reversed().forEachIndexed { i, num ->
            val number = num.toInt()
            when (i) {
                0 -> period = period.plusSeconds(number)
                1 -> period = period.plusMinutes(number)
                2 -> period = period.plusHours(number)
                // Parts past the fourth from the right are ignored, and a non-numeric part makes
                // toInt throw.
                3 -> period = period.plusDays(number)
            }
        }

        return period
    }
}
