/*
 * Holds a token endpoint response that can be read with either Moshi or kotlinx.serialization
 * using the snake_case JSON names. Expiry and staleness deadlines are fixed in milliseconds when
 * the object is constructed, and the check methods compare them with the current clock.
 */
package no.renrolor.innlogging.core.tokens

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.renrolor.innlogging.core.users.UserInfo
import no.renrolor.innlogging.core.users.UserProblem
import no.renrolor.innlogging.library.model.IdentityResponse

@JsonClass(generateAdapter = true)
@Serializable
data class Tokens(

    @Json(name = "id_token")
    @SerialName("id_token")
    val idTokenWrapper: @Contextual IdTokenWrapper? = null,

    @Json(name = "access_token")
    @SerialName("access_token")
    val accessToken: String,

    @Json(name = "expires_in")
    @SerialName("expires_in")
    val expiresIn: Int,

    @Json(name = "token_type")
    @SerialName("token_type")
    val tokenType: String,

    @Json(name = "refresh_token")
    @SerialName("refresh_token")
    val refreshToken: String,

    @Json(name = "user_info")
    @SerialName("user_info")
    val userInfo: UserInfo,

    val identities: List<IdentityResponse>? = emptyList(),

    @Json(name = "user_problem")
    @SerialName("user_problem")
    val userProblem: UserProblem? = null
) {

    /**
     * Counted from when this object is built, not from when the token was issued; for example,
     * expiresIn 3600 gives now plus 3,600,000 ms, and the stale point is now plus 2,880,000 ms.
     */
    internal val timeOfExpiration: Long = (System.currentTimeMillis() + (expiresIn * 1000))

    // The token counts as stale once 80% of its lifetime has passed
    internal val timeWhenStale: Double = (System.currentTimeMillis() + (expiresIn * 1000) * 0.8)

    /**
     * Joins type and token with a space, for example "Bearer abc".
     */
    val authHeader
        get() = "$tokenType $accessToken"

    internal fun isTokenExpired() =
        System.currentTimeMillis() > timeOfExpiration

    internal fun isTokenStale() =
        System.currentTimeMillis() > timeWhenStale

    @Serializable
    data class IdTokenWrapper(
        val encodedToken: String,
        val exp: Long
    )

    @JsonClass(generateAdapter = true)
    @Serializable
    data class IdToken(
        val exp: Long
    )
}
