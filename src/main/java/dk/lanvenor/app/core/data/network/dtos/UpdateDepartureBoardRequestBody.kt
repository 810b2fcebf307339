/*
 * A serializable request body for updating a departure board, built either field by field or from
 * a DepartureBoardConfig. notificationEnabled is written under the key "recieveNotifications",
 * spelled exactly as the SerialName gives it. Omitted notification and interval arguments fall
 * back to false and an empty list.
 */
package dk.lanvenor.app.core.data.network.dtos

import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardConfig
import dk.lanvenor.app.core.domain.model.departureboard.SubscriptionTimeInterval
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the board update; the same wire shape as CreateDepartureBoardRequestBody (the board id
 * travels in the path).
 */
@Serializable
data class UpdateDepartureBoardRequestBody(
    val stopId: String,
    val stopName: String,
    @SerialName("recieveNotifications") val notificationEnabled: Boolean = false,
    val lines: List<LineRequest>,
    val subscriptionTimeIntervals: List<SubscriptionTimeInterval> = emptyList()
) {
    /**
     * Copies the config's fields one to one, turning each line into a LineRequest in the config's
     * order.
     */
    constructor(config: DepartureBoardConfig) : this(
        stopId = config.stopId,
        stopName = config.stopName,
        notificationEnabled = config.notificationEnabled,
        lines = config.lines.map { LineRequest(it) },
        subscriptionTimeIntervals = config.subscriptionTimeIntervals
    )
}
