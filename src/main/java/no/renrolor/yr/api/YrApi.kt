/*
 * Retrofit interface that maps each backend endpoint to a suspend function, so callers run
 * requests from coroutines without callbacks. Almost every method returns Response<T>, so an HTTP
 * error status comes back as a value whose code and body the caller checks.
 * getRadarPrecipitationMap returns the body type directly, so a non-2xx status throws instead.
 * Endpoints under userdata, plus registerWaterTemperature, take the Authorization header as a
 * per-call argument. Only subscribePush gets a fixed header, from a compile-time constant.
 */
package no.renrolor.yr.api

import no.renrolor.yr.domain.dto.AirQualityForecastWrapperDto
import no.renrolor.yr.domain.dto.AuroraDto
import no.renrolor.yr.domain.dto.AuroraForecastWrapperDto
import no.renrolor.yr.domain.dto.AutoTextDto
import no.renrolor.yr.domain.dto.CelestialEventsDto
import no.renrolor.yr.domain.dto.CelestialEventsMultipleDaysDto
import no.renrolor.yr.domain.dto.CelestialEventsSingleDayDto
import no.renrolor.yr.domain.dto.ExtremeDtoWrapper
import no.renrolor.yr.domain.dto.ExtremeWeatherDto
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.NotificationsWrapperDto
import no.renrolor.yr.domain.dto.NowcastDto
import no.renrolor.yr.domain.dto.ObservationsWrapperDto
import no.renrolor.yr.domain.dto.PollenForecastWrapperDto
import no.renrolor.yr.domain.dto.PrecipitationMapDto
import no.renrolor.yr.domain.dto.RegisterWaterTempDto
import no.renrolor.yr.domain.dto.SearchDto
import no.renrolor.yr.domain.dto.ServiceAnnouncementDto
import no.renrolor.yr.domain.dto.SubscriptionDto
import no.renrolor.yr.domain.dto.TideForecastWrapperDto
import no.renrolor.yr.domain.dto.WaterTemperaturesWrapperDto
import no.renrolor.yr.domain.dto.map.AreaMarkerDto
import no.renrolor.yr.domain.dto.map.AreaMarkerDtoWrapper
import no.renrolor.yr.domain.dto.subseasonal.SubSeasonalForecastDto
import no.renrolor.yr.domain.dto.user.CustomNameDto
import no.renrolor.yr.domain.dto.user.CustomNamesDto
import no.renrolor.yr.domain.dto.user.UserDataWrapperDto
import no.renrolor.yr.domain.dto.user.UserFavoriteDto
import no.renrolor.yr.domain.dto.user.UserLocationsDto
import no.renrolor.yr.domain.dto.user.UserOptionsDto
import no.renrolor.yr.domain.dto.user.UserOptionsResponse
import no.renrolor.yr.domain.dto.user.VisitedResponseDto
import no.renrolor.yr.domain.dto.warnings.WarningsDto
import no.renrolor.yr.domain.dto.webcams.WebcamsDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import retrofit2.Response

private const val API_KEY = "YOUR_PUBLIC_API_KEY"

interface YrApi {

    /**
     * Paths without a leading slash resolve relative to the base URL's path; Retrofit URL-encodes
     * locationId before inserting it into the template.
     */
    @GET("api/v0/locations/{locationId}/warnings")
    suspend fun getWarnings(
        @Path("locationId") locationId: String,
        @Query("language") language: String
    ): Response<WarningsDto>

    @GET("api/v0/locations/{locationId}/airqualityforecast")
    suspend fun getAirQualityForecast(
        @Path("locationId") locationId: String,
        @Query("language") language: String
    ): Response<AirQualityForecastWrapperDto>

    @GET("api/v0/locations/{locationId}/forecast/autotext")
    suspend fun getAutoTextForLocation(
        @Path("locationId") locationId: String,
        @Query("language") language: String
    ): Response<AutoTextDto>

    /**
     * The leading slash makes this path absolute, so it replaces any path segment of the base URL
     * and resolves from the host root, unlike the relative paths around it.
     */
    @GET("/api/v0/locations/{locationId}/forecast")
    suspend fun getForecastForLocation(
        @Path("locationId") locationId: String,
        @Query("language") language: String
    ): Response<ForecastDto>

    @GET
    suspend fun getNowcastForLocation(@Url nowCastPath: String): Response<NowcastDto>

    /**
     * Takes no language query, unlike most location endpoints, so the request carries only the
     * location id.
     */
    @GET("api/v0/locations/{locationId}/observations")
    suspend fun getObservationForLocation(@Path("locationId") locationId: String): Response<ObservationsWrapperDto>

