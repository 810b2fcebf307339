/*
 * Holds the body sent to create a departure board, serialized with kotlinx.serialization, and
 * builds it from a DepartureBoardConfig by wrapping each line in a LineRequest.
 */
package dk.lanvenor.app.core.data.network.dtos

import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardConfig
import dk.lanvenor.app.core.domain.model.departureboard.SubscriptionTimeInterval
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateDepartureBoardRequestBody(
    val stopId: String,
    val stopName: String,
    @SerialName("recieveNotifications") val notificationEnabled: Boolean = false,
    val lines: List<LineRequest>,
    val subscriptionTimeIntervals: List<SubscriptionTimeInterval> = emptyList()
) {
    /**
     * Every field comes from config, so the parameter defaults are not used here.
     */
    constructor(config: DepartureBoardConfig) : this(
        stopId = config.stopId,
        stopName = config.stopName,
        notificationEnabled = config.notificationEnabled,
        lines = config.lines.map { LineRequest(it) },
        subscriptionTimeIntervals =  config.subscriptionTimeIntervals
    )
}
