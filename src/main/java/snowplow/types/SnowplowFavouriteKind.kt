/*
 * Kinds of favourited item; SerialName and the private value hold the same string, e.g. Programs
 * serializes as "programs".
 */
package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowFavouriteKind")
enum class SnowplowFavouriteKind(
    private val value: String,
) {
    @SerialName("podcast")
    Podcast("podcast"),

    @SerialName("programs")
    Programs("programs"),

    @SerialName("series")
    Series("series"),
}
