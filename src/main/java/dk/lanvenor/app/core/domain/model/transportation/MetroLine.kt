/*
 * Lists the metro lines with their display strings and colors, and uses Unknown as the fallback.
 * The colors property gives each entry its theme background color and leaves the content color at
 * its white default. The from function maps a Line to an entry by its name.
 */
package dk.lanvenor.app.core.domain.model.transportation

import dk.lanvenor.app.core.designsystem.theme.metroDefault
import dk.lanvenor.app.core.designsystem.theme.metroM1
import dk.lanvenor.app.core.designsystem.theme.metroM2
import dk.lanvenor.app.core.designsystem.theme.metroM3
import dk.lanvenor.app.core.designsystem.theme.metroM4

enum class MetroLine(val value: String) {
    M1("M1"),
    M2("M2"),
    M3("M3"),
    M4("M4"),
    Unknown("Unknown"),
    ;

    /**
     * Creates a new LineColors on each read.
     */
    val colors: LineColors
        get() = when (this) {
            M1 -> LineColors(metroM1)
            M2 -> LineColors(metroM2)
            M3 -> LineColors(metroM3)
            M4 -> LineColors(metroM4)
            Unknown -> LineColors(metroDefault)
        }

    companion object {
        // Matches on the last word of the line name, e.g. "Metro M2" -> M2
        fun from(line: Line): MetroLine = line.name.split(" ").last().uppercase().let { name ->
            MetroLine.entries.firstOrNull {
                // Compares against the uppercased last word, so "metro m3" matches M3. A name
                // ending in a space gives an empty last word and falls to Unknown.
                it.value == name
            } ?: Unknown
        }
    }
}
