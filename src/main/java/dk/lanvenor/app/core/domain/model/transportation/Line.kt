/*
 * Describes one transport line and derives display text, a grouping key and colours from its name,
 * reference and type. Private flags check the lowercased reference for substrings and steer the
 * when-branches in transportLabel, transportName and distinctKey, where the first matching branch
 * wins. Only the four constructor values are stored, and every getter recomputes its result on
 * each read.
 */
package dk.lanvenor.app.core.domain.model.transportation

import androidx.compose.ui.graphics.Color
import dk.lanvenor.app.features.nstack.Translation
import kotlinx.serialization.Serializable

@Serializable
data class Line(
    val name: String,
    val reference: String,
    val transportType: TransportType,
    val lineColor: Int
) : java.io.Serializable {

    // Falls back to the reference with its digits stripped when no name is set
    val label: String
        get() = name.ifBlank {
            // For example, a blank name with reference "Bus 5A" gives "Bus A"; trim only removes
            // outer spaces, so gaps left by removed digits stay.
            reference.filterNot { it.isDigit() }.trim()
        }

    /**
     * The local and night train checks come before transportType.hasLines, so a matching TOG
     * reference gives the fixed short text even when a name is set.
     */
    val transportLabel: String
        get() = when {
            isLocalTrain -> "L"
            isNightTrain -> "Nat"
            transportType.hasLines -> name
            name.isNotBlank() -> name
            else -> transportType.label
        }

    val transportName: String
        get() = buildString {
            when {
                isLocalTrain -> append(Translation.createDepartureBoards.vehicleTypeLocalTrain)
                isNightTrain -> append(Translation.createDepartureBoards.vehicleTypeNightTrain)
                isEuroCityTrain -> append(Translation.createDepartureBoards.vehicleTypeEuroCityTrain)
                transportType == TransportType.Metro -> append(reference)
                isHavneBus -> append("${Translation.createDepartureBoards.vehicleTypeHavnebus} $label")
                else -> {
                    append(transportType.transportName)
                    if (transportType.isMetro || transportType.isBus) {
                        append(" ")
                        append(label)
                    }
                }
            }
        }

    private val isLocalTrain: Boolean
        get() = transportType == TransportType.TOG && reference.lowercase().contains("lokalbane")

    private val isNightTrain: Boolean
        get() = transportType == TransportType.TOG && reference.lowercase().contains("nattog")

    private val isEuroCityTrain: Boolean
        get() = transportType == TransportType.TOG && reference.lowercase().contains("ec")

    private val isSwedishTrain: Boolean
        get() = transportType == TransportType.TOG && reference.lowercase().contains("sj")

    private val isICLPlus: Boolean
        get() =
            transportType == TransportType.TrainInterCityLyn && reference.lowercase()
                .contains("icl+")

    private val isHavneBus: Boolean
        get() = transportType.isBus && reference.lowercase().contains("havnebus")

    /**
     * Train lines collapse to their type's str, so all lines of one train type share a key. A TOG
     * reference containing "sj" maps to the regional key before the "ec" check runs, and every
     * other type keys by its own reference.
     */
    val distinctKey: String
        get() = when {
            isSwedishTrain -> TransportType.TrainRegional.str
            isEuroCityTrain -> TransportType.TrainEC.str
            transportType == TransportType.TrainInterCity -> transportType.str
            transportType == TransportType.TrainInterCityLyn -> transportType.str
            transportType == TransportType.TrainRegional -> transportType.str
            transportType == TransportType.TOG -> transportType.str
            else -> reference
        }

    val colors: LineColors
        get() = LineColors(Color(lineColor))
}
