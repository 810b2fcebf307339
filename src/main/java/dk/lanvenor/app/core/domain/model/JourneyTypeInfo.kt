package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Journey Type info class it contain the information of if a ticket is a fixed zone ticket or a relation ticket
 * @param type : type of ticket, "zone" or "relation"
 */
@Serializable
data class JourneyTypeInfo(
    /**
     * Ticket type, "zone" or "relation".
     */
    @SerialName("Type")
    var type: String,
    /**
     * Number of zones involved in this ticket.
     */
    @SerialName("NoZones")
    var noZones: Int,
    /**
     * Which zones are involved in this ticket.
     */
    @SerialName("ValidZones")
    var zones: List<Int>
) : java.io.Serializable {
    /**
     * Exact, case-sensitive match; any other type value makes both isZone and isRelation false.
     */
    val isZone: Boolean
        get() = type.contentEquals("zone")

    val isRelation: Boolean
        get() = type.contentEquals("relation")

}
