package dk.lanvenor.app.core.domain.model.departureboard

import dk.lanvenor.app.core.data.network.serialization.DateSerializer
import dk.lanvenor.app.core.utilities.DotTime
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class DepartureTime(
    @Serializable(with = DateSerializer::class)
    val real: Date,
    @Serializable(with = DateSerializer::class)
    val expected: Date = real
) : java.io.Serializable {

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
