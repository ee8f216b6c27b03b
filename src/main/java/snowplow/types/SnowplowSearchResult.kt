/*
 * Serializable Snowplow entity for one search result, with its content, index, source and optional
 * query.
 */
package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name replaces the class name when kotlinx.serialization records the type.
 */
@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowSearchResult")
data class SnowplowSearchResult(
    val content: SearchResultContent,
    val index: Long,
    val query: String? = null,
    val searchSource: SearchSource,
) : SnowplowEntity {
    /**
     * The schema version here is 1-0-1.
     */
    override fun schemaUri() = "iglu:no.renrolor/search-result/jsonschema/1-0-1"
}
