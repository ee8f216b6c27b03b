/*
 * Snowplow entity recording an experiment id and an optional variant, sent under the experiment
 * 1-0-0 schema.
 */
package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowExperiment")
data class SnowplowExperiment(
    val id: String,
    val variant: String? = null,
) : SnowplowEntity {
    override fun schemaUri(): String = "iglu:no.renrolor/experiment/jsonschema/1-0-0"
}
