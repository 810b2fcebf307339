/*
 * Holds a ticket choice; by default it is one adult zone ticket.
 */
package dk.lanvenor.app.core.domain.model

import java.io.Serializable

data class TicketOptions(
  var type: TicketTypeValue = TicketTypeValue.ZONE,
  var passenger: PassengerType = PassengerType.ADULT,
  var amount: Int = 1
) : Serializable
