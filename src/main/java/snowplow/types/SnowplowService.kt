/*
 * Serializable entity with a required service id and an optional environment.
 */
package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowService")
data class SnowplowService(
    val environment: String? = null,
    val id: String,
) : SnowplowEntity {
    /**
     * Same Iglu schema URI for every instance, whatever its fields hold.
     */
    override fun schemaUri(): String = "iglu:no.renrolor/service/jsonschema/2-0-0"
}
