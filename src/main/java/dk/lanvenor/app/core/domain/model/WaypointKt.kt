/*
 * Maps a Waypoint's transport type or line name to an Android color int and formats the waypoint's
 * duration text. Each kind has a full color and a matching tint, read from the same resource name
 * with a _10 suffix. Colors are read with ResourcesCompat and no theme, so the caller only needs
 * Resources. Each color function and its tint twin share the same matching rules, so a change to
 * one must be made in the other too.
 */
package dk.lanvenor.app.core.domain.model

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat
import dk.lanvenor.app.R
import dk.lanvenor.app.features.nstack.Translation

/**
 * Matches type exactly and case-sensitively, and any other value falls back to the lTrain color.
 */
fun Waypoint.getTrainLineColor(resources: Resources) = when(type) {
  "REG" -> ResourcesCompat.getColor(resources, R.color.regTrain, null)
  "LYN" -> ResourcesCompat.getColor(resources, R.color.icLynTrain, null)
  "IC" -> ResourcesCompat.getColor(resources, R.color.icTrain, null)
  else -> ResourcesCompat.getColor(resources, R.color.lTrain, null)
}

fun Waypoint.getTrainLineTint(resources: Resources) = when(type) {
  "REG" -> ResourcesCompat.getColor(resources, R.color.regTrain_10, null)
  "LYN" -> ResourcesCompat.getColor(resources, R.color.icLynTrain_10, null)
  "IC" -> ResourcesCompat.getColor(resources, R.color.icTrain_10, null)
  else -> ResourcesCompat.getColor(resources, R.color.lTrain_10, null)
}

/**
 * A null line and any unmatched line both give the default sTrain color. Matching is exact, so a
 * lowercase "e" or "Bx " with a trailing space also falls to the default.
 */
fun Waypoint.getSTrainLineColor(resources: Resources) = if(line != null) when(line) {
  "E" -> ResourcesCompat.getColor(resources, R.color.strainE, null)
  "F" -> ResourcesCompat.getColor(resources, R.color.strainF, null)
  "H" -> ResourcesCompat.getColor(resources, R.color.strainH, null)
  "Bx" -> ResourcesCompat.getColor(resources, R.color.strainBx, null)
  "A" -> ResourcesCompat.getColor(resources, R.color.strainA, null)
  "B" -> ResourcesCompat.getColor(resources, R.color.strainB, null)
  "C" -> ResourcesCompat.getColor(resources, R.color.strainC, null)
  else -> ResourcesCompat.getColor(resources, R.color.sTrain, null)
} else ResourcesCompat.getColor(resources, R.color.sTrain, null)

fun Waypoint.getSTrainLineTint(resources: Resources) = if(line != null) when(line) {
  "E" -> ResourcesCompat.getColor(resources, R.color.strainE_10, null)
  "F" -> ResourcesCompat.getColor(resources, R.color.strainF_10, null)
  "H" -> ResourcesCompat.getColor(resources, R.color.strainH_10, null)
  "Bx" -> ResourcesCompat.getColor(resources, R.color.strainBx_10, null)
  "A" -> ResourcesCompat.getColor(resources, R.color.strainA_10, null)
  "B" -> ResourcesCompat.getColor(resources, R.color.strainB_10, null)
  "C" -> ResourcesCompat.getColor(resources, R.color.strainC_10, null)
  else -> ResourcesCompat.getColor(resources, R.color.sTrain_10, null)
} else ResourcesCompat.getColor(resources, R.color.sTrain_10, null)

/**
 * Checks run in order and the first hit wins: harbour buses first, then the letters a, s, c and e
 * anywhere in the lowered line. For example, "Bus 5C" lowers to "bus 5c", loses its "bus" prefix
 * to become " 5c" and gets busC. A null line becomes empty and gets the default bus color.
 */
