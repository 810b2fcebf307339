package dk.lanvenor.app.features.departureboards.details

import dk.lanvenor.app.core.domain.model.departureboard.Departure
import dk.lanvenor.app.core.domain.model.departureboard.DepartureDetails

/**
 * The departure shows at once; its details (stops and messages) follow when loaded.
 */
data class DepartureDetailsState(
    val departure: Departure? = null,
    val details: DepartureDetails? = null,
    val isLoading: Boolean = false,
    val showError: Boolean = false,
)
