package dk.lanvenor.app.core.domain.model.departureboard

import dk.lanvenor.app.core.data.network.serialization.DateSerializer
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.core.utilities.getTimeZone
import dk.lanvenor.app.features.nstack.Translation
import dk.taltaren.nstack.kotlin.NStack
import kotlinx.serialization.Serializable
import java.text.SimpleDateFormat
import java.util.Date

@Serializable
data class DepartureTime(
    @Serializable(with = DateSerializer::class)
    val real: Date,
    @Serializable(with = DateSerializer::class)
    val expected: Date = real
) : java.io.Serializable {

    /** Minutes until the real departure ("5 min"), "Nu" under a minute. */
    fun formatRelativeTime(): String {
        val minutes = (real.time - DotTime.nowDateTime().millis) / 60_000
        return if (minutes < 1) Translation.defaultSection.now else "$minutes ${Translation.routedetails.minutesSuffix}"
    }

    /** The real departure's time of day, HH:mm in Copenhagen. */
    fun formatTimeOfDay(): String =
        SimpleDateFormat("HH:mm", NStack.language).also { it.timeZone = getTimeZone() }.format(real)

    /**
     * Delayed copies Now's expected but sets real five minutes earlier, so expected is five
     * minutes after real.
     */
    companion object {
        /**
         * Fixed once when the companion loads, not on each access.
         */
        val Now = DepartureTime(DotTime.nowDateTime().toDate())

        /**
         * Mock departure valid from now, 5 minutes delay
         */
        val Delayed: DepartureTime = Now.copy(real = DotTime.nowDateTime().minusMinutes(5).toDate())
    }
}