fun Waypoint.getBusLineColor(resources: Resources) = run {
  val lineLowerCase = (line ?: "").lowercase()
  when {
    lineLowerCase.contains("havnebus") -> {
      ResourcesCompat.getColor(resources, R.color.busHarbour, null)
    }
    // The leading "bus" is removed before each letter test because its own "s" would otherwise
    // send every line starting with "bus" to busS.
    lineLowerCase.removePrefix("bus").contains("a") -> {
      ResourcesCompat.getColor(resources, R.color.busA, null)
    }
    lineLowerCase.removePrefix("bus").contains("s") -> {
      ResourcesCompat.getColor(resources, R.color.busS, null)
    }
    lineLowerCase.removePrefix("bus").contains("c") -> {
      ResourcesCompat.getColor(resources, R.color.busC, null)
    }
    lineLowerCase.removePrefix("bus").contains("e") -> {
      ResourcesCompat.getColor(resources, R.color.busE, null)
    }
    else -> ResourcesCompat.getColor(resources, R.color.bus, null)
  }
}

fun Waypoint.getBusLineTint(resources: Resources) = run {
  val lineLowerCase = (line ?: "").lowercase()
  when {
    lineLowerCase.contains("havnebus") -> {
      ResourcesCompat.getColor(resources, R.color.busHarbour_10, null)
    }
    lineLowerCase.removePrefix("bus").contains("a") -> {
      ResourcesCompat.getColor(resources, R.color.busA_10, null)
    }
    lineLowerCase.removePrefix("bus").contains("s") -> {
      ResourcesCompat.getColor(resources, R.color.busS_10, null)
    }
    lineLowerCase.removePrefix("bus").contains("c") -> {
      ResourcesCompat.getColor(resources, R.color.busC_10, null)
    }
    lineLowerCase.removePrefix("bus").contains("e") -> {
      ResourcesCompat.getColor(resources, R.color.busE_10, null)
    }
    else -> ResourcesCompat.getColor(resources, R.color.bus_10, null)
  }
}

/**
 * Substring test on the raw line is case-sensitive, so "m1" does not match, and a line holding
 * both "M1" and "M2" gets M1 because of branch order.
 */
fun Waypoint.getMetroLineColor(resources: Resources) = (line ?: "").run {
  when {
    contains("M1") -> ResourcesCompat.getColor(resources, R.color.metroM1, null)
    contains("M2") -> ResourcesCompat.getColor(resources, R.color.metroM2, null)
    contains("M3") -> ResourcesCompat.getColor(resources, R.color.metroM3, null)
    contains("M4") -> ResourcesCompat.getColor(resources, R.color.metroM4, null)
    else -> ResourcesCompat.getColor(resources, R.color.metro, null)
  }
}

fun Waypoint.getMetroLineTint(resources: Resources) = (line ?: "").run {
  when {
    contains("M1") -> ResourcesCompat.getColor(resources, R.color.metroM1_10, null)
    contains("M2") -> ResourcesCompat.getColor(resources, R.color.metroM2_10, null)
    contains("M3") -> ResourcesCompat.getColor(resources, R.color.metroM3_10, null)
    contains("M4") -> ResourcesCompat.getColor(resources, R.color.metroM4_10, null)
    else -> ResourcesCompat.getColor(resources, R.color.metro_10, null)
  }
}


/**
 * Splits duration on ":" and reads three parts as hours, minutes and seconds, or two parts as
 * hours and minutes. Zero or non-numeric parts are left out, and each kept part ends with a space.
 * For example, "01:05:00" gives "1" plus the hours suffix, a space, "5" plus the minutes suffix,
 * and a space.
 */
fun Waypoint.durationString(): String {
  val durSplit = duration.split(":")
  // Any other part count returns this single space, while a valid count with all parts zero
  // returns an empty string.
  var durationString = " "
  if (durSplit.size == 3) {
    var hour = durSplit[0].toIntOrNull()
    var min = durSplit[1].toIntOrNull()
    var sec = durSplit[2].toIntOrNull()
    durationString = ""
    if (hour != null) if (hour > 0) durationString += "${hour}${Translation.routedetails.hoursSuffix} "
    if (min != null) if (min > 0) durationString += "$min${Translation.routedetails.minutesSuffix} "
    if (sec != null) if (sec > 0) durationString += "$sec${Translation.time.second} "
  } else if (durSplit.size == 2) {
    var hour = durSplit[0].toIntOrNull()
    var min = durSplit[1].toIntOrNull()
    durationString = ""
    if (hour != null) if (hour > 0) durationString += "${hour}${Translation.routedetails.hoursSuffix} "
    if (min != null) if (min > 0) durationString += "$min${Translation.routedetails.minutesSuffix} "
  }

  return durationString
}
