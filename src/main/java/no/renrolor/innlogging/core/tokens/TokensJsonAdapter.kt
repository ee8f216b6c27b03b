/*
 * Converts between a JSON object with snake_case keys and a Tokens value, in both directions.
 * fromJson reads keys in any order into local variables and skips unknown keys. Five values are
 * required and three may take constructor defaults. A bit mask records which of those three
 * appeared, and it decides between the plain constructor and a reflective default-argument
 * constructor cached in constructorRef. toJson writes all eight keys in a fixed order.
 */
package no.renrolor.innlogging.core.tokens

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import no.renrolor.innlogging.core.users.UserInfo
import no.renrolor.innlogging.core.users.UserProblem
import no.renrolor.innlogging.library.model.IdentityResponse

import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class TokensJsonAdapter(moshi: Moshi) : JsonAdapter<Tokens>() {
    /**
     * Key order fixes the index that selectName returns: 0 is id_token and 7 is user_problem.
     * These indexes match the when branches in fromJson and the bit positions cleared there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id_token",
        "access_token",
        "expires_in",
        "token_type",
        "refresh_token",
        "user_info",
        "identities",
        "user_problem"
    )
    private val nullableIdTokenWrapperAdapter: JsonAdapter<Tokens.IdTokenWrapper?> =
        moshi.adapter(
            Tokens.IdTokenWrapper::class.java,
            emptySet(),
            "idTokenWrapper"
        )
    /**
     * One String adapter is shared by access_token, token_type and refresh_token in both
     * directions.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "accessToken")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "expiresIn")

    /**
     * Declared non-nullable, so a JSON null for user_info is rejected by the explicit check in
     * fromJson rather than stored.
     */
    private val userInfoAdapter: JsonAdapter<UserInfo> =
        moshi.adapter(
            UserInfo::class.java,
            emptySet(),
            "userInfo"
        )

    /**
     * Built from the parameterized type List<IdentityResponse> so the element type reaches Moshi
     * despite erasure.
     */
    private val nullableListOfIdentityResponseAdapter:
            JsonAdapter<List<IdentityResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                IdentityResponse::class.java
            ),
            emptySet(), "identities"
        )

    private val nullableUserProblemAdapter: JsonAdapter<UserProblem?> =
        moshi.adapter(
            UserProblem::class.java,
            emptySet(), "userProblem"
        )

    /**
     * Caches the reflective constructor after its first lookup. Volatile so other threads see the
     * stored reference. If two threads race, each stores an equivalent constructor and the lookup
     * is merely repeated.
     */
    @Volatile
    private var constructorRef: Constructor<Tokens>? = null

    override fun toString(): String {
        // 28 is the exact length of the resulting text "GeneratedJsonAdapter(Tokens)".
        return buildString(28) {
            append("GeneratedJsonAdapter(").append("Tokens").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Tokens {
        // Set bits mark defaulted parameters not found in the JSON
        var result = -1
        // Required values start null so a key that never appeared can be detected after the loop;
        // the three defaultable ones stay null unless their key is read.
        var idTokenWrapper: Tokens.IdTokenWrapper? = null
        var accessToken: String? = null
        var expiresIn: Int? = null
        var tokenType: String? = null
        var refreshToken: String? = null
        var userInfo: UserInfo? = null
        var identities: List<IdentityResponse>? = null
        var userProblem: UserProblem? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, and both that key and its whole
            // value are skipped, so unknown fields are tolerated.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null is stored and still clears bit 0, so a null in the
                    // JSON overrides the constructor default instead of falling back to it.
                    idTokenWrapper = nullableIdTokenWrapperAdapter.fromJson(reader)
                    result = result and 0xfffffffe.toInt()
                }

                // A null for a required key fails at once with unexpectedNull, while an absent key
                // is caught after the loop as missingProperty. A repeated key overwrites the
                // earlier value.
                1 -> accessToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "accessToken", "access_token", reader
                )

                2 -> expiresIn = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "expiresIn",
                    "expires_in", reader
                )

                3 -> tokenType = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "tokenType", "token_type", reader
                )

                4 -> refreshToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "refreshToken", "refresh_token", reader
                )

                5 -> userInfo =
                    userInfoAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "userInfo",
                        "user_info", reader
                    )

                6 -> {
                    identities = nullableListOfIdentityResponseAdapter.fromJson(reader)
                    // 0xffffffbf clears bit 6, the position of identities in the constructor's
                    // parameter list.
                    result = result and 0xffffffbf.toInt()
                }

                7 -> {
                    userProblem = nullableUserProblemAdapter.fromJson(reader)
                    // 0xffffff7f clears bit 7, the position of userProblem.
                    result = result and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // -194 is -1 with bits 0, 6 and 7 cleared (-1 - 1 - 64 - 128), meaning all three
        // defaultable keys were present, so the ordinary constructor suffices. Bits 1 to 5 are
        // never cleared, which is why the test is against -194 and not 0.
        return if (result == -194) {
            Tokens(
                idTokenWrapper = idTokenWrapper,
                accessToken = accessToken ?: throw missingProperty(
                    "accessToken", "access_token", reader
                ),
                expiresIn = expiresIn ?: throw missingProperty(
                    "expiresIn", "expires_in",
                    reader
                ),
                tokenType = tokenType ?: throw missingProperty(
                    "tokenType", "token_type", reader
                ),
                refreshToken = refreshToken
                    ?: throw missingProperty(
                        "refreshToken", "refresh_token",
                        reader
                    ),
                userInfo = userInfo ?: throw missingProperty(
                    "userInfo", "user_info", reader
                ),
                identities = identities,
                userProblem = userProblem
            )
        } else {
            // Use reflective access to get defaults set to their values
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Looks up the default-argument constructor: the eight property types in order,
                // then an int mask and the marker type. Both expiresIn and the mask use the
                // primitive int class.
                localConstructor = Tokens::class.java.getDeclaredConstructor(
                    Tokens.IdTokenWrapper::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    UserInfo::class.java,
                    List::class.java,
                    UserProblem::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Stored only after a successful lookup, so a failed lookup is retried on the next
                // call.
                this.constructorRef = localConstructor
            }
            // Required values get the same missingProperty checks as the direct path, and the
            // trailing null fills the marker slot. Example: with only identities absent, result is
            // -1 & ~1 & ~128 = -130, so bit 6 stays set and that parameter takes its default.
            localConstructor.newInstance(
                idTokenWrapper,
                accessToken ?: throw missingProperty(
                    "accessToken", "access_token", reader
                ),
                expiresIn ?: throw missingProperty(
                    "expiresIn", "expires_in",
                    reader
                ),
                tokenType ?: throw missingProperty(
                    "tokenType", "token_type", reader
                ),
                refreshToken
                    ?: throw missingProperty(
                        "refreshToken", "refresh_token",
                        reader
                    ),
                userInfo ?: throw missingProperty(
                    "userInfo", "user_info", reader
                ),
                identities,
                userProblem,
                result,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Tokens?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable " +
                        "values."
            )
        }
        // Every key is written regardless of which keys were read, in the same order as options.
        writer.beginObject()
        writer.name("id_token")
        // The nullable adapters accept a null property, so idTokenWrapper, identities and
        // userProblem may be null here.
        nullableIdTokenWrapperAdapter.toJson(
            writer,
            value_.idTokenWrapper
        )
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("expires_in")
        intAdapter.toJson(writer, value_.expiresIn)
        writer.name("token_type")
        stringAdapter.toJson(writer, value_.tokenType)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("user_info")
        userInfoAdapter.toJson(writer, value_.userInfo)
        writer.name("identities")
        nullableListOfIdentityResponseAdapter.toJson(writer, value_.identities)
        writer.name("user_problem")
        nullableUserProblemAdapter.toJson(writer, value_.userProblem)
        writer.endObject()
    }

}
