/*
 * The kotlinx.serialization counterpart of the Moshi ID token adapter. It reads a JWT string,
 * Base64-decodes the payload, parses exp from it, and wraps that value together with the raw
 * token. It writes the raw encoded token back as a string, so the output can be read again and exp
 * recomputed. Every failure surfaces as a SerializationException.
 */
package no.renrolor.innlogging.library.infrastructure

import android.util.Base64
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import no.renrolor.innlogging.core.tokens.Tokens

internal object IdTokenJsonSerializer : KSerializer<Tokens.IdTokenWrapper> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("IdTokenWrapper", PrimitiveKind.STRING)
    private val jsonParser: Json = Json {
        this.isLenient = true // Leniently parse malformed JSON (optional)
    }

    override fun deserialize(decoder: Decoder): Tokens.IdTokenWrapper {
        val rawId = decoder.decodeString()

        val parts = rawId.split('.')
        // This check sits outside the try, so a wrong part count keeps its own message and is not
        // rewrapped.
        if (parts.size != AMOUNT_OF_PARTS_IN_JWT_TOKEN) {
            throw SerializationException("Invalid JWT format. Expected $AMOUNT_OF_PARTS_IN_JWT_TOKEN parts.")
        }

        try {
            // The middle part is the payload; invalid Base64 throws here and is caught below.
            val bodyPart = Base64.decode(parts[1], Base64.URL_SAFE).decodeToString()

            val idToken = jsonParser.decodeFromString<Tokens.IdToken>(bodyPart)

            return Tokens.IdTokenWrapper(rawId, idToken.exp)
        } catch (e: Exception) {
            // Every payload error, whether from Base64 or JSON, is rethrown keeping only its
            // message.
            throw SerializationException("Invalid JWT payload: ${e.message}")
        }
    }

    /**
     * Writes the original JWT, not the decoded claims.
     */
    override fun serialize(encoder: Encoder, value: Tokens.IdTokenWrapper) = encoder.encodeString(value.encodedToken)
}
