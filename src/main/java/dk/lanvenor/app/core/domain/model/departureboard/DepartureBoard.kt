/*
 * Models one departure board for a stop: its lines, upcoming departures, notification settings and
 * a mutable status. It can be serialized both with kotlinx and as Java Serializable. The stop type
 * comes from the first line alone, and a companion mock supplies sample data.
 */
package dk.lanvenor.app.core.domain.model.departureboard

import androidx.compose.ui.graphics.toArgb
import dk.lanvenor.app.core.designsystem.theme.dsbRegional
import dk.lanvenor.app.core.domain.model.transportation.LineAndDirection
import dk.lanvenor.app.core.domain.model.transportation.StopType
import dk.lanvenor.app.core.domain.model.transportation.TransportType
import dk.lanvenor.app.core.domain.model.transportation.stopType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key for notificationEnabled is spelled recieveNotifications, so renaming the property
 * leaves the wire format unchanged.
 */
@Serializable
data class DepartureBoard(
    val stopId: String,
    val stopName: String,
    val lines: List<LineAndDirection>,
    val departures: List<Departure>,
    val configId: String = "",
    @SerialName("recieveNotifications") val notificationEnabled: Boolean = false,
    val subscriptionTimeIntervals: List<SubscriptionTimeInterval> = emptyList(),
    // Part of equals, so a board whose only change is its status still reaches the screen
    var status: Status = Status.Unchanged,
) : java.io.Serializable {

    /**
     * Only the first line is read, so a mixed board takes its first line's type; an empty line
     * list gives StopType.Unknown.
     */
    val stopType: StopType
        get() = lines.firstOrNull()?.transportType?.let { transportType ->
            transportType.stopType
        } ?: StopType.Unknown

    companion object {

        /**
         * Six departures, where index 1 is Delayed and the other five are OnTime, follow the bus
         * lines plus one regional train line.
         */
        val Mock = DepartureBoard(
            stopId = "id",
            stopName = "Bella Center",
            lines = LineAndDirection.BusLines + LineAndDirection(
                "",
                "Re 4088",
                "Direction",
                TransportType.TrainRegional,
                dsbRegional.toArgb()
            ),
            departures = List(6) { idx ->
                if (idx == 1) Departure.Delayed else Departure.OnTime
            }
        )
    }

    enum class Status {
        Unchanged, Changed, Created, Deleted
    }
}
