package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.Serializable

/**
 * Value type for a latitude, longitude location
 */
@Serializable
class LatLong(val latitude: Double, val longitude: Double) : java.io.Serializable{
     companion object {
        /**
         * Shared instance; compare by reference, as this class defines no value equality.
         */
        val Zero = LatLong(0.0, 0.0)
    }
}
