/*
 * Serializable notification event with channel ids, id and kind; title and url are optional and
 * default to null when omitted.
 */
package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowNotificationEvent")
data class SnowplowNotificationEvent(
    val channelIds: List<String>,
    val id: String,
    val kind: String,
    val title: String? = null,
    val url: String? = null,
) : SnowplowMappable {
    companion object
}
