/*
 * Holds nine integer prices that kotlinx serialization reads and writes under capitalized keys
 * such as Adult or ChildMetro.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to 0, so a key missing from the input decodes as zero; the class also
 * implements java.io.Serializable.
 */
@Serializable
public data class Pricing(

    @SerialName("Adult")
    var adult: Int = 0,

    @SerialName("AdultBC")
    var adultBC: Int = 0,

    @SerialName("AdultBCRegional")
    var adultBCRegional: Int = 0,

    @SerialName("Child")
    var child: Int = 0,

    @SerialName("ChildBC")
    var childBC: Int = 0,

    @SerialName("ChildBCRegional")
    var childBCRegional: Int = 0,

    @SerialName("Bicycle")
    var bicycle: Int = 0,

    @SerialName("Metro")
    var metro: Int = 0,

    @SerialName("ChildMetro")
    var childMetro: Int = 0
) : java.io.Serializable