    @GET("api/v0/locations/{locationId}/nearestWaterTemperatures")
    suspend fun getNearestWaterTemperatures(@Path("locationId") locationId: String, @Query("language") language: String): Response<WaterTemperaturesWrapperDto>

    @GET("api/v0/locations/{locationId}/subseasonalforecast")
    suspend fun getSubSeasonalForecast(@Path("locationId") locationId: String): Response<SubSeasonalForecastDto>

    @GET("api/v0/locations/{locationId}/pollen")
    suspend fun getAirPollenForecast(@Path("locationId") locationId: String, @Query("language") language: String): Response<PollenForecastWrapperDto>

    @GET("api/v0/locations/{locationId}/tide")
    suspend fun getTideForecast(@Path("locationId") locationId: String): Response<TideForecastWrapperDto>

    @GET("api/v0/locations/{locationId}/cameras")
    suspend fun getWebCams(
        @Path("locationId") locationId: String,
        @Query("language") language: String
    ): Response<WebcamsDto>

    @GET("api/v0/locations/{locationId}")
    suspend fun getLocation(@Path("locationId") locationId: String, @Query("language") language: String): Response<LocationDto>

    /**
     * The nullable q is accepted because Retrofit leaves a null query parameter out of the URL
     * instead of sending it empty.
     */
    @GET("api/v0/locations/suggest")
    suspend fun getSearchSuggestionForLocation(
        @Query("language") language: String,
        @Query("q") location: String?
    ): Response<SearchDto>

    /**
     * Free-text search; the overload below shares this path and is chosen by Kotlin from the
     * argument types (two Strings here, versus three Strings and an Int).
     */
    @GET("api/v0/locations/search")
    suspend fun searchForLocation(
        @Query("language") language: String,
        @Query("q") location: String?
    ): Response<SearchDto>

    /**
     * encoded = true makes Retrofit send lat and lon as given without URL-encoding, so the caller
     * must pass text that is already valid in a query, e.g. "59.91".
     */
    @GET("api/v0/locations/search")
    suspend fun searchForLocation(
        @Query("language") language: String,
        @Query(value = "lat", encoded = true) lat: String,
        @Query(value = "lon", encoded = true) lon: String,
        @Query("accuracy") accuracy: Int
    ): Response<SearchDto>

    /**
     * Response<Void> carries no parsed body, so a caller can only act on the status code and
     * headers.
     */
    @POST("api/v0/subscription")
    @Headers("public-api-key: $API_KEY")
    suspend fun subscribePush(@Body subscriptionDto: SubscriptionDto): Response<Void>

    /**
     * Unlike the wrapped DTOs elsewhere, the JSON array is parsed straight into a List; lat and
     * lon are sent unencoded, as in searchForLocation.
     */
    @GET("api/v0/locations/nearestbathinglocations")
    suspend fun getNearestBathingSpots(
        @Query(value = "lat", encoded = true) lat: String,
        @Query(value = "lon", encoded = true) lon: String,
        @Query("language") language: String,
        @Query("radius") radius: Int
    ): Response<List<LocationDto>>

    /**
     * Adds the token as the Authorization header on this request only; nothing in this interface
     * stores it between calls.
     */
    @POST("api/v0/locations/{locationId}/watertemperatures")
    suspend fun registerWaterTemperature(
        @Header("Authorization") authorization: String,
        @Path("locationId") locationId: String,
        @Body registerWaterTempDto: RegisterWaterTempDto
    ): Response<Void>

    /**
     * Each userdata call below sends its own Authorization value, so the caller has to supply it
     * again on every request.
     */
    @GET("api/v0/userdata")
    suspend fun getUserData(@Header("Authorization") authorization: String): Response<UserDataWrapperDto>

    @POST("api/v0/userdata/customname")
    suspend fun setCustomName(
        @Header("Authorization") authorization: String,
        @Body customName: CustomNameDto
    ): Response<UserLocationsDto>

    @POST("api/v0/userdata/options")
    suspend fun setUserOptions(
        @Header("Authorization") authorization: String,
        @Body options: UserOptionsDto
    ): Response<UserOptionsResponse>

    /**
     * Shares its path with insertUserFavorite; only the HTTP method, PUT here and POST there,
     * tells the two requests apart.
     */
    @PUT("api/v0/userdata/favorites")
    suspend fun setAllUserFavorites(
        @Header("Authorization") authorization: String,
        @Body favorites: List<String>
    ): Response<UserLocationsDto>

    /**
     * Kotlin lets the suspend modifier sit on its own line, so the fun below is still a suspend
     * function.
     */
    @POST("api/v0/userdata/favorites")
    suspend
    fun insertUserFavorite(
        @Header("Authorization") authorization: String,
        @Body favorites: List<String>
    ): Response<UserLocationsDto>

