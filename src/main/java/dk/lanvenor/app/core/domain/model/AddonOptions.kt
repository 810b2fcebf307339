/*
 * Holds two add-on settings, each a nullable option defaulting to None, serializable both through
 * kotlinx.serialization and Java serialization.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddonOptions(
    var dsb1regional: Option? = Option.None,
    var bicycle: Option? = Option.None,
): java.io.Serializable {
    @Serializable
    enum class Option {
        @SerialName("none") None,
        @SerialName("available") Available,
        @SerialName("free") Free,
        @SerialName("dsb") Dsb,
        @SerialName("metro_dsb") MetroAndDSB,
        @SerialName("bus_dsb") BusAndDsb,
        @SerialName("metro") Metro,
        /**
         * Lacking SerialName, this entry and BusNone are written and read under their Kotlin names
         * instead of lowercase keys.
         */
        MetroNone,
        @SerialName("bus") Bus,
        BusNone
    }
}
