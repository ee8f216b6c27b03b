/*
 * Retrofit interface for the deep link endpoints, all suspend calls: two fetch a DeepLink, and one
 * resolves a URL plus exit URL into a ResolvedDeeplink.
 */
package no.renrolor.innlogging.library.deeplink

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface DeepLinkApi {

    @GET("/api/app/deeplink/addchildprofile")
    suspend fun getAddChildProfileDeepLink(): DeepLink

    @POST("/api/app/deeplink/editprofileinfo")
    suspend fun getEditProfileDeepLink(@Body editProfileDeeplinkInput: EditProfileDeeplinkInput): DeepLink

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than the host root.
     */
    @GET("api/deeplink/resolve")
    suspend fun resolve(
        @Query("url") url: String,
        @Query("exitUrl") exitUrl: String
    ): ResolvedDeeplink
}
