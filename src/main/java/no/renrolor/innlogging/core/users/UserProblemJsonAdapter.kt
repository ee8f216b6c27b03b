/*
 * Converts UserProblem to and from a JSON object with Moshi, handling all six fields through one
 * shared String adapter. Reading matches each key by its position in a fixed name list, keeps the
 * last value of a repeated key and skips unknown keys. The object is built only after the closing
 * brace, so a null value or a missing key fails with an exception naming both property and key.
 * Writing emits the six keys in fixed order and rejects a null UserProblem.
 */
package no.renrolor.innlogging.core.users

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class UserProblemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserProblem>() {
  /**
   * The index in this list is what selectName returns, so its order must match the when branches 0
   * to 5 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fix_url", "fix_url_complete",
      "heading", "message", "action", "severity_level")

  /**
   * One adapter serves all six fields because each is a non-null String; callers reject any null
   * it yields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fixUrl")

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("UserProblem").append(')') }

  public override fun fromJson(reader: JsonReader): UserProblem {
    var fixUrl: String? = null
    var fixUrlComplete: String? = null
    var heading: String? = null
    var message: String? = null
    var actionText: String? = null
    var severityLevel: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns -1 for a key not in options, e.g. an extra "id" key, which falls to the skip
      // branch.
      when (reader.selectName(options)) {
        0 -> fixUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fixUrl", "fix_url",
            reader)

        1 -> fixUrlComplete = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("fixUrlComplete", "fix_url_complete", reader)

        2 -> heading = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("heading", "heading",
            reader)

        3 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message",
            reader)

        4 -> actionText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionText",
            "action", reader)

        5 -> severityLevel = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("severityLevel", "severity_level", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local is still null only if its key never appeared, e.g. an object lacking severity_level
    // throws here after being fully read.
    return UserProblem(
        fixUrl = fixUrl ?: throw Util.missingProperty("fixUrl", "fix_url", reader),
        fixUrlComplete = fixUrlComplete ?: throw Util.missingProperty("fixUrlComplete",
            "fix_url_complete", reader),
        heading = heading ?: throw Util.missingProperty("heading", "heading", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        actionText = actionText ?: throw Util.missingProperty("actionText", "action", reader),
        severityLevel = severityLevel ?: throw Util.missingProperty("severityLevel", "severity_level",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UserProblem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out under their JSON names, e.g. actionText is written as action.
    writer.beginObject()
    writer.name("fix_url")
    stringAdapter.toJson(writer, value_.fixUrl)
    writer.name("fix_url_complete")
    stringAdapter.toJson(writer, value_.fixUrlComplete)
    writer.name("heading")
    stringAdapter.toJson(writer, value_.heading)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("action")
    stringAdapter.toJson(writer, value_.actionText)
    writer.name("severity_level")
    stringAdapter.toJson(writer, value_.severityLevel)
    writer.endObject()
  }
}
