/*
 * Days of the week plus a Holidays entry, each serialized as its number i through
 * DayAsIntSerializer.
 */
package dk.lanvenor.app.core.domain.model.departureboard

import kotlinx.serialization.Serializable

@Serializable(with = DayAsIntSerializer::class)
enum class Day(val i: Int) {
    Sunday(0),
    Monday(1),
    Tuesday(2),
    Wednesday(3),
    Thursday(4),
    Friday(5),
    Saturday(6),
    Holidays(7)
}
