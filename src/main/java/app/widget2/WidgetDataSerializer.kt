/*
 * DataStore serializer that stores a WidgetResult wrapping any serializable payload as JSON text.
 * Reads decode the whole stream with lenient parsing and fall back to Loading when decoding fails,
 * so a corrupt file reads as not-yet-loaded data instead of an error.
 */
package app.widget2

import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.SerializationException
import logging.Logger
import androidx.datastore.core.Serializer
import widget.WidgetResult

class WidgetDataSerializer<T>(
    private val innerSerializer: KSerializer<T>,
) : Serializer<WidgetResult<T>> {
    private val json: Json = Json { configureJson(this) }
    private val wrappedSerializer = WidgetResult.serializer(innerSerializer)

    override suspend fun readFrom(input: InputStream): WidgetResult<T> {
        return try {
            json.decodeFromString(wrappedSerializer, input.readBytes().decodeToString())
        } catch (e: SerializationException) {
            Logger.e(e, "Could not read data when deserializing widget ${innerSerializer.descriptor.serialName}")
            // Only SerializationException is caught; other exceptions still propagate to
            // DataStore.
            defaultValue
        }
    }

    override suspend fun writeTo(t: WidgetResult<T>, output: OutputStream) {
        output.use {
            it.write(json.encodeToString(wrappedSerializer, t).encodeToByteArray())
        }
    }

    /**
     * DataStore also returns this when nothing has been written yet.
     */
    override val defaultValue: WidgetResult<T> = WidgetResult.Loading()

    private fun configureJson(builder: JsonBuilder) {
        builder.isLenient = true
    }
}
