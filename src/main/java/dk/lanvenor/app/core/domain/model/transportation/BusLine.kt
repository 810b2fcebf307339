/*
 * Sorts lines into lettered bus line types and gives each type its theme colors.
 */
package dk.lanvenor.app.core.domain.model.transportation

import dk.lanvenor.app.core.designsystem.theme.moviaA
import dk.lanvenor.app.core.designsystem.theme.moviaC
import dk.lanvenor.app.core.designsystem.theme.moviaDefault
import dk.lanvenor.app.core.designsystem.theme.moviaE
import dk.lanvenor.app.core.designsystem.theme.moviaS

enum class BusLine(val value: String) {
    S(value = "S"),
    A(value = "A"),
    C(value = "C"),
    E(value = "E"),
    Unknown(value = "Unknown");

    val colors: LineColors
        get() = when (this) {
            A -> LineColors(moviaA)

            C -> LineColors(moviaC)

            E -> LineColors(moviaE)

            S -> LineColors(moviaS)

            Unknown -> LineColors(moviaDefault)
        }

    companion object {
        fun from(line: Line): BusLine {
            // Takes the last space-separated word of line.name and its last character, uppercased,
            // so "Bus 5a" gives "A" and matches A. An empty name or a trailing space yields null
            // and falls to Unknown, whose multi-letter value never matches.
            return values().firstOrNull { busLine ->
                busLine.value == line.name.split(" ").lastOrNull()?.lastOrNull()?.toString()?.uppercase()
            } ?: Unknown
        }
    }
}
