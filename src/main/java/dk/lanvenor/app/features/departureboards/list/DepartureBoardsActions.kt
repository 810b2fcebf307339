package dk.lanvenor.app.features.departureboards.list

import dk.lanvenor.app.core.domain.model.departureboard.Departure
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoard

/**
 * Callbacks of the departure boards list; each defaults to a no-op.
 */
data class DepartureBoardsActions(
    val onDepartureClick: (Departure) -> Unit = {},
    val onCreateBoardClick: () -> Unit = {},
    val onEditBoardClick: (DepartureBoard) -> Unit = {},
    val onSwapBoards: (first: String, second: String) -> Unit = { _, _ -> },
    val onConfirmNewOrder: () -> Unit = {},
    val onOpenWidgetTeaser: () -> Unit = {},
    val onResetChangedFlags: () -> Unit = {},
)
