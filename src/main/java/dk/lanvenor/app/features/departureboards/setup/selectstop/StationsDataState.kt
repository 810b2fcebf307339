/*
 * Defines the four exclusive display states of the station search; only Loaded carries the found
 * stations.
 */
package dk.lanvenor.app.features.departureboards.setup.selectstop

import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardStation

sealed interface StationsDataState {
    object Default : StationsDataState
    object Loading : StationsDataState
    data class Loaded(val items: List<DepartureBoardStation>) : StationsDataState
    object NoResults : StationsDataState
}
