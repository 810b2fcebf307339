package dk.lanvenor.app.core.domain.model.departureboard

import dk.lanvenor.app.core.utilities.DotTime
import kotlin.time.Duration
import kotlinx.serialization.Serializable

@Serializable
data class DepartureBoardConfigs(
    val configs: List<DepartureBoardConfig>,
    val createdAt: Long = DotTime.nowDateTime().millis,
) {

    /**
     * A config is considered valid if the createdAt timestamp is within the validity duration
     */
    fun isValid(duration: Duration): Boolean {
        // An age of exactly duration still counts as valid; a createdAt later than now gives a
        // negative age and passes.
        return DotTime.nowDateTime().millis - this.createdAt <= duration.inWholeMilliseconds
    }

}
