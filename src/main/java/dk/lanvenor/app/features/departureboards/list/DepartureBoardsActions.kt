package dk.lanvenor.app.features.departureboards.list

import dk.lanvenor.app.core.domain.model.departureboard.Departure
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoard

/**
 * What the departure boards list can ask for. Every callback defaults to a no-op.
 */
data class DepartureBoardsActions(
    val onDepartureClick: (Departure) -> Unit = {},
    val onCreateBoardClick: () -> Unit = {},
    val onEditBoardClick: (DepartureBoard) -> Unit = {},
    val onSwapBoards: (String, String) -> Unit = { _, _ -> },
    val onConfirmNewOrder: () -> Unit = {},
    val onOpenWidgetTeaser: () -> Unit = {},
    val onResetChangedFlags: () -> Unit = {},
)
