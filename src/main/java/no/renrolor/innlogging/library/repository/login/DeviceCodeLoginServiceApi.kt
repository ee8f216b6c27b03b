/*
 * Declares the Retrofit endpoints for logging in by device activation code. Initiation sends a
 * code challenge, pollActivationCode posts to a URL given at call time, the token call sends the
 * matching code verifier, and revokeToken retires a token.
 */
package no.renrolor.innlogging.library.repository.login

import no.renrolor.innlogging.core.tokens.Tokens
import no.renrolor.innlogging.core.users.ActivationPostData
import no.renrolor.innlogging.core.users.DeviceActivationResponse
import no.renrolor.innlogging.core.users.PollActivationCodeResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface DeviceCodeLoginServiceApi {
    /**
     * Every argument goes into the query string of a bodiless POST; Retrofit leaves out query
     * parameters whose value is null.
     */
    @Headers("Accept: application/json")
    @POST("/api/deviceactivation/initiate")
    suspend fun getDeviceActivationCode(
        @Query("client_id") clientId: String,
        @Query("code_challenge") codeChallenge: String,
        @Query("device_identifier") deviceIdentifier: String?,
        @Query("device_name") deviceName: String,
        @Query("refresh_token") refreshToken: String? = null,
        @Query("acr_values") acrValues: String? = null,
        @Query("maybe_complete_profile_avatar") avatarId: String? = null,
    ): DeviceActivationResponse

    /**
     * Fields are URL-encoded except scope, which is sent exactly as given, so a space-separated
     * scope list must already be encoded by the caller.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded", "Accept: application/json")
    @FormUrlEncoded
    @POST("/connect/token")
    suspend fun getTokenFromDeviceActivationCode(
        @Field("grant_type") grantType: String = "device_activation_code",
        @Field("code") code: String,
        @Field(value = "scope", encoded = true) scope: String,
        @Field("sub") subjectId: String,
        @Field("correlation_id") correlationId: String,
        @Field("code_verifier") codeVerifier: String,
        @Field("refresh_token") refreshToken: String? = null,
    ): Tokens

    @POST
    suspend fun pollActivationCode(
        @Url pollUrl: String,
        @Body activationPostData: ActivationPostData,
    ): PollActivationCodeResponse

    /**
     * Returning a Response lets callers check the status code themselves, because Retrofit does
     * not throw on a non-2xx reply for this return type.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    @POST("/connect/revocation")
    suspend fun revokeToken(
        @Header("Authorization") authorizationHeader: String,
        @Field("token") tokenToRevoke: String,
        @Field("token_type_hint") tokenTypeHint: String = "refresh_token",
        @Query("debug") debug: String? = null,
    ): Response<Unit>
}
