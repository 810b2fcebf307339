package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Daily prices of a commuter card for one zone count; the list from the server is indexed by
 * zone count. Keys missing from JSON decode as 0, as in Pricing.
 */
@Serializable
data class DailyZonePrice(

    @SerialName("Adult")
    var adult: Int = 0,

    @SerialName("Child")
    var child: Int = 0,

    @SerialName("AdultFlex")
    var adultFlex: Int = 0,

    @SerialName("ChildFlex")
    var childFlex: Int = 0,

    @SerialName("AdultMetro")
    var adultMetro: Int = 0,

    @SerialName("ChildMetro")
    var childMetro: Int = 0,

    @SerialName("MetroFlex")
    var metroFlex: Int = 0,

    @SerialName("ChildMetroFlex")
    var childMetroFlex: Int = 0,

    @SerialName("AdultBCRegional")
    var adultBCRegional: Int = 0,

    @SerialName("ChildBCRegional")
    var childBCRegional: Int = 0,

    @SerialName("AdultBCRegionalFlex")
    var adultBCRegionalFlex: Int = 0,

    @SerialName("ChildBCRegionalFlex")
    var childBCRegionalFlex: Int = 0
) : java.io.Serializable
