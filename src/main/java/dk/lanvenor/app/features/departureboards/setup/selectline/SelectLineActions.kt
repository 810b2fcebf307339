package dk.lanvenor.app.features.departureboards.setup.selectline

import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardLine

/**
 * Every callback defaults to a no-op.
 */
data class SelectLineActions(
    val selectLine: (DepartureBoardLine) -> Unit = {},
    val selectLineAll: () -> Unit = {},
    val selectDirection: () -> Unit = {},
    val navBack: () -> Unit = {},
    val changeStation: () -> Unit = {},
    val deleteBoard: () -> Unit = {},
)
