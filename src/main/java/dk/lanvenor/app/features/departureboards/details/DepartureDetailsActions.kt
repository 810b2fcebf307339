package dk.lanvenor.app.features.departureboards.details

import dk.lanvenor.app.core.domain.model.departureboard.Link

/**
 * Callbacks of the departure details screen; each defaults to a no-op.
 */
data class DepartureDetailsActions(
    val onBackButtonPressed: () -> Unit = {},
    val onLinkClick: (Link) -> Unit = {},
)
