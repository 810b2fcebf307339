/*
 * Serializable response item for one stop, turned into a domain DepartureBoard by combining its
 * departures and lines with a stored board configuration.
 */
package dk.lanvenor.app.core.data.network.dtos

import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoard
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardConfig
import kotlinx.serialization.Serializable

@Serializable
data class DepartureBoardResponseItem(
    val departures: List<DepartureResponse>,
    val lines: List<LineResponse>,
    val stopId: String,
    val stopName: String,
) {
    fun toDepartureBoard(config: DepartureBoardConfig): DepartureBoard {
        // Lines are mapped first so every departure's conversion gets the same list; departures
        // whose conversion returns null are dropped.
        val lines = lines.map { it.toLineAndDirection() }
        return DepartureBoard(
            stopId = stopId,
            stopName = stopName,
            lines = lines,
            departures = departures.mapNotNull { it.toDeparture(stopId, stopName, lines) },
            configId = config.id,
            notificationEnabled = config.notificationEnabled,
            subscriptionTimeIntervals = config.subscriptionTimeIntervals,
        ).apply {
            // Flags are checked in order, so changed beats created and created beats deleted; with
            // none set the status is Unchanged.
            status = when {
                config.changed -> DepartureBoard.Status.Changed
                config.created -> DepartureBoard.Status.Created
                config.deleted -> DepartureBoard.Status.Deleted
                else -> DepartureBoard.Status.Unchanged
            }
        }
    }
}
