/*
 * Sealed Snowplow context entity: each subtype supplies a schema URI, which toSelfDescribing pairs
 * with its toMap() output.
 */
package snowplow.types

import com.snowplowanalytics.snowplow.tracker.payload.SelfDescribingJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowEntity")
sealed interface SnowplowEntity : SnowplowMappable {
    fun schemaUri(): String

    /**
     * Builds a new SelfDescribingJson on each call; nothing is cached.
     */
    fun toSelfDescribing(): SelfDescribingJson =
        SelfDescribingJson(
            schemaUri(),
            toMap(),
        )
}
