/*
 * Converts ZonedDateTime values to and from ISO-8601 strings that carry an offset and can also
 * carry a bracketed zone ID, so the time zone survives a round trip.
 */
package app.forecast.model

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ZonedDateTimeSerializer : KSerializer<ZonedDateTime> {
    private val formatter = DateTimeFormatter.ISO_ZONED_DATE_TIME
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LocalDateTime", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ZonedDateTime {
        // Parsing requires an offset, and text without one throws DateTimeParseException. A
        // bracketed region ID after the offset is kept.
        return ZonedDateTime.parse(decoder.decodeString(), formatter)
    }

    override fun serialize(encoder: Encoder, value: ZonedDateTime) {
        // Output has the offset and, for a region-based zone, the zone ID in square brackets.
        encoder.encodeString(value.format(formatter))
    }
}
