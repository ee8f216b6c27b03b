/*
 * Builds coroutine flows that pair place details with their weather forecasts and map raw request
 * results into domain objects, always using the fixed `units` setting. The place comes from one of
 * three sources: every history entry, the first history entry, or the device position when
 * geolocation is enabled. The location and forecast streams subscribe to
 * `refreshForecastDataSource.refreshFlow` and issue a new request on each emission. That flag
 * decides whether `requestHelper` bypasses the cache. Callers change state through `intent` and
 * `locationChosen`, while the search helpers return single suspended results rather than flows.
 */
package no.renrolor.yrcommon.repository.forecast.common

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.forecast.ForecastBO
import location.LocationId
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationForecast
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationForecast.LocationForecastBO
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.SearchDto
import no.renrolor.yrcommon.datasource.RefreshForecastDataSource
import no.renrolor.yrcommon.datasource.RequestHelper
import no.renrolor.yrcommon.datasource.database.HistoryDb
import no.renrolor.yrcommon.datasource.forecast.ForecastDataSource
import no.renrolor.yrcommon.datasource.geolocation.GeoLocationDataSource
import no.renrolor.yrcommon.datasource.history.HistoryDataSource
import no.renrolor.yrcommon.datasource.location.LocationDataSource
import no.renrolor.yrcommon.datasource.search.SearchDataSource
import no.renrolor.yrcommon.mapper.forecast.ForecastBOMapper
import no.renrolor.yrcommon.mapper.location.LocationMapper
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider
import no.renrolor.yrcommon.repository.geolocation.FusedLocationRepository

/**
 * Marked as a singleton, so all injected callers share one instance and the same `units` value.
 */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
