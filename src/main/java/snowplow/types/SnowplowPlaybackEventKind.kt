/*
 * Defines four playback event kinds and serializes each one by its ordinal through the format's
 * enum support. Because of this, the descriptor's element names, not the Kotlin constant names,
 * are what a format such as JSON writes and reads.
 */
package snowplow.types

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlin.LazyThreadSafetyMode

@Serializable(with = SnowplowPlaybackEventKind.Serializer::class)
public enum class SnowplowPlaybackEventKind(private val serialValue: String) {
    /**
     * Declaration order sets the ordinals, which must match the descriptor's element order;
     * Progress is ordinal 2 and so maps to the element named progress.
     */
    Complete("complete"),
    Exit("exit"),
    Progress("progress"),
    Start("start");

    public companion object {
        /**
         * PUBLICATION mode lets racing threads each build the value, but all of them then use the
         * first one stored.
         */
        private val serializerDelegate: Lazy<KSerializer<Any>> = lazy(LazyThreadSafetyMode.PUBLICATION) {
            Serializer as KSerializer<Any>
        }

        public fun serializer(): KSerializer<SnowplowPlaybackEventKind> =
            serializerDelegate.value as KSerializer<SnowplowPlaybackEventKind>
    }

    @OptIn(InternalSerializationApi::class)
    public object Serializer : GeneratedSerializer<SnowplowPlaybackEventKind> {
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "no.renrolor.snowplow.types.SnowplowPlaybackEventKind",
            null,
            4
        ).also { descriptor ->
            descriptor.addElement("complete", isOptional = false)
            descriptor.addElement("exit", isOptional = false)
            descriptor.addElement("progress", isOptional = false)
            descriptor.addElement("start", isOptional = false)
        }

        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

        /**
         * decodeEnum returns the index of the matched element name, and that index is used
         * directly as an ordinal into values().
         */
        override fun deserialize(decoder: Decoder): SnowplowPlaybackEventKind = SnowplowPlaybackEventKind.values()[decoder.decodeEnum(descriptor)]
        override fun serialize(encoder: Encoder, value: SnowplowPlaybackEventKind) {
            encoder.encodeEnum(descriptor, value.ordinal)
        }
    }
}