    /**
     * The delete returns a UserLocationsDto body, so the caller gets the resulting locations from
     * the same response.
     */
    @DELETE("api/v0/userdata/favorites/{locationId}")
    suspend
    fun deleteUserFavorite(
        @Header("Authorization") authorization: String,
        @Path("locationId") locationId: String
    ): Response<UserLocationsDto>

    /**
     * Unlike the favorites delete, this one answers with CustomNamesDto, so its result type
     * differs from setCustomName's UserLocationsDto.
     */
    @DELETE("api/v0/userdata/customname/{locationId}")
    suspend
    fun deleteCustomName(
        @Header("Authorization") authorization: String,
        @Path("locationId") locationId: String
    ): Response<CustomNamesDto>

    /**
     * Sends one UserFavoriteDto, while setAllUserVisited sends a list of id strings; both parse
     * the answer as VisitedResponseDto.
     */
    @POST("api/v0/userdata/visited")
    suspend
    fun insertUserVisited(
        @Header("Authorization") authorization: String,
        @Body visited: UserFavoriteDto
    ): Response<VisitedResponseDto>

    /**
     * Posts to a separate sync path rather than using PUT on the visited path, as
     * setAllUserFavorites does for favorites.
     */
    @POST("api/v0/userdata/visited/sync")
    suspend
    fun setAllUserVisited(
        @Header("Authorization") authorization: String,
        @Body visited: List<String>
    ): Response<VisitedResponseDto>

    @DELETE("api/v0/userdata/visited/{locationId}")
    suspend
    fun deleteUserVisited(
        @Header("Authorization") authorization: String,
        @Path("locationId") locationId: String
    ): Response<VisitedResponseDto>

    @GET("api/v0/locations/{locationId}/aurora")
    suspend fun getAurora(@Path("locationId") locationId: String, @Query("language") language: String): Response<AuroraDto>

    @GET("api/v0/locations/{locationId}/auroraforecast")
    suspend fun getAuroraForecast(@Path("locationId") locationId: String, @Query("language") language: String): Response<AuroraForecastWrapperDto>

    @GET("api/v0/locations/{locationId}/celestialevents")
    suspend fun getCelestialEventsForLocation(@Path("locationId") locationId: String): Response<CelestialEventsDto>

    @GET("api/v0/locations/{locationId}/celestialeventsmultipledays")
    suspend fun getCelestialEventsMultipleDaysForLocation(@Path("locationId") locationId: String): Response<CelestialEventsMultipleDaysDto>

    @GET("api/v0/locations/{locationId}/celestialeventssingleday")
    suspend fun getCelestialEventsSingleDayForLocation(@Path("locationId") locationId: String, @Query("language") language: String): Response<CelestialEventsSingleDayDto>

    /**
     * Also starts with a slash, so it resolves from the host root like getForecastForLocation.
     */
    @GET("/api/v0/locations/{locationId}/notifications/extreme")
    suspend fun getExtremeByLocationId(@Path("locationId") locationId: String, @Query("language") language: String) : Response<ExtremeDtoWrapper>

    @GET("api/v0/extremeforecasts")
    suspend fun getExtreme(@Query("language") language: String): Response<ExtremeDtoWrapper>

    /**
     * Retrofit appends language to whatever URL href holds; if href already has a query, language
     * is added to it with "&".
     */
    @GET
    suspend fun getExtremeDetail(@Url href: String, @Query("language") language: String): Response<ExtremeWeatherDto>

    @GET("api/v0/locations/{locationId}/notifications")
    suspend fun getNotification(@Path("locationId") locationId: String, @Query("language") language: String): Response<NotificationsWrapperDto>

    /**
     * The platform is fixed in the path, so only language varies between requests.
     */
    @GET("api/v0/serviceannouncements/android")
    suspend fun getServiceAnnouncementSuspend(@Query("language") language: String) : Response<ServiceAnnouncementDto>

    /**
     * Area map markers: those of one slippy-map tile (zoom/x/y), and the one of a location.
     */
    @GET("api/v0/areamap/{zoom}/{x}/{y}")
    suspend fun getAreaMap(@Path("zoom") zoom: Int, @Path("x") x: Int, @Path("y") y: Int): Response<AreaMarkerDtoWrapper>

    /**
     * Returns a single marker for the location, while getAreaMap returns the wrapper for a whole
     * tile.
     */
    @GET("api/v0/locations/{locationId}/areamap")
    suspend fun getAreaMapFeatureNew(@Path("locationId") locationId: String): Response<AreaMarkerDto>

    /**
     * Returning the body type directly means a non-2xx status throws an HttpException instead of
     * returning a Response.
     */
    @GET("api/v0/radarprecipitationmap")
    suspend fun getRadarPrecipitationMap(): PrecipitationMapDto
}
