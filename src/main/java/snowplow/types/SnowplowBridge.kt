/*
 * Serializable entity that carries one bridge id.
 */
package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Snowplow bridge entity.
 */
@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowBridge")
data class SnowplowBridge(
	/**
	 * The id of the bridge.
	 */
	val id: String,
) : SnowplowEntity {
	/**
	 * The URI is fixed for the class, so every instance reports schema 1-0-0 whatever its id.
	 */
	override fun schemaUri(): String = "iglu:no.renrolor/bridge/jsonschema/1-0-0"

	override fun toString() = "SnowplowBridge(id=$id)"
}
