/*
 * Converts IdentityResponse to and from JSON objects with snake_case keys. fromJson reads keys in
 * any order into local nullables and records in a bitmask which defaulted fields appeared. A
 * short_name, name, sub or belongs_to that is explicitly null fails with Util.unexpectedNull, and
 * one that is absent fails with Util.missingProperty. With every defaulted field present, fromJson
 * calls the primary constructor. Otherwise it calls the synthetic defaults constructor
 * reflectively, so Kotlin fills in the absent fields. toJson writes every property in a fixed key
 * order and rejects a null value.
 */
package no.renrolor.innlogging.library.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import kotlin.Int
import kotlin.String
import kotlin.collections.List

public class IdentityResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IdentityResponse>() {
  /**
   * selectName returns a key's position in this list; each position is one when branch and, for
   * the fields with a default, one mask bit (the constructor parameter index).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("short_name", "name", "age",
      "birth_date", "profile_type", "identity_type", "color", "avatar", "sub", "age_limit",
      "belongs_to", "email")

  /**
   * This adapter is shared by the three required strings. Each read is followed by ?: throw, so a
   * null result fails with unexpectedNull naming both the property and the JSON key.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "shortName")

  /**
   * The boxed Integer type is requested because age is nullable, and the read value is stored
   * without a null check.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "age")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "birthDate")

  /**
   * The type is built as a parameterized List<String> so Moshi resolves a collection adapter.
   * belongs_to is required, so a null read fails like the required strings.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "belongsTo")

  @Volatile
  private var constructorRef: Constructor<IdentityResponse>? = null

  /**
   * The capacity 38 is the exact length of the result: "GeneratedJsonAdapter(" has 21 characters,
   * "IdentityResponse" 16, and ")" 1.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("IdentityResponse").append(')') }

  public override fun fromJson(reader: JsonReader): IdentityResponse {
    // For the nullable fields, null is both the starting value and the value after an explicit
    // JSON null. Only the mask tells a missing key (default used) from a null one (null kept).
    var shortName: String? = null
    var name: String? = null
    var age: Int? = null
    var birthDate: String? = null
    var profileType: String? = null
    var identityType: String? = null
    var color: String? = null
    var avatar: String? = null
    var sub: String? = null
    var ageLimit: String? = null
    var belongsTo: List<String>? = null
    var email: String? = null
    // Bit i stands for constructor parameter i; it is cleared when a field with a default is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may arrive in any order. A repeated key is read again, so the last value wins.
      when (reader.selectName(options)) {
        0 -> shortName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortName",
            "short_name", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> {
          // Reading age clears bit 2 even when the value is null, so an explicit null overrides
          // the constructor default. For example, -1 and 0xfffffffb leaves every bit set except
          // bit 2.
          age = nullableIntAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          birthDate = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          profileType = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 4).inv()
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          identityType = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 5).inv()
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          color = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 6).inv()
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          avatar = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 7).inv()
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        // Like the other required keys, sub clears no bit because it has no default; its presence
        // is checked after the loop instead.
        8 -> sub = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sub", "sub", reader)
        9 -> {
          ageLimit = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 9).inv()
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> belongsTo = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("belongsTo", "belongs_to", reader)
        11 -> {
          email = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 11).inv()
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // On -1, selectName leaves the name unconsumed, so the name must be skipped before its
          // value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff503 is -1 with bits 2 to 7, 9 and 11 cleared, meaning every defaulted key was seen.
    // Bits 0, 1, 8 and 10 stay set because reading the required fields never touches them. A
    // missing required key still throws missingProperty before any constructor runs.
    if (mask0 == 0xfffff503.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return IdentityResponse(
          shortName = shortName ?: throw Util.missingProperty("shortName", "short_name", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          age = age,
          birthDate = birthDate,
          profileType = profileType,
          identityType = identityType,
          color = color,
          avatar = avatar,
          sub = sub ?: throw Util.missingProperty("sub", "sub", reader),
          ageLimit = ageLimit,
          belongsTo = belongsTo ?: throw Util.missingProperty("belongsTo", "belongs_to", reader),
          email = email
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<IdentityResponse> = this.constructorRef ?:
          IdentityResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          List::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The Int after the twelve values is the mask. Kotlin's defaults constructor applies the
      // default for each parameter whose bit is still set, and the trailing null fills the
      // DefaultConstructorMarker slot. For example, a document without color and email leaves bits
      // 6 and 11 set, so only those two fields get defaults.
      return localConstructor.newInstance(
          shortName ?: throw Util.missingProperty("shortName", "short_name", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          age,
          birthDate,
          profileType,
          identityType,
          color,
          avatar,
          sub ?: throw Util.missingProperty("sub", "sub", reader),
          ageLimit,
          belongsTo ?: throw Util.missingProperty("belongsTo", "belongs_to", reader),
          email,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: IdentityResponse?) {
    // The check comes before beginObject, so nothing is written for a null value.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the constructor's order. The names must stay identical to those in
    // options, or values written here won't read back.
    writer.beginObject()
    writer.name("short_name")
    stringAdapter.toJson(writer, value_.shortName)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("age")
    // Nullable properties go through the nullable adapters. Whether a null value appears as a key
    // with null depends on the writer's serializeNulls setting.
    nullableIntAdapter.toJson(writer, value_.age)
    writer.name("birth_date")
    nullableStringAdapter.toJson(writer, value_.birthDate)
    writer.name("profile_type")
    nullableStringAdapter.toJson(writer, value_.profileType)
    writer.name("identity_type")
    nullableStringAdapter.toJson(writer, value_.identityType)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.name("avatar")
    nullableStringAdapter.toJson(writer, value_.avatar)
    writer.name("sub")
    stringAdapter.toJson(writer, value_.sub)
    writer.name("age_limit")
    nullableStringAdapter.toJson(writer, value_.ageLimit)
    writer.name("belongs_to")
    listOfStringAdapter.toJson(writer, value_.belongsTo)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }
}
