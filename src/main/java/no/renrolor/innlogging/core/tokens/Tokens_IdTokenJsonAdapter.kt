/*
 * Reads and writes a Tokens.IdToken as a JSON object whose only recognised key, exp, holds a
 * required Long. Unknown keys are skipped. There are no defaultable parameters, so unlike the
 * Tokens adapter it needs no bit mask and no reflective constructor.
 */
package no.renrolor.innlogging.core.tokens

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class Tokens_IdTokenJsonAdapter(moshi: Moshi) : JsonAdapter<Tokens.IdToken>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "exp"
    )
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "exp")

    override fun toString(): String {
        // 36 is the exact length of "GeneratedJsonAdapter(Tokens.IdToken)".
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("Tokens.IdToken").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Tokens.IdToken {
        var exp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for exp throws unexpectedNull immediately, and a missing exp throws
                // missingProperty after endObject. If exp repeats, the last value wins.
                0 -> exp = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "exp", "exp", reader
                )
            }
        }
        reader.endObject()
        return Tokens.IdToken(
            exp = exp ?: throw missingProperty("exp", "exp", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Tokens.IdToken?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable " +
                        "values."
            )
        }
        // The output object holds exactly one key, exp.
        writer.beginObject()
        writer.name("exp")
        longAdapter.toJson(writer, value_.exp)
        writer.endObject()
    }

}
