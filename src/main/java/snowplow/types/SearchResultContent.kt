package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Content of a search result.
 */
@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowSearchResultContent")
data class SearchResultContent(
	/**
	 * The ID of the search result.
	 */
	val id: String,
	/**
	 * The kind of the search result.
	 */
	val kind: String,
	/**
	 * The source of the search result.
	 */
	val source: String? = null,
	/**
	 * The title of the search result.
	 */
	val title: String? = null,
) {
	/**
	 * Prints the serial-name class name rather than SearchResultContent, and absent fields print
	 * as null.
	 */
	override fun toString() = "SnowplowSearchResultContent(id=$id, kind=$kind, source=$source, title=$title)"
}
