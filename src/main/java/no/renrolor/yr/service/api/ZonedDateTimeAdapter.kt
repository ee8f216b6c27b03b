/*
 * Gson adapter for ISO zoned date-time strings. When reading, JSON null, an empty string or an
 * unparsable value becomes null instead of an exception; when writing, it uses toString, which
 * ZonedDateTime.parse reads back.
 */
package no.renrolor.yr.service.api

import com.google.gson.TypeAdapter
import java.io.IOException
import java.time.ZonedDateTime
import java.time.format.DateTimeParseException
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.google.gson.stream.JsonToken

class ZonedDateTimeAdapter : TypeAdapter<ZonedDateTime>() {

    @Throws(IOException::class)
    override fun read(input: JsonReader): ZonedDateTime? {
        if (input.peek() == JsonToken.NULL) {
            input.nextNull()
            return null
        }

        // nextString also accepts a number token and returns its text. Any other token type throws
        // IllegalStateException.
        val value = input.nextString()
        return if (value == null || value.isEmpty()) {
            null
        } else try {
            // Expects ISO_ZONED_DATE_TIME form: a date-time with an offset and an optional
            // bracketed region id.
            ZonedDateTime.parse(value)
        } catch (e: DateTimeParseException) {
            null
        }

    }

    override fun write(out: JsonWriter, value: ZonedDateTime?) {
        if (value == null) {
            out.nullValue()
            return
        }
        out.value(value.toString())
    }
}
