/*
 * Joins zones' short names with "/" and turns a short name into a numeric zone id by adding 1000.
 */
package dk.lanvenor.app.core.domain.model

/**
* Combine the zones' shortnames with "/", skipping null entries.
 */
fun List<Zone?>.toZonesString() = if (isEmpty()) "00" else filterNotNull().let { zones ->
  StringBuilder(zones.firstOrNull()?.shortName ?: "00").apply {
    zones.drop(1).forEach {
      append("/${it.shortName}")
    }
  }.toString()
}

/**
 * Example: shortName "3" reads as "03", parses to 3 and gives 1003, while a null zone or a
 * non-numeric name gives -1.
 */
val Zone?.zoneId: Int get() = try {
  this?.shortName?.toInt()?.plus(1000) ?: -1
} catch (e: Throwable) {
  e.printStackTrace()
  -1
}

val Zone.longName get() = "$name ($shortName)"

fun Zone.getZoneNo(): Int = try {
  (shortName.toInt())
} catch (e: Throwable) {
  e.printStackTrace()
  -1
}

val Zone.centerPos get() = center?.let { LatLong(it.latitude, it.longitude) }
