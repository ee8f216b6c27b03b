/*
 * A Moshi adapter that reads a JWT string into an IdTokenWrapper holding the raw token and its exp
 * claim. Writing does nothing, so no JSON is produced for a wrapper.
 */
package no.renrolor.innlogging.library.infrastructure

import android.util.Base64
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import no.renrolor.innlogging.core.tokens.Tokens

class IDTokenJsonAdapter : JsonAdapter<Tokens.IdTokenWrapper>() {

    override fun toJson(writer: JsonWriter, value: Tokens.IdTokenWrapper?) {
        // Do nothing
    }

    @Suppress("ReturnCount")
    override fun fromJson(reader: JsonReader): Tokens.IdTokenWrapper? {
        // A JSON null is consumed and gives null.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

        val rawId = reader.nextString()

        val parts = rawId?.split('.')
        // A JWT is header.payload.signature, so anything other than exactly three dot-separated
        // parts, for example "a.b", is rejected.
        if (parts == null || parts.size != AMOUNT_OF_PARTS_IN_JWT_TOKEN) throw IllegalStateException(
            "Invalid token"
        )
        // Only the payload is decoded; the signature is not checked.
        val bodyPart = Base64.decode(parts[1], Base64.URL_SAFE).decodeToString()

        // Uses the shared reflection-based IdToken adapter defined at top level.
        val idToken = jsonAdapter.fromJson(bodyPart)
        idToken ?: throw IllegalStateException("Invalid token")

        return Tokens.IdTokenWrapper(rawId, idToken.exp)
    }
}
