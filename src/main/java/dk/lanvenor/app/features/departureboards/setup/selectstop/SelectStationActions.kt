package dk.lanvenor.app.features.departureboards.setup.selectstop

import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardStation

/**
 * Every callback defaults to a no-op.
 */
data class SelectStationActions(
    val backAction: () -> Unit = {},
    val selectItem: (DepartureBoardStation) -> Unit = {},
    val updateQuery: (String) -> Unit = {},
)
