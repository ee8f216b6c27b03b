/*
 * Serializable Snowplow entity that holds only a previous web page id and reports a fixed schema
 * URI.
 */
package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowPreviousWebPage")
data class SnowplowPreviousWebPage(
    val id: String,
) : SnowplowEntity {
    /**
     * The Iglu URI gives vendor, schema name, format and version 1-0-0.
     */
    override fun schemaUri() = "iglu:no.renrolor/previous-web-page/jsonschema/1-0-0"
}
