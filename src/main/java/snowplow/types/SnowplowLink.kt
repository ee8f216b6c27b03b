/*
 * Link entity with a required href and optional title and content, tagged by schemaUri with its
 * Iglu JSON schema.
 */
package snowplow.types

import kotlinx.serialization.Serializable

@Serializable
data class SnowplowLink(
    val content: SnowplowLinkContent? = null,

    val href: String,

    val title: String? = null,

) : SnowplowEntity {
	override fun schemaUri(): String = "iglu:com.example/link/jsonschema/2-0-0"
}
