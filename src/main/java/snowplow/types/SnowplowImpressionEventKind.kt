/*
 * Only event kind, serialized as "impression", which also matches its value.
 */
package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SnowplowImpressionEventKind(val value: String) {
	@SerialName("impression")
	Impression("impression"),

}
