/*
 * Converts LocalDateTime values to and from ISO-8601 local date-time strings, such as date, then
 * T, then time, with no offset or zone.
 */
package app.forecast.model

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalDateTimeSerializer : KSerializer<LocalDateTime> {
    private val formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
    /**
     * A primitive string descriptor lets formats such as JSON store the value as a plain string.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LocalDateTime", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): LocalDateTime {
        // Text with an offset or zone suffix, or in any other layout, makes parse throw
        // DateTimeParseException.
        return LocalDateTime.parse(decoder.decodeString(), formatter)
    }

    override fun serialize(encoder: Encoder, value: LocalDateTime) {
        // Fractional seconds are written only when they are non-zero.
        encoder.encodeString(value.format(formatter))
    }
}
