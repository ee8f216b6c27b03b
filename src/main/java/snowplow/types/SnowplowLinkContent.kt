/*
 * Content behind a link: required id, with kind and source defaulting to null.
 */
package snowplow.types

import kotlinx.serialization.Serializable

@Serializable
data class SnowplowLinkContent(
    val id: String,

    val kind: String? = null,

    val source: String? = null,

)
