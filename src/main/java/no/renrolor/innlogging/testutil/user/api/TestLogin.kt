/*
 * Declares suspend Retrofit calls to a test-user service that create a user, delete one or all
 * users, and exchange a username and password for tokens. The caller passes the Authorization
 * header for each call. The User that a create call returns supplies the id for deleteUser and the
 * credentials for loginUser.
 */
package no.renrolor.innlogging.testutil.user.api

import no.renrolor.innlogging.core.tokens.Tokens
import no.renrolor.innlogging.testutil.user.model.User
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface TestLogin {
    @POST("/api/testusers/innlogging-android/generate")
    suspend fun createUser(
        @Header("Authorization") authHeader: String,
    ): User

    @POST("/api/testusers/innlogging-android")
    suspend fun createUserWithChildProfileConsent(
        @Header("Authorization") authHeader: String,
        @Body body: TestLoginBody,
    ): User

    @DELETE("/api/testusers/innlogging-android")
    suspend fun deleteAllUsers(
        @Header("Authorization") authHeader: String,
    )

    @DELETE("/api/testusers/innlogging-android/{userId}")
    suspend fun deleteUser(
        @Path("userId") userId: String,
        @Header("Authorization") authHeader: String,
    )

    @FormUrlEncoded
    @POST("/connect/token")
    suspend fun loginUser(
        @Field("username") username: String,
        @Field(value = "password", encoded = true) password: String,
        @Field("grant_type") grantType: String = "password",
        @Field("scope") scope: String = "openid profile email profile-api psapi-userdata offline_access",
        @Header("Authorization") authHeader: String
    ): Tokens
}
