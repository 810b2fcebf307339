package dk.lanvenor.app.features.departureboards.setup.selectdirection

import dk.lanvenor.app.core.domain.model.transportation.LineAndDirection

/**
 * Every callback defaults to a no-op.
 */
data class SelectDirectionActions(
    val onBackClick: () -> Unit = {},
    val onConfirmButtonClick: () -> Unit = {},
    val onToggleDirectionClick: (LineAndDirection) -> Unit = {},
    val onToggleAllDirectionsClick: () -> Unit = {},
)
