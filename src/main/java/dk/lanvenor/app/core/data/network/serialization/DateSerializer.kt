/*
 * Converts java.util.Date to and from JSON strings for kotlinx.serialization. Writing always emits
 * second-precision UTC text. Reading first turns every letter z or Z into +00:00, then tries each
 * pattern in DATE_FORMATS in order and returns the first that parses. If none parses, it throws a
 * SerializationException.
 */
package dk.lanvenor.app.core.data.network.serialization

import dk.lanvenor.app.core.utilities.DotTime
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DateSerializer : KSerializer<Date> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)

    /**
     * Order matters, because SimpleDateFormat.parse(String) need not consume the whole text. For
     * example, "2024-05-01" fails the four patterns that need a 'T' and then parses with
     * "yyyy-MM-dd". Patterns without an offset are read in the device's default time zone.
     */
    private val DATE_FORMATS =
        arrayOf(
            "yyyy-MM-dd'T'HH:mm:ssX",
            "yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ",
            "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd",
            "MMM dd, yyyy hh:mm:ss aaa",
            "MM/dd/yyyy hh:mm:ss",
        )

    override fun serialize(encoder: Encoder, value: Date) {
        // Fixing the zone to UTC makes the output independent of the device zone, and X prints a
        // zero offset as Z, for example 2024-05-01T08:30:00Z. Milliseconds are dropped.
        val serializedDate =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.ENGLISH).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.format(value)

        encoder.encodeString(serializedDate)
    }

    override fun deserialize(decoder: Decoder): Date {
        val rawString = decoder.decodeString()
        val decodedString = rawString.replace("z", "+00:00").replace("Z", "+00:00")
        for (format in DATE_FORMATS) {
            try {
                // A new formatter is made for each attempt because SimpleDateFormat keeps mutable
                // parse state.
                val sdf = SimpleDateFormat(format, Locale.ENGLISH)
                // A null parse result falls back to the current time rather than trying the next
                // pattern.
                return sdf.parse(decodedString) ?: DotTime.nowDateTime().toDate()
            } catch (e: ParseException) {
                // Not this format; try the next one
            }
        }
        throw SerializationException(
            "Unparseable date: \"${rawString}\". Supported formats: ${DATE_FORMATS.contentToString()}"
        )
    }
}
