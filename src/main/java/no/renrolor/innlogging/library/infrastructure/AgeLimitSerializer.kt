/*
 * Reads and writes AgeLimit as a single string for kotlinx.serialization, leaving the rule for
 * turning a string into an AgeLimit to AgeLimit.mapFromString.
 */
package no.renrolor.innlogging.library.infrastructure

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import no.renrolor.innlogging.library.model.AgeLimit

// This class serializes values of AgeLimit to only the raw value

internal object AgeLimitSerializer : KSerializer<AgeLimit> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("AgeLimit", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): AgeLimit {
        // If reading a string fails for any reason, such as a JSON null or a non-string token, the
        // result is null instead of an exception, and mapFromString receives that null.
        val string = try {
            decoder.decodeString()
        } catch (e: Exception) {
            // Ignore error
            null
        }
        return AgeLimit.mapFromString(string)
    }

    override fun serialize(encoder: Encoder, value: AgeLimit) {
        // A null raw value is written as JSON null rather than as a string.
        value.value?.let(encoder::encodeString) ?: encoder.encodeNull()
    }
}
