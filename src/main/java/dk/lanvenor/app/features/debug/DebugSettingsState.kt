/*
 * Holds the debug screen's departure data; both fields default to null, so the default state is
 * empty.
 */
package dk.lanvenor.app.features.debug

import dk.lanvenor.app.core.domain.model.departureboard.Departure
import dk.lanvenor.app.core.domain.model.departureboard.DepartureDetails

data class DebugSettingsState(
    val details: DepartureDetails? = null,
    val departure: Departure? = null,
)
