/*
 * Holds one card journey's zones, waypoints, product id and add-on options; kotlinx.serialization
 * maps it to the keys given in @SerialName, and java.io.Serializable also applies.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only zoneIds and waypoints lack defaults, so decoding fails without them; frequency defaults to
 * Int.MAX_VALUE and both add-on options to None.
 */
@Serializable
data class CardJourney (
    @SerialName("freq")
    var frequency: Int = Int.MAX_VALUE,
    @SerialName("zones")
    var zoneIds: List<Int>,
    @SerialName("Waypoints")
    var waypoints: List<Waypoint>,
    @SerialName("id")
    var productId: String = "",
    @SerialName("options")
    var addonOptions: AddonOptions = AddonOptions(
        AddonOptions.Option.None,
        AddonOptions.Option.None
    )
): java.io.Serializable
