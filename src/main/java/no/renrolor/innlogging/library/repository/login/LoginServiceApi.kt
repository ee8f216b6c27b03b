/*
 * Declares the Retrofit endpoints of the login service. The GET methods return an untyped
 * Call<Any>, while the suspend POST methods all hit connect/token with form fields, decode the
 * reply as Tokens and differ mainly in grant_type. A login starts with getAuth carrying a PKCE
 * code challenge; the code it yields goes to getTokens with the matching verifier, and the refresh
 * token from that reply feeds refreshTokens, switchIdentityAndRefreshTokens, tokenForSub and
 * logOutUser. Retrofit leaves null query and field values out of the request.
 */
package no.renrolor.innlogging.library.repository.login

import no.renrolor.innlogging.core.tokens.Tokens

import retrofit2.Call

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LoginServiceApi {

    /**
     * Builds an OpenID Connect authorization request: prompt=login asks the server to authenticate
     * again, and response_mode=query returns the code in the redirect URL's query. S256 means
     * codeChallenge must be the base64url SHA-256 of the verifier later given to getTokens. Unlike
     * the other endpoints, debug defaults to a value here, so it is sent unless the caller passes
     * null.
     */
    @GET("core/connect/authorize")
    fun getAuth(
        @Query("client_id") clientId: String,
        @Query("prompt") prompt: String = "login",
        @Query("response_type") responseType: String = "code",
        @Query("redirect_uri") redirectUri: String,
        @Query("scope") scope: String,
        @Query("state") state: String = "AddLater",
        @Query("nonce") nonce: String,
        @Query("response_mode") responseMode: String = "query",
        @Query("display") display: String = "touch",
        @Query("code_challenge") codeChallenge: String,
        @Query("code_challenge_method") codeChallengeMethod: String = "S256",
        @Query("acr_values") acrValues: String,
        @Query("debug") debug: String? = "debug",
        @Query("device_name") deviceName: String
    ): Call<Any>


    /**
     * Retrofit places userHash into the path and URL-encodes it; exit_url and nrksession are
     * dropped when null.
     */
    @GET("samtykke/{userHash}")
    fun getConsent(
        @Path("userHash") userHash: String,
        @Query("exit_url") exitUrl: String?,
        @Query("nrksession") sessionId: String?
    ): Call<Any>

    @GET("fiks")
    fun applyConsent(
        @Query("requirements") requirements: String?,
        @Query("exitUrl") exitUrl: String?,
    ): Call<Any>

    /**
     * The leading slash makes this path absolute, so it resolves from the host root and ignores
     * any path segment in the base URL, unlike the relative paths elsewhere; the same holds for
     * getSSOLoggedIn.
     */
    @GET("/sso/loggut/android")
    fun getLogout(
        @Query("display") display: String = "touch",
        @Query("exitUrl") exitUrl: String,
        @Query("debug") debug: String? = null,
        @Query("nrksession") nrksession: String?
    ): Call<Any>

    @GET("/sso/loggetinn/android")
    fun getSSOLoggedIn(
        @Query("display") display: String = "touch",
        @Query("exitUrl") exitUrl: String,
        @Query("productName") productName: String,
        @Query("debug") debug: String? = null,
        @Query("nrksession") nrksession: String?
    ): Call<Any>


    @GET("passord/skriv")
    fun password(
        @Query("redirectUrl") redirectUrl: String?,
        @Query("exitUrl") exitUrl: String?,
    ): Call<Any>

    /**
     * autoExit is non-null, so it is always sent as true or false.
     */
    @GET("bruker/region")
    fun getNewsRegion(
        @Query("nrksession") sessionId: String?,
        @Query("exitUrl") exitUrl: String?,
        @Query("autoExit") autoExit: Boolean
    ): Call<Any>

    @GET("bruker")
    fun getEdit(@Query("nrksession") sessionId: String?): Call<Any>

    @GET("profil/verifiseridentitet")
    fun getNorwegianResidencyAuthorization(
        @Query("display") display: String = "touch",
        @Query("exitUrl") exitUrl: String,
        @Query("debug") debug: String? = null,
        @Query("nrksession") nrksession: String?
    ): Call<Any>

    /**
     * isOnboarding defaults to true here and in getAddChildProfileOnboarding, so false is sent
     * only when passed explicitly.
     */
    @GET("barneprofiler/ferdigstille")
    fun getAddChildProfile(
        @Query("avatar") avatar: String?,
        @Query("color") color: String?,
        @Query("exitUrl") exitUrl: String,
        @Query("debug") debug: String? = null,
        @Query("isonboarding") isOnboarding: Boolean = true,
        @Query("nrksession") nrkSession: String?
    ): Call<Any>

    @GET("barneprofiler/kanskjeferdigstille")
    fun getAddChildProfileOnboarding(
        @Query("avatar") avatar: String?,
        @Query("color") color: String?,
        @Query("exitUrl") exitUrl: String,
        @Query("debug") debug: String? = null,
        @Query("isonboarding") isOnboarding: Boolean = true,
        @Query("nrksession") nrkSession: String?
    ): Call<Any>

    @GET("barneprofiler/ferdigstilleflere")
    fun getChildProfiles(
        @Query("exitUrl") exitUrl: String,
        @Query("debug") debug: String? = null,
        @Query("nrksession") sessionId: String?
    ): Call<Any>

    @GET("barneprofiler/{profileId}")
    fun getEditChild(@Path("profileId") profileId: String, @Query("nrksession") sessionId: String?): Call<Any>


    @POST("connect/token")
    @Headers("Accept: application/json")
    @FormUrlEncoded
    suspend fun getTokens(
        @Field("grant_type") grantType: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("scope") scope: String,
        @Field("code_verifier") codeVerifier: String?,
        @Field("code") code: String,
        @Query("debug") debug: String? = null,
        @Query("device_name") deviceName: String
    ): Tokens

    /**
     * Sends the stored refresh token with grant_type refresh_token; device_name travels as a query
     * parameter, not a form field.
     */
    @POST("connect/token")
    @Headers(
        "Content-Type: application/x-www-form-urlencoded",
        "Accept: application/json",
    )
    @FormUrlEncoded
    suspend fun refreshTokens(
        @Field("grant_type") grantType: String = "refresh_token",
        @Field("scope") scope: String,
        @Field("refresh_token") refreshToken: String,
        @Query("device_name") deviceName: String
    ): Tokens

    /**
     * Same refresh, but with grant_type swap_sub and a sub field naming the identity to switch to.
     */
    @POST("connect/token")
    @Headers(
        "Content-Type: application/x-www-form-urlencoded",
        "Accept: application/json",
    )
    @FormUrlEncoded
    suspend fun switchIdentityAndRefreshTokens(
        @Field("grant_type") grantType: String = "swap_sub",
        @Field("scope") scope: String,
        @Field("refresh_token") refreshToken: String,
        @Field("sub") subject: String,
        @Query("device_name") deviceName: String
    ): Tokens

    /**
     * Requests tokens for the given sub, using grant_type token_for_sub and the current refresh
     * token.
     */
    @POST("connect/token")
    @Headers(
        "Content-Type: application/x-www-form-urlencoded",
        "Accept: application/json",
    )
    @FormUrlEncoded
    suspend fun tokenForSub(
        @Field("grant_type") grantType: String = "token_for_sub",
        @Field("sub") sub: String,
        @Field("scope") scope: String,
        @Field("refresh_token") refreshToken: String,
        @Query("device_name") deviceName: String,
        @Query("reason") refreshReason: String = ""
    ): Tokens

    /**
     * Uses grant_type remove_user for subjectId; a null refreshToken is omitted from the form, and
     * the reply is still decoded as Tokens.
     */
    @POST("connect/token")
    @Headers(
        "Content-Type: application/x-www-form-urlencoded",
        "Accept: application/json",
    )
    @FormUrlEncoded
    suspend fun logOutUser(
        @Field("grant_type") grantType: String = "remove_user",
        @Field("scope") scope: String,
        @Field("refresh_token") refreshToken: String?,
        @Field("sub") subjectId: String,
        @Query("device_name") deviceName: String
    ): Tokens
}
