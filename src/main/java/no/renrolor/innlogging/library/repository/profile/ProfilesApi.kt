/*
 * Declares Retrofit suspend calls that create and delete profiles, list news regions, and set a
 * profile's news region, avatar and color. Most of the writes return Response<Unit>, so callers
 * must check the status themselves. The nested data classes are the JSON request bodies.
 */
package no.renrolor.innlogging.library.repository.profile

import no.renrolor.innlogging.core.users.profiles.ProfileDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ProfilesApi {


    /**
     * Without a Response wrapper, Retrofit throws HttpException on a non-2xx status.
     */
    @POST("/api/profiles/v1")
    suspend fun createProfile(@Body profile: ProfileDto)

    @DELETE("/api/profiles/v1/{profileId}")
    suspend fun deleteProfile(@Path("profileId") profileId: String): Response<Unit>

    /**
     * This path has no leading slash, so it resolves against the base URL's path rather than the
     * host root.
     */
    @GET("api/newsregions")
    suspend fun getNewsRegions(): NewsRegionResponse

    @POST("api/profiles/v1/{profileId}/profiledata/newsregion")
    suspend fun updateNewsRegion(@Path("profileId") profileId: String, @Body selectedRegion: SelectedRegionBody): Response<Unit>

    @PUT("/api/profiledata/{profileId}/avatar")
    suspend fun updateAvatar(@Path("profileId") profileId: String, @Body avatar: AvatarBody): Response<Unit>

    @PUT("/api/profiledata/{profileId}/color")
    suspend fun updateColor(@Path("profileId") profileId: String, @Body color: ColorBody): Response<Unit>

    data class SelectedRegionBody(val newsRegion: String)
    data class AvatarBody(val avatar: String)
    data class ColorBody(val color: String)
}
