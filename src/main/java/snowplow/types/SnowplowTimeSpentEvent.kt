/*
 * Serializable event carrying a count of active seconds as a Long.
 */
package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowTimeSpentEvent")
data class SnowplowTimeSpentEvent(
    val activeSeconds: Long,
) : SnowplowMappable
