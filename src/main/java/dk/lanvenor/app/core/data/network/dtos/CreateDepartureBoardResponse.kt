/*
 * Decodes the server's reply to creating a departure board via kotlinx.serialization and converts
 * it into the domain DepartureBoardConfig.
 */
package dk.lanvenor.app.core.data.network.dtos

import dk.lanvenor.app.core.data.network.serialization.DateSerializer
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardConfig
import dk.lanvenor.app.core.domain.model.departureboard.SubscriptionTimeInterval
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "updated" is read into lastUpdate through DateSerializer rather than kept as a
 * string like created.
 */
@Serializable
data class CreateDepartureBoardResponse(
    val created: String,
    val id: String,
    @Serializable(with = DateSerializer::class) @SerialName(value = "updated") val lastUpdate: Date,
    val lines: List<LineResponse>,
    val stopId: String,
    val stopName: String,
    val userId: String,
    val recieveNotifications: Boolean,
    val subscriptionTimeIntervals: List<SubscriptionTimeInterval>
) {
    /**
     * Each LineResponse is mapped through toLineAndDirection in order, recieveNotifications
     * becomes notificationEnabled, and the subscription intervals are passed through unchanged.
     */
    fun toDepartureBoardConfig() = DepartureBoardConfig(
        id = id,
        lastUpdate = lastUpdate,
        stopId = stopId,
        stopName = stopName,
        lines = lines.map { it.toLineAndDirection() },
        notificationEnabled = recieveNotifications,
        subscriptionTimeIntervals = subscriptionTimeIntervals
    )
}
