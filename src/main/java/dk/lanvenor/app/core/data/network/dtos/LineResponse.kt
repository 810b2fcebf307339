/*
 * Holds one transit line with its direction, as a serializable record, and converts it to and from
 * the domain LineAndDirection. The transport type arrives as raw text and is resolved on read. The
 * colour text is turned into an ARGB int when the domain object is built. Invalid colour text
 * falls back to a placeholder colour.
 */
package dk.lanvenor.app.core.data.network.dtos

import androidx.compose.ui.graphics.toArgb
import dk.lanvenor.app.core.designsystem.theme.ugliest
import dk.lanvenor.app.core.domain.model.transportation.Line
import dk.lanvenor.app.core.domain.model.transportation.LineAndDirection
import dk.lanvenor.app.core.domain.model.transportation.LineColors
import dk.lanvenor.app.core.domain.model.transportation.TransportType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LineResponse(
    val line: String,
    val lineReference: String,
    val directionReference: String,
    @SerialName("transportType")
    private val transportTypeStr: String,
    val color: String = " ",
) {
    /**
     * This reverses toLineAndDirection. The colour is stored as "#AARRGGBB" text and is parsed
     * again by mapColor.
     */
    constructor(lineAndDirection: LineAndDirection): this(
        line = lineAndDirection.line.name,
        lineReference = lineAndDirection.line.reference,
        directionReference = lineAndDirection.direction,
        transportTypeStr = lineAndDirection.transportType.str,
        color = String.format(java.util.Locale.ROOT, "#%08X", lineAndDirection.line.lineColor),
    )

    /**
     * Matching is exact and case-sensitive. Any text not equal to some entry's str yields
     * TransportType.Unknown.
     */
    val transportType: TransportType
        get() = TransportType.entries.firstOrNull { it.str == transportTypeStr } ?: TransportType.Unknown

    // Unparseable colour strings fall back to the placeholder background colour.
    private fun mapColor(): Int {
        return try {
            // If the colour field is missing, it keeps its default of a single space. parseColor
            // rejects that, so such lines also get the fallback colour.
            android.graphics.Color.parseColor(color)
        } catch (e: Throwable) {
            LineColors(ugliest)
                .background
                .toArgb()
        }
    }

    /**
     * The colour is parsed again on every call; the result is not cached.
     */
    fun toLineAndDirection(): LineAndDirection {
        return LineAndDirection(
            Line(
                line,
                lineReference,
                transportType,
                mapColor(),
            ),
            direction = directionReference,
        )
    }
}
