/*
 * Serializable search event with a required query and an optional result count.
 */
package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * numberOfResults defaults to null, so decoding input without that field still succeeds.
 */
@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowSearchEvent")
data class SnowplowSearchEvent(
    val numberOfResults: Double? = null,
    val query: String,
) : SnowplowMappable
