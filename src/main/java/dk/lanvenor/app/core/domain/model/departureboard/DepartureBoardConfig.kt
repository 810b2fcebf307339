/*
 * Models a saved departure board for one stop: its chosen lines and directions, sort order,
 * notification switch and subscription time windows. kotlinx.serialization handles it, with JSON
 * keys "updated" and "recieveNotifications" for two properties, and it is also
 * java.io.Serializable.
 */
package dk.lanvenor.app.core.domain.model.departureboard

import androidx.compose.ui.graphics.toArgb
import dk.lanvenor.app.core.data.network.serialization.DateSerializer
import dk.lanvenor.app.core.designsystem.theme.dsbRegional
import dk.lanvenor.app.core.domain.model.transportation.LineAndDirection
import dk.lanvenor.app.core.domain.model.transportation.Station
import dk.lanvenor.app.core.domain.model.transportation.StopType
import dk.lanvenor.app.core.domain.model.transportation.TransportType
import dk.lanvenor.app.core.domain.model.transportation.stopType
import dk.lanvenor.app.core.utilities.DotTime
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DepartureBoardConfig(
    val id: String,
    @SerialName("updated") @Serializable(with = DateSerializer::class)
    val lastUpdate: Date,
    val stopId: String,
    val stopName: String,
    var lines: List<LineAndDirection>,
    val order: Int = 0,
    @SerialName("recieveNotifications")
    val notificationEnabled: Boolean = false,
    val subscriptionTimeIntervals: List<SubscriptionTimeInterval> = emptyList(),
) : java.io.Serializable {

    /**
     * Builds a config for a station with an empty id, the current time and default order,
     * notifications and intervals.
     */
    constructor(station: Station, directions: List<LineAndDirection>) : this(
        id = "",
        lastUpdate = DotTime.nowDateTime().toDate(),
        stopId = station.id,
        stopName = station.name,
        lines = directions
    )

    /**
     * Declared in the body, so data-class equals, hashCode and copy ignore these flags, and a copy
     * starts with all three false.
     */
    var created: Boolean = false
    var changed: Boolean = false
    var deleted: Boolean = false

    /**
     * Only the first line decides the stop type, and an empty list gives Unknown.
     */
    val stopType: StopType
        get() = lines.firstOrNull()?.transportType?.stopType ?: StopType.Unknown

    companion object {
        /**
         * Sample config of the S-train lines plus one regional train line.
         */
        val Mock: DepartureBoardConfig = DepartureBoardConfig(
            id = "id",
            lastUpdate = DotTime.nowDateTime().toDate(),
            stopId = "StopId",
            stopName = "StopName",
            lines = LineAndDirection.STrainLines.plus(LineAndDirection("", "Re 4088", "Direction", TransportType.TrainRegional, dsbRegional.toArgb())),
            order = 0,
            notificationEnabled = false
        )
    }
}
