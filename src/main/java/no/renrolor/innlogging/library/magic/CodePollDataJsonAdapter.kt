/*
 * Converts CodePollData to and from JSON, passing the code to a String adapter and the activator
 * list to a List<Activator> adapter obtained from Moshi. Unlike activationCode, activators is
 * optional. fromJson leaves it null when the key is absent and keeps a JSON null without
 * complaint. activationCode still throws when it is null or missing. toJson writes the code first,
 * then the list.
 */
package no.renrolor.innlogging.library.magic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CodePollDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CodePollData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("activationCode", "activators")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "activationCode")

  /**
   * Types.newParameterizedType builds the List<Activator> type at runtime so that Moshi can choose
   * an adapter covering both the list and its element type.
   */
  private val nullableListOfActivatorAdapter: JsonAdapter<List<Activator>?> =
      moshi.adapter<List<Activator>?>(Types.newParameterizedType(List::class.java,
      Activator::class.java), emptySet(), "activators")

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CodePollData").append(')')
     }

  public override fun fromJson(reader: JsonReader): CodePollData {
      var activationCode: String? = null
      var activators: List<Activator>? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
              activationCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activationCode", "activationCode", reader)
          }
          1 -> {
              // There is no null check, so {"activationCode":"x","activators":null} yields
              // activators = null rather than an error.
              activators = nullableListOfActivatorAdapter.fromJson(reader)
          }
          -1 -> {
              reader.skipName()
              reader.skipValue()
          }
        }
      }
      reader.endObject()
      return CodePollData(
          activationCode = activationCode ?: throw Util.missingProperty("activationCode", "activationCode", reader),
          activators = activators
      )
     }

  public override fun toJson(writer: JsonWriter, value_: CodePollData?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("activationCode")
      stringAdapter.toJson(writer, value_.activationCode)
      writer.name("activators")
      // The list is passed on even when it is null, and how that null is written is left to the
      // list adapter and the writer.
      nullableListOfActivatorAdapter.toJson(writer, value_.activators)
      writer.endObject()
     }
}
