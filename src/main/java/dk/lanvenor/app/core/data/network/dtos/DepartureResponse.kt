/*
 * Holds one departure as decoded from a JSON departure-board response and maps it to the domain
 * Departure. The transport type string is resolved to a TransportType on each read, and name-based
 * checks refine train kinds. toDeparture combines these with the caller's stop id and name, pairs
 * real and expected times and tracks, and turns the color string into an ARGB int.
 */
package dk.lanvenor.app.core.data.network.dtos

import android.graphics.Color
import androidx.compose.ui.graphics.toArgb
import dk.lanvenor.app.core.designsystem.theme.ugliest
import dk.lanvenor.app.core.domain.model.departureboard.Departure
import dk.lanvenor.app.core.domain.model.departureboard.DepartureTime
import dk.lanvenor.app.core.domain.model.departureboard.DepartureTrack
import dk.lanvenor.app.core.domain.model.transportation.LineAndDirection
import dk.lanvenor.app.core.domain.model.transportation.LineColors
import dk.lanvenor.app.core.domain.model.transportation.TransportType
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import timber.log.Timber
import java.util.Date

/**
 * expectedTime and realDepartureTime are Contextual, so decoding needs a Date serializer
 * registered in the serializers module; a missing color field decodes as "none".
 */
@Serializable
data class DepartureResponse(
    val lineReference: String,
    val lineId: String,
    val cancelled: Boolean,
    val direction: String,
    val endStopReference: String,
    @Contextual val expectedTime: Date,
    val expectedTrack: String?,
    val name: String,
    val numberOfMessages: Int,
    @Contextual val realDepartureTime: Date,
    val realTrack: String?,
    val reference: String,
    val startStopReference: String,
    @SerialName("transportType") val transportTypeStr: String,
    val color: String = "none",
){
    /**
     * Compares transportTypeStr to each entry's str with exact, case-sensitive equality; any
     * unmatched value becomes Unknown instead of failing the decode.
     */
    val transportType: TransportType
        get() = TransportType.entries.firstOrNull { it.str == transportTypeStr}
            ?: TransportType.Unknown

    /**
     * This and the next three checks lowercase name and test for a substring, and each holds only
     * for its one transport type.
     */
    private val isLocalTrain
        get() = transportType == TransportType.TOG
                && name.lowercase().contains("lokalbane")

    private val isNightTrain
        get() = transportType == TransportType.TOG
                && name.lowercase().contains("nattog")

    private val isSwedishTrain: Boolean
        get() = transportType == TransportType.TOG
                && name.lowercase().contains("sj")

    private val isICLPlus: Boolean
        get() = transportType == TransportType.TrainInterCityLyn
                && name.lowercase().contains("icl+")


    fun toDeparture(
        stopId: String,
        stopName: String,
        lines: List<LineAndDirection>
    ): Departure {
        val transportType = this.transportType
        // Buses and metro show lineId, and other types show name. Local trains are the exception:
        // a TOG named "Lokalbane 910" shows its lineId.
        val line: String = when (transportType) {
            TransportType.BusRegular,
            TransportType.BusExtra,
            TransportType.BusNight,
            TransportType.BusTrain,
            TransportType.Metro -> lineId
            else -> if (isLocalTrain) lineId else name
        }

        val time = DepartureTime(
            real = realDepartureTime,
            expected = expectedTime,
        )
        // A track exists only when realTrack is non-null, and a missing expectedTrack falls back
        // to it. If only expectedTrack is present, track is null.
        val track = realTrack?.let {
            DepartureTrack(
                real = realTrack,
                expected = expectedTrack ?: realTrack,
            )
        }

        return Departure(
            name = line,
            time = time,
            track = track,
            startStopReference = startStopReference,
            endStopReference = endStopReference,
            direction = direction,
            transportType = this.transportType,
            cancelled = cancelled,
            numberOfMessages = numberOfMessages,
            reference = reference,
            stopId = stopId,
            stopName = stopName,
            color = try{
                // parseColor throws on anything it can't read, including the default "none", so
                // responses without a color always take the ugliest fallback instead of failing
                // the whole mapping.
                Color.parseColor(color)
            } catch (ex: Throwable) {
                // The data class toString puts every field in the log line.
                Timber.e("Failed to parse departure color: $this")
                LineColors(ugliest).background.toArgb()
            },
        )
    }
}
