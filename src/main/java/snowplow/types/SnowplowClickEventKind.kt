/*
 * Two click kinds, each serialized under the same lowercase string it also stores in value.
 */
package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowClickEventKind")
enum class SnowplowClickEventKind(
    val value: String,
) {
    @SerialName("content")
    Content("content"),

    @SerialName("other")
    Other("other"),
}