@Singleton
class WearLocationForecastRepository @Inject constructor(
    internal val mapper: ForecastBOMapper,
    private val historyDataSource: HistoryDataSource,
    private val requestHelper: RequestHelper,
    private val forecastDataSource: ForecastDataSource,
    private val languageProvider: LanguageProvider,
    private val locationDataSource: LocationDataSource,
    internal val locationMapper: LocationMapper,
    private val refreshForecastDataSource: RefreshForecastDataSource,
    private val searchDataSource: SearchDataSource,
    private val fusedLocationRepository: FusedLocationRepository,
    private val geoLocationDataSource: GeoLocationDataSource,
) {

    /**
     * Every mapper call in this class receives this value: Celsius, metres per second,
     * millimetres, metres and the platform hour format, with the last flag set to true.
     */
    internal val units = SettingsBO.CategoryUnitSetting(
        SettingsBO.TempUnits.Celsius,
        SettingsBO.WindUnits.MetersPerSecond,
        SettingsBO.PrecipitationUnits.Millimeter,
        SettingsBO.DistanceUnits.Meter,
        SettingsBO.HourFormat.FollowPlatform,
        true,
    )

    /**
     * Each history emission cancels the previous inner combine because of `flatMapLatest`. The
     * inner `combine` waits until every entry's flow has emitted before producing a list. Only
     * entries whose result is `DataResult.Success` carrying a `LocationForecastBO` are kept, so
     * loading, empty or failed entries are silently omitted.
     */
    val historyList: Flow<List<LocationForecastBO>> = historyDataSource
        .wearFlow
        .flatMapLatest {
            // When history is empty, the four `defaultLocations` ids are saved one by one before
            // combining, so the combine for this emission has no flows to join.
            if (it.isEmpty()) {
                for (default in defaultLocations()) {
                    historyDataSource.saveHistoryFromSearch(LocationId(default.id))
                }
            }
            combine(
                it.map { history -> getLocationWithForecast(LocationId(history.id)) },
            ) { s -> s.mapNotNull { (it as? DataResult.Success<*>)?.data as? LocationForecastBO } }
        }

    /**
     * Chooses the source each time the geolocation flag emits. `true` uses the device position
     * wrapped in `SettingsLocationForecastFlow`, and `false` uses the first history entry. A flag
     * change cancels the previous source through `flatMapLatest`.
     */
    fun getLocationForecastFromSettings(): Flow<DataResult<out LocationForecast>> =
        geoLocationDataSource.geoLocationFlow.flatMapLatest { geo ->
            if (geo) {
                SettingsLocationForecastFlow(getLocationForecastFromGeo())
            } else {
                locationForecastDataResultFlow()
            }
        }

    /**
     * Only the first history entry is loaded. With no history, it emits a single
     * `DataResult.Empty` instead of waiting.
     */
    internal fun locationForecastDataResultFlow(): Flow<DataResult<out LocationForecast>> =
        historyDataSource.wearFlow.flatMapLatest {
            val entity = it.firstOrNull()
            if (entity != null) getLocationWithForecast(LocationId(entity.id))
                .map { result -> result }
            else
                flowOf(DataResult.Empty("No history"))
        }

    /**
     * Keeps the caller's `locationBO` and forces a fresh forecast. The result is always wrapped in
     * `DataSuccess`, even when the forecast is `ForecastLoading` or `NoForecast`. The list items
     * are only built for a real `ForecastBO.Forecast`.
     */
    fun mergeForecastToLocation(location: LocationForecastBO): Flow<DataResult<out LocationForecast>> =
        getForecast(location.locationBO.getLocationId(), refresh = true).map { forecast ->
            if (forecast is ForecastBO.Forecast) {
                forecast.forecastListItem = mapper.createForecastList(forecast, location.locationBO)
            }
            DataResult.Success.DataSuccess(LocationForecast.LocationForecastBO(location.locationBO, forecast))
        }

    /**
     * Emits only after both inner flows have emitted once, and then again on each later update
     * from either side. The existing comment calls this parallel fetching.
     */
    private fun getLocationWithForecast(
        location: LocationId,
        refresh: Boolean = false,
    ): Flow<DataResult<out LocationForecast>> {
        // Fetch both location and forecast in parallel so we are able to combine results together
        return combine(getLocation(location.id), getForecast(location, refresh)) { checkLocation, forecast ->
            when {
                // Both sides must be loading to yield `Loading`, and both must be absent to yield
                // `Empty`.
                checkLocation is Location.LocationLoading && forecast is ForecastBO.ForecastLoading -> DataResult.Loading
                checkLocation is Location.NoLocation && forecast is ForecastBO.NoForecast -> DataResult.Empty("Neither location or forecast")
                // Any pairing not matched by these three branches falls to `AppError`. For
                // example, a finished `LocationBO` together with `ForecastLoading` produces an
                // error result, not `Loading`.
                checkLocation is Location.LocationBO && forecast is ForecastBO.Forecast -> {
                    // Mutates the forecast object in place, so any other holder of the same
                    // `ForecastBO.Forecast` instance also sees the new list.
                    forecast.forecastListItem = mapper.createForecastList(forecast, checkLocation)
                    val bo = LocationForecast.LocationForecastBO(checkLocation, forecast)
                    DataResult.Success.DataSuccess(bo)
                }
                else -> DataResult.Error.AppError(Throwable("Error retrieving location and forecast"))
            }
        }
    }

    /**
     * `onStart { emit(false) }` runs the first request immediately without waiting for a refresh
     * signal. The cache is bypassed when either the caller's `refresh` or the emitted value is
     * true. For example, with `refresh = false` and an emitted `true`, the request gets
     * `bypassCache = true`. `flatMapMerge` does not cancel earlier requests, so results from
     * several refreshes can interleave.
     */
    fun getForecast(
        locationId: LocationId,
        refresh: Boolean = false,
    ): Flow<ForecastBO> =
        refreshForecastDataSource.refreshFlow.onStart { emit(false) }.flatMapMerge {
            getForecastFlow(locationId, refresh || it).map { result ->
                when (result) {
                    is DataResult.Success -> mapper.map(result.data, units)
                    is DataResult.Loading -> ForecastBO.ForecastLoading
                    else -> ForecastBO.NoForecast
                }
            }
        }

    /**
     * Same pattern as `getForecast`, except the cache is bypassed only when the refresh signal
     * emits true, because there is no caller flag.
     */
    fun getLocation(locationId: String): Flow<Location> =
        refreshForecastDataSource.refreshFlow.onStart { emit(false) }.flatMapMerge {
            getLocationFlow(locationId, it).map { result ->
                when (result) {
                    is DataResult.Success -> locationMapper.map(result.data, units)
                    is DataResult.Loading -> Location.LocationLoading
                    else -> Location.NoLocation
                }
            }
        }

    /**
     * Fetches fresh location data from the web, skipping the cache.
     */
    fun forceLocation(locationId: String): Flow<Location> =
        checkLocationFlow(locationId).map { result ->
            when (result) {
                is DataResult.Success -> locationMapper.map(result.data, units)
                is DataResult.Loading -> Location.LocationLoading
                else -> Location.NoLocation
            }
        }

    /**
     * Only the first search hit for the device position is used. A null or empty mapping becomes
     * `NoLocation`. Each resolved place starts its own forecast flow through `flatMapMerge`, and
     * earlier ones are not cancelled.
     */
    internal fun getLocationForecastFromGeo(): Flow<LocationForecast> =
        GeoLocationFlow(fusedLocationRepository.getGeoLocation(), this)
            .map { result ->
                when (result) {
                    is DataResult.Success -> locationMapper.mapFromSearch(result.data, unitSetting = units)
                        ?.firstOrNull()?.locationBO ?: Location.NoLocation
                    is DataResult.Loading -> Location.LocationLoading
                    else -> Location.NoLocation
                }
            }
            .flatMapMerge { location ->
                when (location) {
                    is Location.LocationBO -> {
                        // Copied with `isGeoLocation = true`, so the emitted `LocationForecastBO`
                        // carries the marker while the mapped search result itself is not changed.
                        val geoLocation = location.copy(isGeoLocation = true)
                        // A forecast for the device position is always requested with `refresh =
                        // true`.
                        getForecast(geoLocation.getLocationId(), refresh = true).map { forecast ->
                            if (forecast is ForecastBO.Forecast) {
                                forecast.forecastListItem = mapper.createForecastList(forecast, geoLocation)
                            }
                            LocationForecast.LocationForecastBO(geoLocation, forecast)
                        }
                    }
                    is Location.LocationLoading -> flowOf(LocationForecast.Loading)
                    else -> flowOf(LocationForecast.NoLocationForecast)
                }
            }

    /**
     * The return value of `saveHistory` is discarded, so callers receive `Unit`.
     */
    suspend fun locationChosen(location: LocationForecastBO) =
        historyDataSource.saveHistory(location).run { Unit }

    /**
     * Always bypasses the cache. Any non-success result, or a mapper returning null, becomes an
     * empty list, so callers cannot tell "no matches" from a failed request.
     */
    suspend fun searchWithLocationName(locationName: String): List<LocationForecastBO> {
        return when (val result = getSuspendedSearch(locationName)) {
            is DataResult.Success -> locationMapper.mapFromSearch(result.data, unitSetting = units) ?: emptyList()
            else -> emptyList()
        }
    }

    /**
     * Only the id of each entry is used by `historyList`, where it is wrapped in `LocationId` and
     * saved through `saveHistoryFromSearch`.
     */
    internal fun defaultLocations() = listOf(
        HistoryDb("1-72837", 0, 4L, false),
        HistoryDb("1-92416", 1, 3L, false),
        HistoryDb("1-211102", 2, 2L, false),
        HistoryDb("2-5128581", 3, 1L, false),
    )

    /**
     * Passing `true` to `refreshData` feeds the refresh source whose `refreshFlow` drives the
     * cache-bypass flag in `getForecast` and `getLocation`.
     */
    suspend fun intent(intent: WearIntent) {
        when (intent) {
            WearIntent.WearRefresh -> refreshForecastDataSource.refreshData(true)
            is WearIntent.WearGeoLocation -> geoLocationDataSource.enableGeoLocation(intent.enable)
        }
    }

    /**
     * The forecast cache is read with `false` as the normal lookup and with `true` as the
     * fallback, while the web request adds the current language code. `flowOn(Dispatchers.IO)`
     * moves this upstream request work off the collector's dispatcher.
     */
    private fun getForecastFlow(
        locationId: LocationId,
        forceRefresh: Boolean,
    ): Flow<DataResult<out ForecastDto>> = requestHelper.tryRequestFlow(
        tag = "Forecast $locationId",
        bypassCache = forceRefresh,
        cache = { forecastDataSource.getCache(locationId.id, false) },
        fallback = { forecastDataSource.getCache(locationId.id, true) },
        mapper = { it },
        webRequest = { forecastDataSource.getWeb(locationId.id, languageProvider.languageCode) },
    ).flowOn(Dispatchers.IO)

    /**
     * Unlike the forecast, the location cache and fallback are keyed by the language code as well,
     * so switching language reads different cached entries.
     */
    private fun getLocationFlow(
        locationId: String,
        forceRefresh: Boolean,
    ): Flow<DataResult<out LocationDto>> = requestHelper.tryRequestFlow(
        tag = "Location $locationId",
        bypassCache = forceRefresh,
        cache = { locationDataSource.getCache(locationId, languageProvider.languageCode, false) },
        fallback = { locationDataSource.getCache(locationId, languageProvider.languageCode, true) },
        mapper = { it },
        webRequest = { locationDataSource.getWeb(locationId, languageProvider.languageCode) },
    ).flowOn(Dispatchers.IO)

    /**
     * Supplies only a web request and no cache or fallback lambdas, which is why `forceLocation`
     * skips cached data.
     */
    private fun checkLocationFlow(
        locationId: String,
    ): Flow<DataResult<out LocationDto>> = requestHelper.tryRequestFlow(
        tag = "Location $locationId",
        mapper = { it },
        webRequest = { locationDataSource.getWeb(locationId, languageProvider.languageCode) },
    ).flowOn(Dispatchers.IO)

    /**
     * A single suspended request with a cache lambda but no fallback, and `bypassCache` always
     * true.
     */
    private suspend fun getSuspendedSearch(locationName: String): DataResult<out SearchDto> = requestHelper.tryRequest(
        tag = "Search $locationName",
        bypassCache = true,
        cache = { searchDataSource.getCache(locationName, false) },
        mapper = { it },
        webRequest = { searchDataSource.getWeb(locationName, languageProvider.languageCode) },
    )

    /**
     * The cache key comes from `getLonLatId`, built from longitude, latitude, language code and
     * accuracy, while the web search receives latitude first.
     */
    internal suspend fun getSearchByGeo(
        lat: String,
        lon: String,
        accuracy: Int,
    ): DataResult<out SearchDto> = requestHelper.tryRequest(
        tag = "Search location $lat, $lon, $accuracy",
        bypassCache = true,
        cache = { searchDataSource.getCache(searchDataSource.getLonLatId(lon, lat, languageProvider.languageCode, accuracy), false) },
        mapper = { it },
        webRequest = { searchDataSource.searchForLatLonLocation(lat, lon, accuracy, languageProvider.languageCode) },
    )
}
