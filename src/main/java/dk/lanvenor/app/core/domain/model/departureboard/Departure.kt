/*
 * Departure models one departure-board entry that can be serialized both with
 * kotlinx.serialization and through java.io.Serializable. currentInfoText joins the message count
 * with translated words, so two messages give the count 2, the plural word and the suffix,
 * separated by spaces. The companion samples are built by chained copy calls, so each one keeps
 * every field of the sample before it.
 */
package dk.lanvenor.app.core.domain.model.departureboard

import androidx.compose.ui.graphics.toArgb
import dk.lanvenor.app.core.designsystem.theme.ugliest
import dk.lanvenor.app.core.domain.model.transportation.LineColors
import dk.lanvenor.app.core.domain.model.transportation.TransportType
import dk.lanvenor.app.features.nstack.Translation
import kotlinx.serialization.Serializable

@Serializable
data class Departure(
    val name: String,
    val time: DepartureTime,
    val track: DepartureTrack?,
    val startStopReference: String,
    val endStopReference: String,
    val direction: String,
    val transportType: TransportType,
    val cancelled: Boolean,
    val numberOfMessages: Int,
    val reference: String,
    val stopId: String,
    val stopName: String,
    val color: Int,
) : java.io.Serializable {
    /** "1 bemærkning til denne afgang", "3 bemærkninger til denne afgang"; blank without messages. */
    val currentInfoText: String
        get() = if (numberOfMessages <= 0) "" else listOf(
            numberOfMessages,
            if (numberOfMessages == 1) Translation.departureboard.departureInfoSingular else Translation.departureboard.departureInfoPlural,
            Translation.departureboard.departureInfoCountSuffix,
        ).joinToString(" ")

    companion object {
        // The line colour is turned into an ARGB Int because the color field stores an Int, not a
        // Compose colour; one message selects the singular wording.
        val OnTime =
            Departure(
                name = "Metro M1",
                time = DepartureTime.Now,
                track = DepartureTrack("M1"),
                startStopReference = "Valnose",
                endStopReference = "Koge St.",
                direction = "Direction",
                transportType = TransportType.Metro,
                cancelled = false,
                numberOfMessages = 1,
                reference = "",
                stopId = "",
                stopName = "Stop Name",
                color =
                    LineColors(
                        background = ugliest,
                    ).background
                        .toArgb(),
            )
        // Two messages switch currentInfoText to the plural word.
        val Delayed = OnTime.copy(time = DepartureTime.Delayed, numberOfMessages = 2)
        // Built from Delayed, so it is still delayed with two messages.
        val NewTrack = Delayed.copy(track = DepartureTrack("M1", "M2"))
        // Inherits the delayed time and two-value track; zero messages makes currentInfoText
        // empty.
        val Cancelled = NewTrack.copy(cancelled = true, numberOfMessages = 0)
    }
}
