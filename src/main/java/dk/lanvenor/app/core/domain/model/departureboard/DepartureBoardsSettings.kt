/*
 * Holds how long cached configs stay valid and how often boards refresh, and the private
 * constructor limits callers to the predefined presets such as Debug.
 */
package dk.lanvenor.app.core.domain.model.departureboard

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

data class DepartureBoardsSettings private constructor(
    val configsCacheValidityDuration: Duration,
    val boardsRefreshPeriod: Duration,
) {
    companion object {
        val Debug = DepartureBoardsSettings(
            configsCacheValidityDuration = 5.seconds,
            boardsRefreshPeriod = 1.minutes,
        )
    }
}
