/*
 * Serializable holder for a mutable list of ticket types, empty by default.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.Serializable

@Serializable
class TicketTypeInfo(
    var types: MutableList<TicketType> = mutableListOf()
)
