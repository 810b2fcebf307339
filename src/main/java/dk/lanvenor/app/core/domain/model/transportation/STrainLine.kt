/*
 * Lists the S-train lines with their display strings and colors, and uses Unknown as the fallback.
 * The colors property maps each entry to its theme background color. The from function matches a
 * Line by its full name.
 */
package dk.lanvenor.app.core.domain.model.transportation

import dk.lanvenor.app.core.designsystem.theme.dsbA
import dk.lanvenor.app.core.designsystem.theme.dsbB
import dk.lanvenor.app.core.designsystem.theme.dsbBx
import dk.lanvenor.app.core.designsystem.theme.dsbC
import dk.lanvenor.app.core.designsystem.theme.dsbDefault
import dk.lanvenor.app.core.designsystem.theme.dsbE
import dk.lanvenor.app.core.designsystem.theme.dsbF
import dk.lanvenor.app.core.designsystem.theme.dsbH

enum class STrainLine(val value: String) {
    A("A"),
    B("B"),
    Bx("Bx"),
    C("C"),
    E("E"),
    F("F"),
    H("H"),
    Unknown("Unknown");

    /**
     * Every constant, Unknown included, has its own branch, so the when needs no else.
     */
    val colors: LineColors
        get() = when (this) {
            A -> LineColors(dsbA)
            B -> LineColors(dsbB)
            Bx -> LineColors(dsbBx)
            C -> LineColors(dsbC)
            E -> LineColors(dsbE)
            F -> LineColors(dsbF)
            H -> LineColors(dsbH)
            Unknown -> LineColors(dsbDefault)
        }

    companion object {
        fun from(line: Line): STrainLine = line.name.let { name ->
            STrainLine.entries.firstOrNull {
                // Exact, case-sensitive match on the whole name: "Bx" gives Bx, but "BX" or "Line
                // A" give Unknown, unlike MetroLine.from, which uppercases only the last word.
                it.value == name
            } ?: Unknown
        }
    }
}
