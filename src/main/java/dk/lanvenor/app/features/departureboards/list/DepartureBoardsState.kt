/*
 * Screen state: the boards list, a selected departure that is null when none is chosen, and a
 * widget flag, all defaulting to empty.
 */
package dk.lanvenor.app.features.departureboards.list

import dk.lanvenor.app.core.domain.model.departureboard.Departure
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoard

data class DepartureBoardsState(
    val boards: MutableList<DepartureBoard> = ArrayList(),
    val selectedDeparture: Departure? = null,
    val hasWidgets: Boolean = false,
)
