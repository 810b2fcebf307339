package dk.lanvenor.app.core.data.repositories

import android.content.Context
import android.util.Xml
import com.google.android.gms.maps.model.LatLng
import dk.lanvenor.app.core.domain.model.Zone
import dk.lanvenor.app.core.domain.model.zoneId
import dk.lanvenor.app.core.domain.model.getZoneNo
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.GeometryFactory
import org.xmlpull.v1.XmlPullParser
import timber.log.Timber

/**
 * The fare zones, read from a KML asset: one Placemark per zone, its name the zone number, its
 * description the zone name and its Polygon's outer ring the border (lon,lat,alt). Zone ids are
 * 1000 + zone number. Zones whose borders share a segment are neighbours.
 */
class ZoneMap(context: Context, private val kmlAssetName: String) {

    private val appContext = context.applicationContext

    private class Parsed(val zones: Map<Int, Zone>, val neighbours: Map<Int, Set<Int>>)

    private val parsed: Parsed by lazy { load() }

    /** Every zone of the map, in the order of the file. */
    val zones: Collection<Zone>
        get() = parsed.zones.values

    fun getZoneById(id: Int): Zone? = parsed.zones[id]

    /** The known zones among ids, in the order given; unknown ids are skipped. */
    fun getZonesById(ids: List<Int>): List<Zone> = ids.mapNotNull { parsed.zones[it] }

    /** The zone whose border encloses [point], if any. */
    fun getZoneAt(point: LatLng): Zone? = parsed.zones.values.firstOrNull { zone ->
        val ring = zone.coordinates.orEmpty().map { Coordinate(it.longitude, it.latitude) }
        val geometry = GeometryFactory()
        ring.size > 2 && geometry.createPolygon((ring + ring.first()).toTypedArray())
            .contains(geometry.createPoint(Coordinate(point.longitude, point.latitude)))
    }

    /** Ids of the zones whose numbers lie from startZoneId to endZoneId (zone numbers, not ids). */
    fun getIntervalZoneIds(startZoneId: Int, endZoneId: Int): List<Int> =
        parsed.zones.values.filter { it.getZoneNo() in startZoneId..endZoneId }.map { it.zoneId }.sorted()

    /**
     * For a selection of zone ids, fills removable with the selected zones that can be left out
     * while the rest stays one connected area, and potential with the neighbours of the selection
     * that are not selected. Both are empty for an empty selection.
     */
    fun updateSelection(selection: Set<Int>, removable: MutableSet<Int>, potential: MutableSet<Int>) {
        removable.clear()
        potential.clear()
        if (selection.isEmpty()) return
        selection.forEach { id -> potential += neighboursOf(id) }
        potential -= selection
        selection.filterTo(removable) { id -> isConnected(selection - id) }
    }

    private fun neighboursOf(id: Int): Set<Int> = parsed.neighbours[id] ?: emptySet()

    private fun isConnected(ids: Set<Int>): Boolean {
        if (ids.size <= 1) return true
        val seen = mutableSetOf(ids.first())
        val queue = ArrayDeque(seen)
        while (queue.isNotEmpty()) {
            neighboursOf(queue.removeFirst()).filter { it in ids && seen.add(it) }.forEach { queue.addLast(it) }
        }
        return seen.size == ids.size
    }

    private fun load(): Parsed {
        val zones = LinkedHashMap<Int, Zone>()
        val edges = HashMap<Int, Set<String>>()
        try {
            appContext.assets.open(kmlAssetName).use { input ->
                val parser = Xml.newPullParser()
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
                parser.setInput(input, "UTF-8")
                var name = ""
                var description = ""
                var rings = mutableListOf<List<LatLng>>()
                var inPlacemark = false
                var inOuter = false
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    when (parser.eventType) {
                        XmlPullParser.START_TAG -> when (parser.name) {
                            "Placemark" -> {
                                inPlacemark = true
                                name = ""
                                description = ""
                                rings = mutableListOf()
                            }
                            "name" -> if (inPlacemark) name = parser.nextText().trim()
                            "description" -> if (inPlacemark) description = parser.nextText().trim()
                            "outerBoundaryIs" -> inOuter = true
                            "coordinates" -> if (inPlacemark && inOuter) rings += parseCoordinates(parser.nextText())
                        }
                        XmlPullParser.END_TAG -> when (parser.name) {
                            "outerBoundaryIs" -> inOuter = false
                            "Placemark" -> {
                                inPlacemark = false
                                val number = name.toIntOrNull()
                                if (number == null || rings.isEmpty()) {
                                    Timber.w("ZoneMap: skipping placemark '$name'")
                                } else {
                                    val zone = makeZone(number, description, rings.first())
                                    zones[zone.zoneId] = zone
                                    edges[zone.zoneId] = rings.flatMap { edgeKeys(it) }.toSet()
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "ZoneMap: could not read $kmlAssetName")
        }
        val neighbours = edges.mapValues { (id, own) ->
            edges.filter { (other, theirs) -> other != id && theirs.any { it in own } }.keys
        }
        Timber.d("ZoneMap: ${zones.size} zones from $kmlAssetName")
        return Parsed(zones, neighbours)
    }

    /** "lon,lat[,alt] lon,lat[,alt] ..." to points; the closing repeat of the first point is dropped. */
    private fun parseCoordinates(text: String): List<LatLng> {
        val points = text.trim().split(Regex("\\s+")).mapNotNull { tuple ->
            val parts = tuple.split(',')
            val lon = parts.getOrNull(0)?.toDoubleOrNull()
            val lat = parts.getOrNull(1)?.toDoubleOrNull()
            if (lon != null && lat != null) LatLng(lat, lon) else null
        }
        return if (points.size > 1 && points.first() == points.last()) points.dropLast(1) else points
    }

    /** The ring's border segments as direction-free keys, so two zones find their common ones. */
    private fun edgeKeys(ring: List<LatLng>): List<String> = ring.indices.map { i ->
        val a = key(ring[i])
        val b = key(ring[(i + 1) % ring.size])
        if (a < b) "$a|$b" else "$b|$a"
    }

    private fun key(p: LatLng) = "%.5f,%.5f".format(java.util.Locale.ROOT, p.latitude, p.longitude)

    private fun makeZone(number: Int, description: String, ring: List<LatLng>) = Zone().apply {
        this.name = description.ifBlank { number.toString() }
        shortName = number.toString()
        coordinates = ArrayList(ring)
        center = centroid(ring)
    }

    /** Area centroid of the ring (plain lon/lat plane; the zones are small). */
    private fun centroid(ring: List<LatLng>): LatLng {
        var area = 0.0
        var cx = 0.0
        var cy = 0.0
        ring.indices.forEach { i ->
            val p = ring[i]
            val q = ring[(i + 1) % ring.size]
            val cross = p.longitude * q.latitude - q.longitude * p.latitude
            area += cross
            cx += (p.longitude + q.longitude) * cross
            cy += (p.latitude + q.latitude) * cross
        }
        if (area == 0.0) return LatLng(ring.map { it.latitude }.average(), ring.map { it.longitude }.average())
        return LatLng(cy / (3 * area), cx / (3 * area))
    }
}
