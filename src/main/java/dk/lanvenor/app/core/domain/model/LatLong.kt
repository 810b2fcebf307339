/*
 * Holds a latitude/longitude pair in degrees that both kotlinx and Java serialization can carry,
 * and measures the haversine great-circle distance in kilometres between two such points.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.Serializable
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Value type for a latitude, longitude location
 */
@Serializable
class LatLong(val latitude: Double, val longitude: Double) : java.io.Serializable{
     companion object {
        val Zero = LatLong(0.0, 0.0)
    }
}

/**
 * Great-circle distance in kilometres (haversine, mean earth radius).
 */
fun LatLong.distanceTo(other: LatLong): Double {
    val dLat = Math.toRadians(other.latitude - latitude)
    val dLon = Math.toRadians(other.longitude - longitude)
    val a = sin(dLat / 2).pow(2) +
            cos(Math.toRadians(latitude)) * cos(Math.toRadians(other.latitude)) * sin(dLon / 2).pow(2)
    // The central angle is multiplied by 6371 km; points one degree of latitude apart give about
    // 0.01745 rad, roughly 111.2 km.
    return 2 * 6371.0 * atan2(sqrt(a), sqrt(1 - a))
}
