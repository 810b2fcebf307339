/*
 * Ticket type kinds, each carrying a fixed string value in str.
 */
package dk.lanvenor.app.core.domain.model

enum class TicketTypeValue(val str: String) {
    ZONE("Zone"),
    RELATION("Relation"),
    BICYCLE("BicycleMetro"),
    DSB1EXTENSION("DSB1Extension"),
    EXTENSION("Extension")
}
