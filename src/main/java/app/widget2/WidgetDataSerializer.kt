package app.widget2

import java.io.InputStream
import java.io.OutputStream
import json.JsonFormat
import json.JsonFormatBuilder
import json.jsonFormat
import kotlinx.serialization.SerializationException
import logging.Logger
import serialization.TypeSerializer
import store.DataSerializer
import no.renrolor.yr.domain.bo.widget.WidgetResult

/**
 * Stores a WidgetResult as UTF-8 JSON text, with innerSerializer handling the payload.
 */
class WidgetDataSerializer<T>(
    private val innerSerializer: TypeSerializer<T>,
) : DataSerializer<WidgetResult<out T>> {
    private val json: JsonFormat = jsonFormat { configureJson(this) }
    private val wrappedSerializer = WidgetResult.serializer(innerSerializer)

    override suspend fun readFrom(input: InputStream): WidgetResult<T> {
        return try {
            // Reads the whole stream; malformed JSON yields Loading instead of failing, while
            // other exceptions still propagate.
            json.decode(wrappedSerializer, input.readBytes().decodeToString())
        } catch (e: SerializationException) {
            Logger.e(e, "Could not read data when deserializing widget ${innerSerializer.descriptor.name}")
            defaultValue
        }
    }

    override suspend fun writeTo(t: WidgetResult<out T>, output: OutputStream) {
        // The output stream is closed once the bytes are written.
        output.use {
            it.write(json.encode(wrappedSerializer, t).encodeToByteArray())
        }
    }

    override val defaultValue: WidgetResult<T> = WidgetResult.Loading()

    private fun configureJson(builder: JsonFormatBuilder) {
        builder.relaxed = true
    }
}
