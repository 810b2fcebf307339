/*
 * Keeps the TicketTypeInfo as JSON in ticket_types.json through FileStorage's get, add and clear.
 */
package dk.lanvenor.app.core.data.storage

import android.content.Context
import dk.lanvenor.app.core.domain.model.TicketTypeInfo

class TicketTypeInfoStorage(context: Context) : FileStorage<TicketTypeInfo>(context, "ticket_types.json", TicketTypeInfo.serializer())
