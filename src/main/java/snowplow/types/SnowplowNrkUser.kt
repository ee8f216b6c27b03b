/*
 * Serializable user entity with just an id; schemaUri returns one fixed Iglu URI naming the
 * nrk-user schema.
 */
package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowNrkUser")
data class SnowplowNrkUser(
    val id: String,
) : SnowplowEntity {
    override fun schemaUri(): String { return "iglu:no.renrolor/nrk-user/jsonschema/1-0-0" }
}
