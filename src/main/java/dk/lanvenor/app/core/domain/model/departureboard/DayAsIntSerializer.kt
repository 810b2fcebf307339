/*
 * Converts Day to and from a bare integer, so JSON holds 0 for Sunday through 7 for Holidays
 * instead of an enum name.
 */
package dk.lanvenor.app.core.domain.model.departureboard

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// Encodes a Day as its numeric value.
internal class DayAsIntSerializer : KSerializer<Day> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Day", PrimitiveKind.INT)
    override fun deserialize(decoder: Decoder): Day {
        val value = decoder.decodeInt()
        // Searches every entry in turn; an integer with no matching Day, such as 8, makes first
        // throw NoSuchElementException.
        return Day.values().first { it.i == value }
    }

    override fun serialize(encoder: Encoder, value: Day) {
        encoder.encodeInt(value.i)
    }
}
