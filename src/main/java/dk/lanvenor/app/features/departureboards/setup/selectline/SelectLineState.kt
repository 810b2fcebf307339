/*
 * Immutable state for picking lines at a station: loaded lines, the chosen subset, and status
 * flags.
 */
package dk.lanvenor.app.features.departureboards.setup.selectline

import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardLine
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardStation

data class SelectLineState(
    val selectedStation: DepartureBoardStation? = null,
    val lines: List<DepartureBoardLine> = emptyList(),
    val selected: Set<DepartureBoardLine> = setOf(),
    val showError: Boolean = false,
    val showLoading: Boolean = false,
    val linesConfirmed: Boolean = false,
    val isEditMode: Boolean = false
) {
    /**
     * Also true when lines is empty, since containsAll of an empty list holds.
     */
    val allLinesSelected: Boolean
        get() = selected.containsAll(lines)
}
