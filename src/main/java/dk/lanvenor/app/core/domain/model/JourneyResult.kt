package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.core.domain.model.AddonOptions.Option
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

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
     * Recomputed from options on every read. Only the bicycle choice is adjusted, and dsb1regional
     * always passes through unchanged.
     */
    val addonOptions: AddonOptions
        get() = AddonOptions(
            options.dsb1regional,
            when(options.bicycle) {
                // During a metro lockout, both metro variants fall back to MetroNone, including
                // the DSB part.
                Option.Metro -> if(isInMetroLockout(this)) Option.MetroNone else Option.Metro
                Option.MetroAndDSB -> if(isInMetroLockout(this)) Option.MetroNone else Option.MetroAndDSB
                // Bus variants likewise drop to BusNone during a bus lockout.
                Option.Bus -> if(isInBusLockout(this)) Option.BusNone else Option.Bus
                Option.BusAndDsb -> if(isInBusLockout(this)) Option.BusNone else Option.BusAndDsb
                else -> { options.bicycle }
            }
        )
}
