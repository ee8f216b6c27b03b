/*
 * Declares a Retrofit call that posts a refresh token, a code challenge and a sub value as a form
 * to api/invitecode/generate and reads the invite_code field of the JSON reply; it is suspend, so
 * callers need a coroutine.
 */
package no.renrolor.innlogging.library.verify

import com.squareup.moshi.Json
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface ChromecastInviteCodeApi {
    @Headers(
        "Content-Type: application/x-www-form-urlencoded",
        "Accept: application/json"
    )
    @FormUrlEncoded
    @POST("api/invitecode/generate")
    suspend fun generateInviteCode(
        @Field("refresh_token") refreshToken: String,
        @Field("code_challenge") codeChallenge: String,
        @Field("sub") sub: String
    ): InviteCodeResponse

    data class InviteCodeResponse(
        @Json(name = "invite_code") val inviteCode: String
    )
}
