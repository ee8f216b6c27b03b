/*
 * Favourite actions where each constant's SerialName equals its private value, so serialized and
 * stored strings agree, e.g. RemoveAutoFavourite becomes "removeAutoFavourite".
 */
package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowFavouriteAction")
enum class SnowplowFavouriteAction(
    private val value: String,
) {
    @SerialName("add")
    Add("add"),

    @SerialName("remove")
    Remove("remove"),

    @SerialName("removeAutoFavourite")
    RemoveAutoFavourite("removeAutoFavourite"),
}
