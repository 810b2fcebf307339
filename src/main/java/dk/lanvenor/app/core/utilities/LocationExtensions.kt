/*
 * Location helpers: a text dump of a fix with its age, and a lookup of the newest last-known fix
 * across all enabled providers.
 */
package dk.lanvenor.app.core.utilities

import android.location.Location
import org.joda.time.DateTime
import org.joda.time.Seconds

fun Location.print(): String {
    var stringBuilder = StringBuilder("Location: $latitude, $longitude")
    stringBuilder = stringBuilder.append("\n - Provider: $provider")
    // The age counts whole seconds from the fix time to now, so a fix taken 90.5 s ago prints 90.
    val seconds = Seconds.secondsBetween(DateTime(time), DateTime.now()).seconds
    stringBuilder = stringBuilder.append("\n - Age: $seconds seconds ")
    return stringBuilder.toString()
}

/**
 * The newest fix the location service holds (GPS, network or fused), or null without a location
 * permission or fix.
 */
fun android.content.Context.lastKnownLocation(): Location? {
    // Either fine or coarse permission is enough to try the lookup.
    val granted = listOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        .any { androidx.core.content.ContextCompat.checkSelfPermission(this, it) == android.content.pm.PackageManager.PERMISSION_GRANTED }
    if (!granted) return null
    val manager = getSystemService(android.location.LocationManager::class.java) ?: return null
    return try {
        manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
    } catch (e: SecurityException) {
        null
    }
}
