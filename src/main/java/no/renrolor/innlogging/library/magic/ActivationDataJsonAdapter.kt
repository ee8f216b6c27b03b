/*
 * Converts ActivationData, made of three required strings, to and from JSON with Moshi's streaming
 * API. One String adapter serves all three fields. fromJson matches each key against a fixed name
 * table, stores values in nullable locals and skips keys it does not know. It builds the result
 * only after the object closes, and throws if any field was absent. An explicit JSON null throws
 * as soon as it is read. toJson writes the three names in declaration order.
 */
package no.renrolor.innlogging.library.magic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ActivationDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ActivationData>() {
  /**
   * Indices 0, 1 and 2 in the when below follow this order, so reordering the names changes which
   * field each value lands in.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activationCode",
      "activatorIdentifier", "activatorChallenge")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "activationCode")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ActivationData").append(')')
     }

  public override fun fromJson(reader: JsonReader): ActivationData {
      var activationCode: String? = null
      var activatorIdentifier: String? = null
      var activatorChallenge: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
              activationCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activationCode", "activationCode", reader)
          }
          1 -> {
              activatorIdentifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activatorIdentifier", "activatorIdentifier", reader)
          }
          2 -> {
              activatorChallenge = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activatorChallenge", "activatorChallenge", reader)
          }
          -1 -> {
              reader.skipName()
              reader.skipValue()
          }
        }
      }
      reader.endObject()
      // For example, {"activationCode":"a","activatorIdentifier":"b"} reaches here with
      // activatorChallenge still null, and a missing-property error is thrown.
      return ActivationData(
          activationCode = activationCode ?: throw Util.missingProperty("activationCode", "activationCode", reader),
          activatorIdentifier = activatorIdentifier ?: throw Util.missingProperty("activatorIdentifier", "activatorIdentifier", reader),
          activatorChallenge = activatorChallenge ?: throw Util.missingProperty("activatorChallenge", "activatorChallenge", reader)
      )
     }

  public override fun toJson(writer: JsonWriter, value_: ActivationData?) {
      // A null ActivationData is refused outright; writing a nullable value needs the nullSafe
      // wrapper named in the message.
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("activationCode")
      stringAdapter.toJson(writer, value_.activationCode)
      writer.name("activatorIdentifier")
      stringAdapter.toJson(writer, value_.activatorIdentifier)
      writer.name("activatorChallenge")
      stringAdapter.toJson(writer, value_.activatorChallenge)
      writer.endObject()
     }
}
