/*
 * Holds the station search screen's query, loading flag, results and chosen station, and derives
 * from them a single StationsDataState for display.
 */
package dk.lanvenor.app.features.departureboards.setup.selectstop

import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardStation

data class SelectStationState(
    val query: String = "",
    val isLoading: Boolean = false,
    val stations: List<DepartureBoardStation> = emptyList(),
    val selectedStation: DepartureBoardStation? = null,
) {
    val dataState: StationsDataState
        get() = when {
            // Checks run top-down, so loading wins: query "abc" with no stations while loading
            // yields Loading, not NoResults.
            isLoading -> StationsDataState.Loading
            query.isBlank() -> StationsDataState.Default
            query.isNotBlank() && stations.isEmpty() -> StationsDataState.NoResults
            else -> StationsDataState.Loaded(stations)
        }
}
