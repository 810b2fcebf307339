/*
 * Holds a serialized journey (info, zone ids, waypoints, reference and add-on options) and derives
 * facts from its waypoints. The derived facts are which kinds of transport the journey uses,
 * whether metro or bus legs fall in a lockout time, and a zone label. addonOptions reads the
 * stored options and uses the lockout checks to replace a metro or bus bicycle choice. The
 * transport checks match either a waypoint's type code or text in its line name.
 */
package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.core.domain.model.AddonOptions.Option
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import dk.lanvenor.app.core.utilities.isInMetroLockout as isDateInMetroLockout
import dk.lanvenor.app.core.utilities.isInBusLockout as isDateInBusLockout
import dk.lanvenor.app.features.nstack.Translation
import timber.log.Timber

@Serializable
data class JourneyResult(
    @SerialName("Info")
    var journeyInfo: JourneyInfo,

    @SerialName("ZoneIds")
    var zoneIds: List<Int>,

    @SerialName("Waypoints")
    var waypoints: List<Waypoint>,

    @SerialName("Reference")
    var reference: String,

    @SerialName("Options")
    var options: AddonOptions = AddonOptions(
        Option.None,
        Option.None
    )
) : java.io.Serializable {
    /**
     * Computed on every read, so the lockout scans rerun each time. dsb1regional passes through
     * unchanged and only the bicycle option is remapped. For example, bicycle Metro with an "M"
     * waypoint departing inside the lockout gives MetroNone. Any option not listed is kept as
     * stored.
     */
    val addonOptions: AddonOptions
        get() = AddonOptions(
            options.dsb1regional,
            when(options.bicycle) {
                Option.Metro -> if(isInMetroLockout) Option.MetroNone else Option.Metro
                Option.MetroAndDSB -> if(isInMetroLockout) Option.MetroNone else Option.MetroAndDSB
                Option.Bus -> if(isInBusLockout) Option.BusNone else Option.Bus
                Option.BusAndDsb -> if(isInBusLockout) Option.BusNone else Option.BusAndDsb
                else -> { options.bicycle }
            }
        )
}

/**
 * True only with at least one S-train, harbour bus or local train waypoint and no metro, REG, IC
 * or LYN waypoint. For example, an "S" plus a "REG" waypoint gives false.
 */
private val JourneyResult.isBicyclesFree: Boolean
    get() = (includesSTrain() || includesHarbourBus() || includesLocalTrain()) &&
            !includesMetro() &&
            !includesRegional() && !includesIC()

private val JourneyResult.isBicyclesAllowed: Boolean
    get() = !this.includesMetro() || this.isInMetroLockout


val JourneyResult.isInMetroLockout: Boolean
    get() {
        // Only "M" waypoints are checked, and the scan returns on the first whose departure or
        // arrival is in lockout. A null time counts as not locked, so a waypoint with neither time
        // never triggers.
        this.waypoints.filter { it.type == "M" }.forEach {
            val lockDeparture =
                it.departure?.let { time -> time.isDateInMetroLockout() } ?: false
            val lockArrival = it.arrival?.let { time -> time.isDateInMetroLockout() } ?: false
            Timber.v("METRO time warning: ${lockDeparture || lockArrival}")
            if (lockDeparture || lockArrival) {
                return true
            }
        }
        return false
    }

val JourneyResult.isInBusLockout: Boolean
    get() {
        // Same scan as the metro check, over the three bus type codes BUS, EXB and NB.
        this.waypoints.filter { it.type == "BUS" || it.type == "EXB" || it.type == "NB" }
            .forEach {
                val lockDeparture =
                    it.departure?.let { time -> time.isDateInBusLockout() } ?: false
                val lockArrival =
                    it.arrival?.let { time -> time.isDateInBusLockout() } ?: false
                Timber.v("BUS time warning: ${lockDeparture || lockArrival}")
                if (lockDeparture || lockArrival) {
                    return true
                }
            }
        return false
    }

private fun JourneyResult.includesMetro(): Boolean = waypoints.any { it.type == "M" }

// S tog
private fun JourneyResult.includesSTrain(): Boolean = waypoints.any { it.type == "S" }

// Bus
private fun JourneyResult.includesBus(): Boolean =
    waypoints.any { it.type == "BUS" || it.type == "EXB" || it.type == "NB" }

// Havnebus
private fun JourneyResult.includesHarbourBus(): Boolean {
    return waypoints.any {
        // Case-insensitive match on the line name; a null line counts as no match.
        it.line?.contains("havnebus", true) == true
    }
}

// Lokal togbanerne nord
private fun JourneyResult.includesNorthernLocalTrain(): Boolean {
    // 910, 920R, 920E, 930R, 940R, 950R, 960R
    return waypoints.any {
        // "Lokalbane" is matched case-sensitively, and each code is a substring test on the same
        // line text.
        it.line?.contains("Lokalbane") == true &&
                (it.line?.contains("910") == true ||
                        it.line?.contains("920R") == true ||
                        it.line?.contains("920E") == true ||
                        it.line?.contains("930R") == true ||
                        it.line?.contains("940R") == true ||
                        it.line?.contains("950R") == true ||
                        it.line?.contains("960R") == true)
    }
}

// Lokal togbanerne sud
private fun JourneyResult.includesSouthernLocalTrain(): Boolean {
    // Rød = 710R
    return waypoints.any {
        it.line?.contains("Lokalbane") == true &&
                (it.line?.contains("710R") == true)
    }
}

// Lokalbaner
private fun JourneyResult.includesLocalTrain(): Boolean {
    return waypoints.any {
        // Case-insensitive, so this also accepts every line the northern and southern helpers
        // match.
        it.line?.contains("lokalbane", true) == true
    }
}

// Regional
fun JourneyResult.includesRegional(): Boolean {
    return waypoints.any { it.type == "REG" }
}

// IC line
fun JourneyResult.includesIC(): Boolean {
    // LYN waypoints count as IC here.
    return waypoints.any { it.type == "IC" || it.type == "LYN" }
}


fun JourneyResult.getZoneLabel(): String {
    // Relation journeys label the first and last zone ids, for example "Zone A → Zone B". first()
    // and last() throw on an empty zoneIds. Otherwise the zone count is shown, singular only when
    // it is exactly 1, so 0 uses the plural.
    return if (journeyInfo.isRelation) {
        "${Translation.ticketdescription.zone.capitalize()} ${zoneIds.first()
            .toZoneString()} → ${Translation.ticketdescription.zone.capitalize()} ${zoneIds.last()
            .toZoneString()}"
    } else {
        "${journeyInfo.noZones} ${if (journeyInfo.noZones == 1) Translation.ticketdescription.zone else Translation.ticketdescription.zones}"
    }
}
