/*
 * Search origins. Each constant is serialized under its @SerialName string, which equals the value
 * it stores.
 */
package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The source of the search.
 */
@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowSearchSource")
enum class SearchSource(private val value: String) {
	@SerialName("popular-search")
	PopularSearch("popular-search"),
	@SerialName("previous-result")
	PreviousResult("previous-result"),
	@SerialName("search")
	Search("search")
}
