/*
 * Pairs a Line with a direction string, and can be serialized both with kotlinx.serialization and
 * as java.io.Serializable. The secondary constructor builds the Line from its parts. The companion
 * object builds fixed lists with one entry per enum constant. Each entry takes the constant's
 * background color as an ARGB Int and uses a fixed "Direction" text.
 */
package dk.lanvenor.app.core.domain.model.transportation

import androidx.compose.ui.graphics.toArgb
import kotlinx.serialization.Serializable

@Serializable
data class LineAndDirection(
    val line: Line,
    val direction: String,
) : java.io.Serializable {
    /**
     * Builds the Line with its arguments in the order line, lineRef, transportType, lineColor, and
     * keeps direction outside it.
     */
    constructor(
        line: String,
        lineRef: String,
        direction: String,
        transportType: TransportType,
        lineColor: Int,
    ) : this(Line(line, lineRef, transportType, lineColor), direction)

    /**
     * Read through the wrapped line on each access, so it always equals line.transportType.
     */
    val transportType: TransportType
        get() = line.transportType

    companion object {
        /**
         * Covers every constant, Unknown included. The line name and lineRef are both the enum
         * value, e.g. "Bx" for Bx.
         */
        val STrainLines: List<LineAndDirection> = STrainLine.entries.map {
            LineAndDirection(
                line = it.value,
                lineRef = it.value,
                direction = "Direction",
                transportType = TransportType.STrain,
                lineColor = it.colors.background.toArgb()
            )
        }

        val BusLines: List<LineAndDirection> = BusLine.entries.map {
            LineAndDirection(
                line = it.value,
                lineRef = it.value,
                direction = "Direction",
                transportType = TransportType.BusRegular,
                lineColor = it.colors.background.toArgb()
            )
        }

        /**
         * Same shape for the metro lines, e.g. M1 gives line and lineRef "M1" with metroM1 as its
         * color.
         */
        val MetroLines: List<LineAndDirection> = MetroLine.entries.map {
            LineAndDirection(
                line = it.value,
                lineRef = it.value,
                direction = "Direction",
                transportType = TransportType.Metro,
                lineColor = it.colors.background.toArgb()
            )
        }


        val TrainLines: List<LineAndDirection> = MetroLine.entries.map {
            LineAndDirection(
                line = it.value,
                lineRef = it.value,
                direction = "Direction",
                transportType = TransportType.Metro,
                lineColor = it.colors.background.toArgb()
            )
        }
    }
}
