/*
 * Serializes and deserializes a playback event record with kotlinx.serialization through an
 * explicit serializer that treats the ten properties as indexed elements 0 to 9. The companion's
 * write sends each element to a CompositeEncoder in index order. It skips null optional values
 * unless the format asks for defaults, and Serializer.serialize wraps that call in beginStructure
 * and endStructure. Serializer.deserialize reads the same indices back and records which ones
 * arrived in a bit mask. It rejects input that lacks endTime, kind or startTime, and turns every
 * optional element that did not arrive into null. The element order in the descriptor, in
 * childSerializers, in write and in deserialize must stay identical.
 */
package snowplow.types

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Points every serializer lookup for this class at the Serializer object below, so encoding and
 * decoding use its descriptor and element indices.
 */
@Serializable(with = SnowplowPlaybackEvent.Serializer::class)
public data class SnowplowPlaybackEvent(
    public val autoplay: Boolean? = null,
    public val channelId: String? = null,
    public val endTime: Long,
    public val kind: SnowplowPlaybackEventKind,
    public val live: Boolean? = null,
    public val mediaFormat: String? = null,
    public val playbackRate: Double? = null,
    public val reason: String? = null,
    public val recommendationId: String? = null,
    public val startTime: Long,
) : SnowplowMappable {
    public companion object {
        public fun serializer(): KSerializer<SnowplowPlaybackEvent> = Serializer

        /**
         * Writes the fields into a structure the caller has already opened; the caller must also
         * close it. The index numbers are positions in the descriptor, so reordering properties
         * without updating the descriptor, write and deserialize together would break decoding.
         */
        @JvmStatic
        public fun write(self: SnowplowPlaybackEvent, enc: CompositeEncoder, descriptor: SerialDescriptor) {
            // A null optional field is left out unless the format's shouldEncodeElementDefault
            // asks for defaults, in which case an explicit null is written; either way, decoding
            // yields null for it.
            if (enc.shouldEncodeElementDefault(descriptor, 0) || self.autoplay != null) {
                enc.encodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), self.autoplay)
            }

            if (enc.shouldEncodeElementDefault(descriptor, 1) || self.channelId != null) {
                enc.encodeNullableSerializableElement(descriptor, 1, String.serializer(), self.channelId)
            }

            // endTime, kind and startTime have no defaults, so they are written unconditionally.
            enc.encodeLongElement(descriptor, 2, self.endTime)
            enc.encodeSerializableElement(descriptor, 3, SnowplowPlaybackEventKind.Serializer, self.kind)
            if (enc.shouldEncodeElementDefault(descriptor, 4) || self.live != null) {
                enc.encodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), self.live)
            }

            if (enc.shouldEncodeElementDefault(descriptor, 5) || self.mediaFormat != null) {
                enc.encodeNullableSerializableElement(descriptor, 5, String.serializer(), self.mediaFormat)
            }

            if (enc.shouldEncodeElementDefault(descriptor, 6) || self.playbackRate != null) {
                enc.encodeNullableSerializableElement(descriptor, 6, Double.serializer(), self.playbackRate)
            }

            if (enc.shouldEncodeElementDefault(descriptor, 7) || self.reason != null) {
                enc.encodeNullableSerializableElement(descriptor, 7, String.serializer(), self.reason)
            }

            if (enc.shouldEncodeElementDefault(descriptor, 8) || self.recommendationId != null) {
                enc.encodeNullableSerializableElement(descriptor, 8, String.serializer(), self.recommendationId)
            }

            enc.encodeLongElement(descriptor, 9, self.startTime)
        }
    }

    @OptIn(InternalSerializationApi::class)
    public object Serializer : GeneratedSerializer<SnowplowPlaybackEvent> {
        /**
         * The element names are the keys a format such as JSON writes and reads; isOptional = true
         * marks the elements deserialize may find absent.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "no.renrolor.snowplow.types.SnowplowPlaybackEvent",
            this,
            10
        ).also { descriptor ->
            descriptor.addElement("autoplay", isOptional = true)
            descriptor.addElement("channelId", isOptional = true)
            descriptor.addElement("endTime", isOptional = false)
            descriptor.addElement("kind", isOptional = false)
            descriptor.addElement("live", isOptional = true)
            descriptor.addElement("mediaFormat", isOptional = true)
            descriptor.addElement("playbackRate", isOptional = true)
            descriptor.addElement("reason", isOptional = true)
            descriptor.addElement("recommendationId", isOptional = true)
            descriptor.addElement("startTime", isOptional = false)
        }

        /**
         * Lists one serializer per element in index order; the nullable wrappers mark the fields
         * that may carry an explicit null.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            Boolean.serializer().nullable,
            String.serializer().nullable,
            Long.serializer(),
            SnowplowPlaybackEventKind.Serializer,
            Boolean.serializer().nullable,
            String.serializer().nullable,
            Double.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Long.serializer(),
        )

        override fun deserialize(decoder: Decoder): SnowplowPlaybackEvent {
            val dec = decoder.beginStructure(descriptor)
            var autoplay: Boolean? = null
            var channelId: String? = null
            // Placeholder until element 2 is read; the seen check below rejects input where it
            // never arrives, so this 0 never reaches a built object.
            var endTime = 0L
            var kind: SnowplowPlaybackEventKind? = null
            var live: Boolean? = null
            var mediaFormat: String? = null
            var playbackRate: Double? = null
            var reason: String? = null
            var recommendationId: String? = null
            var startTime = 0L
            // Bit n is set once element n has been read; for example, reading endTime sets bit 2,
            // which is 0b100.
            var seen = 0
            // In sequential mode the format supplies every element in index order, so each is read
            // once and all ten bits are marked together.
            if (dec.decodeSequentially()) {
                autoplay = dec.decodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), null)
                channelId = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
                endTime = dec.decodeLongElement(descriptor, 2)
                kind = dec.decodeSerializableElement(descriptor, 3, SnowplowPlaybackEventKind.Serializer, null)
                live = dec.decodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), null)
                mediaFormat = dec.decodeNullableSerializableElement(descriptor, 5, String.serializer(), null)
                playbackRate = dec.decodeNullableSerializableElement(descriptor, 6, Double.serializer(), null)
                reason = dec.decodeNullableSerializableElement(descriptor, 7, String.serializer(), null)
                recommendationId = dec.decodeNullableSerializableElement(descriptor, 8, String.serializer(), null)
                startTime = dec.decodeLongElement(descriptor, 9)
                seen = 0b1111111111
            } else {
                // Otherwise the format reports element indices in the order the keys appear; if a
                // key repeats, the variable holds whatever the last read returned.
                while (true) {
                    // An index of -1 means the structure has no more elements, and any index
                    // outside 0 to 9 raises UnknownFieldException.
                    when (val index = dec.decodeElementIndex(descriptor)) {
                        0 -> {
                            autoplay = dec.decodeNullableSerializableElement(descriptor, index, Boolean.serializer(), autoplay)
                            seen = seen or 0b1
                        }

                        1 -> {
                            channelId = dec.decodeNullableSerializableElement(descriptor, index, String.serializer(), channelId)
                            seen = seen or 0b10
                        }

                        2 -> {
                            endTime = dec.decodeLongElement(descriptor, index)
                            seen = seen or 0b100
                        }

                        3 -> {
                            kind = dec.decodeSerializableElement(descriptor, index, SnowplowPlaybackEventKind.Serializer, kind)
                            seen = seen or 0b1000
                        }

                        4 -> {
                            live = dec.decodeNullableSerializableElement(descriptor, index, Boolean.serializer(), live)
                            seen = seen or 0b10000
                        }

                        5 -> {
                            mediaFormat = dec.decodeNullableSerializableElement(descriptor, index, String.serializer(), mediaFormat)
                            seen = seen or 0b100000
                        }

                        6 -> {
                            playbackRate = dec.decodeNullableSerializableElement(descriptor, index, Double.serializer(), playbackRate)
                            seen = seen or 0b1000000
                        }

                        7 -> {
                            reason = dec.decodeNullableSerializableElement(descriptor, index, String.serializer(), reason)
                            seen = seen or 0b10000000
                        }

                        8 -> {
                            recommendationId = dec.decodeNullableSerializableElement(descriptor, index, String.serializer(), recommendationId)
                            seen = seen or 0b100000000
                        }

                        9 -> {
                            startTime = dec.decodeLongElement(descriptor, index)
                            seen = seen or 0b1000000000
                        }

                        -1 -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // The structure is closed before validation, so a missing-field error is raised only
            // after the decoder has consumed the whole object.
            dec.endStructure(descriptor)
            // endTime, kind and startTime are required
            if ((seen and 0b1000001100) != 0b1000001100) {
                // The mask 0b1000001100 covers bits 2, 3 and 9. Example: input with endTime and
                // kind but no startTime gives seen and mask = 0b0000001100, which differs from the
                // mask, so the error names the absent field from the descriptor.
                throwMissingFieldException(seen, 0b1000001100, descriptor)
            }
            // Bit 3 is set at this point, so kind was assigned by a non-null element read and the
            // !! does not throw. Optional fields whose bit is clear fall back to null, the same as
            // their constructor defaults.
            return SnowplowPlaybackEvent(
                if ((seen and 0b1) == 0) null else autoplay,
                if ((seen and 0b10) == 0) null else channelId,
                endTime,
                kind!!,
                if ((seen and 0b10000) == 0) null else live,
                if ((seen and 0b100000) == 0) null else mediaFormat,
                if ((seen and 0b1000000) == 0) null else playbackRate,
                if ((seen and 0b10000000) == 0) null else reason,
                if ((seen and 0b100000000) == 0) null else recommendationId,
                startTime,
            )
        }

        /**
         * Opens the structure, delegates all element writing to write, then closes it, since write
         * itself neither opens nor closes.
         */
        override fun serialize(encoder: Encoder, value: SnowplowPlaybackEvent) {
            val enc = encoder.beginStructure(descriptor)
            write(value, enc, descriptor)
            enc.endStructure(descriptor)
        }
    }
}
