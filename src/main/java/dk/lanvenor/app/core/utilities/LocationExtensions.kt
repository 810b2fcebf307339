package dk.lanvenor.app.core.utilities

import android.location.Location
import org.joda.time.DateTime
import org.joda.time.Seconds

fun Location.print(): String {
    var stringBuilder = StringBuilder("Location: $latitude, $longitude")
    stringBuilder = stringBuilder.append("\n - Provider: $provider")
    // Age in whole seconds from the fix time to now. It is negative if the fix time is ahead of
    // the device clock.
    val seconds = Seconds.secondsBetween(DateTime(time), DateTime.now()).seconds
    stringBuilder = stringBuilder.append("\n - Age: $seconds seconds ")
    return stringBuilder.toString()
}
