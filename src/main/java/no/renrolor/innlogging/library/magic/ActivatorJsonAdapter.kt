/*
 * Converts Activator to and from JSON, with one shared String adapter for both fields. fromJson
 * accepts the two keys in any order and skips keys it does not recognise. It throws if either
 * value is JSON null, or is still missing once the object ends. toJson writes identifier, then
 * verifier, and rejects a null Activator.
 */
package no.renrolor.innlogging.library.magic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ActivatorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Activator>() {
  /**
   * The position in this list is the index selectName returns: identifier is 0, verifier is 1, and
   * any other key is -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("identifier", "verifier")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "identifier")

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Activator").append(')')
     }

  public override fun fromJson(reader: JsonReader): Activator {
      var identifier: String? = null
      var verifier: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
              identifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identifier", "identifier", reader)
          }
          1 -> {
              verifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("verifier", "verifier", reader)
          }
          -1 -> {
              reader.skipName()
              reader.skipValue()
          }
        }
      }
      reader.endObject()
      // For example, {"identifier":"i"} throws here because verifier was never set.
      return Activator(
          identifier = identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
          verifier = verifier ?: throw Util.missingProperty("verifier", "verifier", reader)
      )
     }

  public override fun toJson(writer: JsonWriter, value_: Activator?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("identifier")
      stringAdapter.toJson(writer, value_.identifier)
      writer.name("verifier")
      stringAdapter.toJson(writer, value_.verifier)
      writer.endObject()
     }
}
