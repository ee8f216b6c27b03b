/*
 * Impression event holding only its kind; as a SnowplowMappable it can be turned into a map.
 */
package snowplow.types

import kotlinx.serialization.Serializable

@Serializable
data class SnowplowImpressionEvent(
    val kind: SnowplowImpressionEventKind,

) : SnowplowMappable
