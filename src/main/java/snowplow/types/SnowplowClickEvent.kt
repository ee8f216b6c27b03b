/*
 * Serializable event whose only field is a click kind from SnowplowClickEventKind.
 */
package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowClickEvent")
data class SnowplowClickEvent(
    val kind: SnowplowClickEventKind,
) : SnowplowMappable
