/*
 * Serializable event holding a required id and an optional kind that defaults to null.
 */
package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowBridgeEvent")
data class SnowplowBridgeEvent(
    val id: String,
    val kind: String? = null,
) : SnowplowMappable
