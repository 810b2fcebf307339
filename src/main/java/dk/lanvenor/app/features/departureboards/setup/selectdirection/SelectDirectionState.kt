package dk.lanvenor.app.features.departureboards.setup.selectdirection

import dk.lanvenor.app.core.domain.model.transportation.LineAndDirection

/**
 * The directions of the chosen lines and those picked for the board.
 */
data class SelectDirectionState(
    val directions: List<LineAndDirection> = emptyList(),
    val selected: Set<LineAndDirection> = emptySet(),
    val isEditMode: Boolean = false,
    val isLoading: Boolean = false,
    val showError: Boolean = false,
) {
    val allSelected: Boolean
        get() = selected.containsAll(directions)
}
