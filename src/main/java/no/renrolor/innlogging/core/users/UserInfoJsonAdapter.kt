/*
 * Converts UserInfo to and from a JSON object with Moshi, matching the 24 keys in options by their
 * index. fromJson reads keys in any order into locals and records in a bit mask which defaultable
 * parameters it saw. It then builds UserInfo through the primary constructor when every one of
 * them was present, or otherwise through Kotlin's synthetic defaults constructor, whose reflective
 * lookup is cached. toJson writes every property back under the same keys in the same order. The
 * per-type delegate adapters are fetched once at construction and shared by both directions.
 */
package no.renrolor.innlogging.core.users

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import no.renrolor.innlogging.library.model.AgeLimit
import java.lang.reflect.Constructor
import java.util.Date

public class UserInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserInfo>() {
  /**
   * selectName returns a key's position in this list (sub is 0, nrk/tags is 23). The when branches
   * and mask bits in fromJson depend on this order, so inserting a key means renumbering both.
   * can_postpone_consent and canPostponeConsent are separate keys that fill a String and a
   * Boolean.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sub", "name", "given_name",
      "email", "mail_verified", "needs_consent_to_terms", "can_postpone_consent",
      "canPostponeConsent", "nrk/cor", "nrk/profile_type", "nrk/consent/portability",
      "nrk/consent/prof", "nrk/consent/forum", "nrk/consent/geo", "nrk/news_region", "nrk/avatar",
      "nrk/color", "nrk/age_limit", "nrk/age", "birth_date", "nrk/via_sub",
      "nrk/feature/legacy_age_control", "nrk/feature/hide_identity_selector", "nrk/tags")

  /**
   * fromJson treats a null result from this adapter as an error, for both sub and
   * can_postpone_consent.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "userId")

  /**
   * Shared by the 17 optional string keys; a JSON null comes back as null and is stored as is.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "canPostponeConsent")

  private val ageLimitAdapter: JsonAdapter<AgeLimit> = moshi.adapter<AgeLimit>(AgeLimit::class.java,
      emptySet(), "ageLimit")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java,
      emptySet(), "birthDate")

  /**
   * Boxed Integer type, so both feature-flag keys can hold null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "useLegacyAgeControlValue")

  @Volatile
  private var constructorRef: Constructor<UserInfo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"UserInfo"})"

  public override fun fromJson(reader: JsonReader): UserInfo {
    // When the key is absent, this false still reaches the synthetic constructor, but bit 7 stays
    // set, so the declared default is used instead.
    var canPostponeConsent: Boolean = false
    // Starts with all 32 bits set. Reading key n (1..23) clears bit n. sub clears nothing, so bit
    // 0 stays set, and bits 24..31 are never touched.
    var mask = -1
    var ageLimit: AgeLimit? = null
    var userId: String? = null
    var name: String? = null
    var givenName: String? = null
    var email: String? = null
    var mailVerified: String? = null
    var needsConsentToTerms: String? = null
    var canPostponeConsentString: String? = null
    var countryOfResidence: String? = null
    var profileType: String? = null
    var portabilityConsent: String? = null
    var childProfileConsent: String? = null
    var forumConsent: String? = null
    var geoConsent: String? = null
    var newsRegion: String? = null
    var avatar: String? = null
    var color: String? = null
    var age: String? = null
    var birthDate: Date? = null
    var profileOwner: String? = null
    var useLegacyAgeControlValue: Int? = null
    var hideIdentitySelectorValue: Int? = null
    var tags: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1. A repeated key overwrites the earlier value and clears the same bit
      // again, so the last occurrence wins.
      when (reader.selectName(options)) {
        // sub has no mask bit. A JSON null fails here at once, while an absent key fails only
        // after the whole object has been read.
        0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "sub",
            reader)
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          // Clearing bit 1 marks name as supplied even when its value is JSON null, so an explicit
          // null replaces any default.
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          givenName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          mailVerified = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          needsConsentToTerms = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          // A JSON null throws here instead of falling back to the default, so bit 6 is cleared
          // only after a real string has been stored.
          canPostponeConsentString = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("canPostponeConsentString", "can_postpone_consent", reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          canPostponeConsent = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("canPostponeConsent", "canPostponeConsent", reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          countryOfResidence = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          profileType = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          portabilityConsent = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          childProfileConsent = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          forumConsent = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          geoConsent = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffdfff.toInt()
        }
        14 -> {
          newsRegion = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffbfff.toInt()
        }
        15 -> {
          avatar = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffff7fff.toInt()
        }
        16 -> {
          color = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffeffff.toInt()
        }
        17 -> {
          // Same rule as can_postpone_consent: a null age limit aborts parsing, and that is what
          // lets the later cast to AgeLimit hold on the direct path.
          ageLimit = ageLimitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ageLimit",
              "nrk/age_limit", reader)
          mask = mask and 0xfffdffff.toInt()
        }
        18 -> {
          age = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffbffff.toInt()
        }
        19 -> {
          birthDate = nullableDateAdapter.fromJson(reader)
          mask = mask and 0xfff7ffff.toInt()
        }
        20 -> {
          profileOwner = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffefffff.toInt()
        }
        21 -> {
          // Each branch clears ~(1 shl index); for index 21 that is 0xffdfffff.
          useLegacyAgeControlValue = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xffdfffff.toInt()
        }
        22 -> {
          hideIdentitySelectorValue = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xffbfffff.toInt()
        }
        23 -> {
          tags = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xff7fffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed so the reader lands on the next key;
          // nested objects or arrays are skipped whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xff000001 is the mask after all 23 defaultable keys were read: bits 1..23 are cleared, and
    // bit 0 and the top byte are still set. For example, a body holding only sub and name leaves
    // 0xfffffffd, which misses this case and goes to the reflective path.
    when {
      // The casts on canPostponeConsentString and ageLimit cannot fail here, because their bits
      // are cleared only after a non-null value was assigned. userId can still be missing, which
      // throws missingProperty.
      mask == 0xff000001.toInt() -> {
        // All parameters with reflection defaults are present.
        return UserInfo(
          userId = userId ?: throw Util.missingProperty("userId", "sub", reader),
          name = name,
          givenName = givenName,
          email = email,
          mailVerified = mailVerified,
          needsConsentToTerms = needsConsentToTerms,
          canPostponeConsentString = canPostponeConsentString as String,
          canPostponeConsent = canPostponeConsent,
          countryOfResidence = countryOfResidence,
          profileType = profileType,
          portabilityConsent = portabilityConsent,
          childProfileConsent = childProfileConsent,
          forumConsent = forumConsent,
          geoConsent = geoConsent,
          newsRegion = newsRegion,
          avatar = avatar,
          color = color,
          ageLimit = ageLimit as AgeLimit,
          age = age,
          birthDate = birthDate,
          profileOwner = profileOwner,
          useLegacyAgeControlValue = useLegacyAgeControlValue,
          hideIdentitySelectorValue = hideIdentitySelectorValue,
          tags = tags
        )
      }
      else -> {
        // Reflectively invoke the synthetic defaults constructor.
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?:
            UserInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            AgeLimit::class.java, String::class.java, Date::class.java, String::class.java,
            Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Only the first partial object pays for the reflective lookup. The parameter types
            // above must match the order of UserInfo's primary constructor, followed by the Int
            // mask and the DefaultConstructorMarker that Kotlin's synthetic defaults constructor
            // takes.
            this.constructorRef = it
        }
        // Arguments follow the constructor order. For every bit still set in mask, the synthetic
        // constructor ignores the value passed (such as a null or false local) and uses the
        // declared default. The marker argument is always null.
        return localConstructor.newInstance(
          userId ?: throw Util.missingProperty("userId", "sub", reader),
          name,
          givenName,
          email,
          mailVerified,
          needsConsentToTerms,
          canPostponeConsentString,
          canPostponeConsent,
          countryOfResidence,
          profileType,
          portabilityConsent,
          childProfileConsent,
          forumConsent,
          geoConsent,
          newsRegion,
          avatar,
          color,
          ageLimit,
          age,
          birthDate,
          profileOwner,
          useLegacyAgeControlValue,
          hideIdentitySelectorValue,
          tags,
          mask,
          /*DefaultConstructorMarker*/null
        )
      }
    }
  }

  /**
   * Writes every property under the key that fromJson reads it from, in the order of options. A
   * null UserInfo is rejected, so callers that need null must wrap the adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: UserInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null values from the nullable adapters are written as JSON null; whether their keys appear
    // in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("sub")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("given_name")
    nullableStringAdapter.toJson(writer, value_.givenName)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("mail_verified")
    nullableStringAdapter.toJson(writer, value_.mailVerified)
    writer.name("needs_consent_to_terms")
    nullableStringAdapter.toJson(writer, value_.needsConsentToTerms)
    writer.name("can_postpone_consent")
    stringAdapter.toJson(writer, value_.canPostponeConsentString)
    writer.name("canPostponeConsent")
    booleanAdapter.toJson(writer, value_.canPostponeConsent)
    writer.name("nrk/cor")
    nullableStringAdapter.toJson(writer, value_.countryOfResidence)
    writer.name("nrk/profile_type")
    nullableStringAdapter.toJson(writer, value_.profileType)
    writer.name("nrk/consent/portability")
    nullableStringAdapter.toJson(writer, value_.portabilityConsent)
    writer.name("nrk/consent/prof")
    nullableStringAdapter.toJson(writer, value_.childProfileConsent)
    writer.name("nrk/consent/forum")
    nullableStringAdapter.toJson(writer, value_.forumConsent)
    writer.name("nrk/consent/geo")
    nullableStringAdapter.toJson(writer, value_.geoConsent)
    writer.name("nrk/news_region")
    nullableStringAdapter.toJson(writer, value_.newsRegion)
    writer.name("nrk/avatar")
    nullableStringAdapter.toJson(writer, value_.avatar)
    writer.name("nrk/color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.name("nrk/age_limit")
    ageLimitAdapter.toJson(writer, value_.ageLimit)
    writer.name("nrk/age")
    nullableStringAdapter.toJson(writer, value_.age)
    writer.name("birth_date")
    nullableDateAdapter.toJson(writer, value_.birthDate)
    writer.name("nrk/via_sub")
    nullableStringAdapter.toJson(writer, value_.profileOwner)
    writer.name("nrk/feature/legacy_age_control")
    nullableIntAdapter.toJson(writer, value_.useLegacyAgeControlValue)
    writer.name("nrk/feature/hide_identity_selector")
    nullableIntAdapter.toJson(writer, value_.hideIdentitySelectorValue)
    writer.name("nrk/tags")
    nullableStringAdapter.toJson(writer, value_.tags)
    writer.endObject()
  }
}
