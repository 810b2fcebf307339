/*
 * Describes one card's zone range, type, pricing and optional search and addon settings,
 * serialized by kotlinx.serialization under the capitalised SerialName keys; omitted optional keys
 * take the constructor defaults.
 */
package dk.lanvenor.app.core.domain.model

import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A CardInfo holds information about a card.
 */
@Serializable
data class CardInfo(
    @SerialName("StartZone")
    var sourceZoneId: Int,
    @SerialName("EndZone")
    var destZoneId: Int,
    @SerialName("CardType")
    var cardType: String,
    @SerialName("AmountOfZones")
    var noZones: Int,
    @SerialName("Price")
    var prices: Pricing,
    @SerialName("SearchStart")
    var searchStart: String? = null,
    @SerialName("SearchEnd")
    var searchEnd: String? = null,
    @SerialName("SearchMethodStart")
    var searchMethodStart: String? = null,
    @SerialName("SearchMethodEnd")
    var searchMethodEnd: String? = null,
    @SerialName("Frequency")
    var frequency: Int = Int.MAX_VALUE,
    @SerialName("ProductId")
    var productId: String = "",
    @SerialName("Options")
    var addonOptions: AddonOptions? = AddonOptions(
        AddonOptions.Option.None,
        AddonOptions.Option.None
    )
) : java.io.Serializable {
    /**
     * True only when cardType equals "zone" ignoring case, such as "Zone"; Locale.ROOT keeps the
     * lowercasing independent of the device locale.
     */
    val isZone: Boolean
        get() = cardType.lowercase(Locale.ROOT)
            .contentEquals(other = "zone")

    /**
     * Same test for "relation"; any other type text leaves both flags false.
     */
    val isRelation: Boolean
        get() = cardType.lowercase(Locale.ROOT)
            .contentEquals(other = "relation")
}
