package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Mutable fields default to null; cardNumber is always written under "StamkortNummer".
 */
@Serializable
data class Stamkort(
    var id: String? = null,
    // Also accepts the alternative key spelling when decoding JSON
    @JsonNames("StamkortNumber")
    @SerialName("StamkortNummer")
    var cardNumber: String? = null,
) : java.io.Serializable
