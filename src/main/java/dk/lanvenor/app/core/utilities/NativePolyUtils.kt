package dk.lanvenor.app.core.utilities

import com.google.android.gms.maps.model.LatLng
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.Polygon
import org.locationtech.jts.operation.union.UnaryUnionOp
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Union of zone polygons for the map, kept behind the handle API of the former native library:
 * create a set, add polygons to it, combine, then delete the set. Runs on the JVM with JTS
 * (x = longitude, y = latitude).
 */
object NativePolyUtils {

    private val geometryFactory = GeometryFactory()
    private val nextHandle = AtomicLong(1)
    private val sets = ConcurrentHashMap<Long, MutableList<Geometry>>()

    /** A new empty polygon set; its handle stays valid until [deletePolygonSet]. */
    fun createPolygonSet(): Long {
        val handle = nextHandle.getAndIncrement()
        sets[handle] = mutableListOf()
        return handle
    }

    /**
     * Adds the polygon outlined by [points] to the set. The ring may be open or closed; fewer than
     * three points add nothing.
     */
    fun createPolygon(set: Long, points: ArrayList<LatLng>) {
        val polygons = sets[set] ?: run {
            Timber.w("createPolygon: unknown polygon set $set")
            return
        }
        val coordinates = points.map { Coordinate(it.longitude, it.latitude) }.toMutableList()
        if (coordinates.isNotEmpty() && !coordinates.first().equals2D(coordinates.last())) {
            coordinates += Coordinate(coordinates.first())
        }
        if (coordinates.size < 4) return
        val polygon: Geometry = geometryFactory.createPolygon(coordinates.toTypedArray())
        // A self-intersecting outline is made valid (buffer(0)) so the union can take it.
        synchronized(polygons) { polygons += if (polygon.isValid) polygon else polygon.buffer(0.0) }
    }

    /**
     * Unites all polygons of the set and returns the outline of every resulting polygon (its outer
     * ring, without the repeated closing point). Null for an unknown set; empty for an empty one.
     */
    fun combinePolygonSetReturnAll(set: Long): List<List<LatLng>>? {
        val polygons = sets[set]?.let { synchronized(it) { it.toList() } } ?: run {
            Timber.w("combinePolygonSetReturnAll: unknown polygon set $set")
            return null
        }
        if (polygons.isEmpty()) return emptyList()
        val union = UnaryUnionOp.union(polygons) ?: return emptyList()
        return (0 until union.numGeometries)
            .map { union.getGeometryN(it) }
            .filterIsInstance<Polygon>()
            .filter { !it.isEmpty }
            .map { polygon ->
                polygon.exteriorRing.coordinates
                    .dropLast(1)
                    .map { LatLng(it.y, it.x) }
            }
    }

    /** Frees the set; its handle is invalid afterwards. */
    fun deletePolygonSet(set: Long) {
        sets.remove(set)
    }
}
