/*
 * Serializable session entity holding only an id, whose schemaUri always returns one fixed Iglu
 * URI for the nrk-session schema.
 */
package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowNrkSession")
data class SnowplowNrkSession(
    val id: String,
) : SnowplowEntity {
    override fun schemaUri(): String {
        return "iglu:no.renrolor/nrk-session/jsonschema/1-0-0"
    }
}
