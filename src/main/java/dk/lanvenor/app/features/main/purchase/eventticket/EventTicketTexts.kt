package dk.lanvenor.app.features.main.purchase.eventticket

import dk.lanvenor.app.core.domain.model.TicketType
import dk.lanvenor.app.features.nstack.Translation

/** Hours of validity of an event ticket type, e.g. "1.00:00:00" as 24. */
internal fun TicketType.hours(): Int = getPeriod().toStandardHours().hours

/**
 * "[hours] timer, zone [min]-[max]" for a ticket type; the weekend tickets have texts of their
 * own. Zone ids carry a 1000 offset.
 */
internal fun TicketType.validityText(): String {
    val name = name.lowercase()
    return when {
        name.contains("weekend") && name.contains("west") -> Translation.eventTicketConfig.westWeekendTicketValidityDescription
        name.contains("weekend") && name.contains("south") -> Translation.eventTicketConfig.southWeekendTicketValidityDescription
        else -> {
            val numbers = zones.map { if (it > 1000) it - 1000 else it }
            Translation.eventTicketConfig.validityLabel
                .replace("[hours]", hours().toString())
                .replace("[min]", (numbers.minOrNull() ?: 0).toString().padStart(2, '0'))
                .replace("[max]", (numbers.maxOrNull() ?: 0).toString().padStart(2, '0'))
        }
    }
}
