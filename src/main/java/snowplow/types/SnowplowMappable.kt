package snowplow.types

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer
import kotlinx.serialization.Serializable

@Serializable
sealed interface SnowplowMappable {
    // Encodes this value to JSON and drops the polymorphic "type" discriminator.
    fun toMap(): Map<String, Any?> {
        // Sealed-interface encoding adds a "type" discriminator; properties left at default are
        // omitted.
        val raw = Json.encodeToJsonElement(serializer<SnowplowMappable>(), this).jsonObject
        // A real property named "type" would be dropped too.
        val filtered = raw.filterKeys { it != "type" }
        return filtered.mapValues { (_, value) -> value.extractContent() }
    }
}
