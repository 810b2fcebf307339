/*
 * Models a station whose serialized form carries an optional raw position and a provider. Computed
 * properties turn that position into degrees and map the provider to a stop type. The class is
 * both kotlinx-serializable and java.io.Serializable.
 */
package dk.lanvenor.app.core.domain.model.transportation

import dk.lanvenor.app.core.domain.model.LatLong
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Station(
    val id: String,
    val name: String,
    @SerialName("location")
    private val position: LocationDTO? = null,
    val provider: StationProvider
): java.io.Serializable {

    /**
     * Coordinates are in millionths of a degree, e.g. lat 55543942 / 1e6 = 55.543942. A missing
     * position yields LatLong.Zero rather than null.
     */
    val location: LatLong
        get(){
            return if (position != null) {
                LatLong(
                    latitude = position.lat / 1e6,
                    longitude = position.lon / 1e6
                )
            } else LatLong.Zero
        }

    val type : StopType
        get(){
            // This when is used as a value over the enum, so it must name every provider; adding a
            // provider needs a new branch here. Dsb maps to Train, never STrain.
            return when(provider){
                StationProvider.Metro -> StopType.Metro
                StationProvider.Dsb -> StopType.Train
                StationProvider.Unknown -> StopType.Unknown
                StationProvider.Movia -> StopType.Bus
                StationProvider.Lokalbanen -> StopType.Localtrain
            }
        }

    companion object {
        val mock = Station("id", "Havdrup St.", LocationDTO(55543942, 12116677), StationProvider.Unknown)
    }

}
