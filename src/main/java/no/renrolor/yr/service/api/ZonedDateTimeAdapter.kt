package no.renrolor.yr.service.api

import com.google.gson.TypeAdapter
import java.io.IOException
import java.time.ZonedDateTime
import java.time.format.DateTimeParseException
import json.JsonInput
import json.JsonOutput
import json.TokenType

class ZonedDateTimeAdapter : TypeAdapter<ZonedDateTime>() {

    @Throws(IOException::class)
    override fun read(input: JsonInput): ZonedDateTime? {
        // The null token must be consumed so the reader moves past it.
        if (input.peekToken() == TokenType.NULL) {
            input.readNull()
            return null
        }

        val value = input.readString()
        // Empty or unparseable strings become null rather than failing the whole document.
        return if (value == null || value.isEmpty()) {
            null
        } else try {
            ZonedDateTime.parse(value)
        } catch (e: DateTimeParseException) {
            null
        }

    }

    override fun write(out: JsonOutput, value: ZonedDateTime?) {
        if (value == null) {
            out.writeNull()
            return
        }
        // The toString form is ISO-8601, which ZonedDateTime.parse in read accepts.
        out.writeString(value.toString())
    }
}
