/*
 * Converts ActivationCodeResponse to and from JSON with Moshi's streaming reader and writer. The
 * constructor looks up one adapter for the Boolean flag and one for the nested ActivationData, and
 * fromJson and toJson hand each value to them. Reading accepts keys in any order and collects them
 * into nullable locals. The object is built only after the closing brace, so a missing or null
 * required field ends in an exception rather than a default value.
 */
package no.renrolor.innlogging.library.magic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ActivationCodeResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ActivationCodeResponse>() {
  /**
   * The order here sets the indices selectName returns below: 0 for the flag, 1 for the data, and
   * -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("requiresResidencyVerification",
      "activationData")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "requiresResidencyVerification")

  private val activationDataAdapter: JsonAdapter<ActivationData> =
      moshi.adapter<ActivationData>(ActivationData::class.java, emptySet(), "activationData")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ActivationCodeResponse").append(')')
     }

  public override fun fromJson(reader: JsonReader): ActivationCodeResponse {
      var requiresResidencyVerification: Boolean? = null
      var activationData: ActivationData? = null
      reader.beginObject()
      while (reader.hasNext()) {
        // If a key appears twice, the last value wins, because each match overwrites the local.
        when (reader.selectName(options)) {
          0 -> {
              requiresResidencyVerification = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requiresResidencyVerification", "requiresResidencyVerification", reader)
          }
          1 -> {
              activationData = activationDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activationData", "activationData", reader)
          }
          -1 -> {
              // Unknown keys are skipped together with their values, so extra fields in the
              // payload do not break parsing.
              reader.skipName()
              reader.skipValue()
          }
        }
      }
      reader.endObject()
      // For example, {"activationData":{...}} with no flag reaches this point with
      // requiresResidencyVerification still null, and the missing-property error is thrown.
      return ActivationCodeResponse(
          requiresResidencyVerification = requiresResidencyVerification ?: throw Util.missingProperty("requiresResidencyVerification", "requiresResidencyVerification", reader),
          activationData = activationData ?: throw Util.missingProperty("activationData", "activationData", reader)
      )
     }

  public override fun toJson(writer: JsonWriter, value_: ActivationCodeResponse?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("requiresResidencyVerification")
      booleanAdapter.toJson(writer, value_.requiresResidencyVerification)
      writer.name("activationData")
      activationDataAdapter.toJson(writer, value_.activationData)
      writer.endObject()
     }
}
