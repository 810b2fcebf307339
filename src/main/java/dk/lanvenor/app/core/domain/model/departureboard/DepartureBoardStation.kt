/*
 * Wraps a Station with a favorite flag and an optional distance, both unset by default. The
 * secondary constructor builds the Station from raw stop fields, passes null as its third argument
 * and picks the provider from the stop type.
 */
package dk.lanvenor.app.core.domain.model.departureboard

import dk.lanvenor.app.core.domain.model.transportation.Station
import dk.lanvenor.app.core.domain.model.transportation.StationProvider
import dk.lanvenor.app.core.domain.model.transportation.StopType

/**
 * Departure board station with additional info
 */
data class DepartureBoardStation(
    val station: Station,
    val isFavorite: Boolean = false,
    val distance: Double? = null,
) {
    constructor(
        stopId: String,
        stopName: String,
        type: StopType,
    ) : this(
        Station(
            stopId,
            stopName,
            null,
            when (type) {
                StopType.Metro -> StationProvider.Metro
                StopType.Bus -> StationProvider.Movia
                StopType.Train -> StationProvider.Dsb
                StopType.Localtrain -> StationProvider.Lokalbanen
                StopType.Unknown -> StationProvider.Unknown
                // Train and STrain both map to Dsb, so the provider alone cannot tell them apart.
                StopType.STrain -> StationProvider.Dsb
            }
        )
    )
}
