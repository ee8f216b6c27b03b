/*
 * Favourite event built from action, context, id and kind; it is mappable but, unlike entities,
 * has no schema URI.
 */
package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowFavouriteEvent")
data class SnowplowFavouriteEvent(
    val action: SnowplowFavouriteAction,
    val context: String,
    val id: String,
    val kind: SnowplowFavouriteKind,
) : SnowplowMappable
