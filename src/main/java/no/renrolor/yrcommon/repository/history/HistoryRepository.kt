/*
 * Keeps the history screen's three lists up to date: favourite rows, non-favourite rows and an
 * optional current-location row, each published as a StateFlow with a forecast state per row. Each
 * list has its own load function. Each one combines the stored rows (or the location setting) with
 * the unit setting and a refresh signal, and rewrites its flow every time any of them emits. A row
 * starts as Loading and is then replaced by the looked-up location, its warnings and, where
 * wanted, its forecast. Intents and the Rx functions at the end change the stored history through
 * the same data source, and the load pipelines then pick up those changes.
 */
package no.renrolor.yrcommon.repository.history

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.history.HistoryBOForecast
import no.renrolor.yr.domain.bo.history.HistoryBOItem
import no.renrolor.yr.domain.bo.history.HistoryBOItems
import no.renrolor.yr.domain.bo.history.HistoryBOLocationForecast
import no.renrolor.yr.domain.bo.history.HistoryIntent
import location.LocationId
import no.renrolor.yr.domain.bo.selectedlocation.location.GeoLocation
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationFeature
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.bo.warnings.Warnings
import no.renrolor.yr.domain.dto.CelestialEventsDto
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.SearchDto
import no.renrolor.yrcommon.datasource.RefreshForecastDataSource
import no.renrolor.yrcommon.datasource.currentlocation.SelectedLocationDataSource
import no.renrolor.yrcommon.datasource.database.HistoryDb
import no.renrolor.yrcommon.datasource.history.HistoryDataSource
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource
import no.renrolor.yrcommon.mapper.history.HistoryBOMapper
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast as OldLocationForecast
import no.renrolor.yrcommon.oldarchitecthure.service.EmptyHistoryListException
import no.renrolor.yrcommon.mapper.location.LocationMapper
import no.renrolor.yrcommon.mapper.weatherwarning.WarningsMapper
import no.renrolor.yrcommon.repository.forecast.ForecastCommonRepository
import no.renrolor.yrcommon.repository.geolocation.GeoLocationRepository
import no.renrolor.yrcommon.repository.location.LocationCommonRepository

class HistoryRepository @Inject constructor(
    private val refreshForecastDataSource: RefreshForecastDataSource,
    private val locationMapper: LocationMapper,
    private val historyBOMapper: HistoryBOMapper,
    private val warningsMapper: WarningsMapper,
    private val locationCommonRepository: LocationCommonRepository,
    private val forecastCommonRepository: ForecastCommonRepository,
    private val historyDataSource: HistoryDataSource,
    private val settingsDataSource: SettingsDataSource,
    private val selectedLocationDataSource: SelectedLocationDataSource,
    private val geoLocationRepository: GeoLocationRepository,
) {
    /**
     * Set to true by the RefreshData intent and put back to false by whichever load pipeline runs
     * next, so it goes false as soon as a new emission starts and not when the fetches finish.
     */
    private val _isRefreshingFlow = MutableStateFlow(false)
    val isRefreshingFlow = _isRefreshingFlow.asStateFlow()

    /**
     * Stays Loading until loadFavorites handles its first emission. After that it is always a
     * Success whose rows follow the stored favourites in the same order.
     */
    private val _favoritesFlow =
        MutableStateFlow<HistoryBOItems>(HistoryBOItems.Loading)
    val favoritesFlow = _favoritesFlow.asStateFlow()

    private val _nonFavoritesFlow =
        MutableStateFlow<HistoryBOItems>(HistoryBOItems.Loading)
    val nonFavoritesFlow = _nonFavoritesFlow.asStateFlow()

    /**
     * Null while geolocation is off or before loadGeoLocation has run; otherwise holds a single
     * item for the current position.
     */
    private val _geoLocationFlow = MutableStateFlow<HistoryBOItem?>(null)
    val geoLocation = _geoLocationFlow.asStateFlow()

    /**
     * Suspends while the combined flows are being collected, so it returns only when they all
     * complete or the calling coroutine is cancelled. The onStart emit(false) is needed because
     * combine stays silent until every source has emitted once; without it, nothing would load
     * before the first refresh.
     */
    suspend fun loadFavorites() {
        combine(
            historyDataSource.favoritesFlow,
            settingsDataSource.unitFlow,
            refreshForecastDataSource.refreshFlow.onStart { emit(false) }
        ) { favorites: List<HistoryDb>, units, refresh ->
            _isRefreshingFlow.update { false }
            // First turns the initial Loading state into all-Loading rows, then rebuilds the list
            // in stored order, keeping rows that already exist and dropping rows that were
            // removed. Example: current [A(forecast), B(forecast)] with stored [B, C] gives
            // [B(forecast), C(Loading)].
            _favoritesFlow.update {
                addLoadingStateForAddedItems(
                    setAllItemsToLoading(it, favorites),
                    favorites
                )
            }

            // Fetches run one row at a time and each result is published as it arrives. Items that
            // already hold a HistoryLocationForecast are skipped unless forceRefresh is set.
            favorites.forEach { favorite ->
                _favoritesFlow.update {
                    getForecastForLoadingItems(
                        prev = it,
                        favoriteDb = favorite,
                        forceRefresh = refresh,
                        units = units
                    )
                }
            }
        }.collect()
    }

    /**
     * Works the same way as loadFavorites, but over the search-history rows that are not
     * favourites. Here the lambda parameter named favorites holds those non-favourite rows.
     */
    suspend fun loadNonFavorites() {
        combine(
            historyDataSource.searchHistoryNotFavoriteFlow,
            settingsDataSource.unitFlow,
            refreshForecastDataSource.refreshFlow.onStart { emit(false) }
        ) { favorites: List<HistoryDb>, units, refresh ->
            _isRefreshingFlow.update { false }
            _nonFavoritesFlow.update {
                addLoadingStateForAddedItems(
                    setAllItemsToLoading(it, favorites),
                    favorites
                )
            }

            // Because mapHistoryBOItem only fetches a forecast for favourite rows, these rows end
            // up with a name and warnings but a forecast of None.
            favorites.forEach { favorite ->
                _nonFavoritesFlow.update {
                    getForecastForLoadingItems(
                        prev = it,
                        favoriteDb = favorite,
                        forceRefresh = refresh,
                        units = units
                    )
                }
            }
        }.collect()
    }

    /**
     * Runs again on every change to the location setting, the units or the refresh signal. It also
     * updates the stored current-location flag each time, so the history rows read by getHistory
     * stay in step.
     */
    suspend fun loadGeoLocation() {
        combine(
            settingsDataSource.locationFlow,
            settingsDataSource.unitFlow,
            refreshForecastDataSource.refreshFlow.onStart { emit(false) }
        ) { locationSetting, units, forceRefresh ->
            _isRefreshingFlow.update { false }
            val currentGeoIsOn = locationSetting.location.on
            historyDataSource.setCurrentLocation(currentGeoIsOn)

            if (currentGeoIsOn) {
                // A placeholder row is published first, so the UI can show the current-location
                // row as loading while the position and forecast are fetched.
                _geoLocationFlow.update {
                    HistoryBOItem(
                        locationId = LocationId("current-location"),
                        locationForecast = HistoryBOLocationForecast.Loading
                    )
                }
                // A forced refresh is passed through to the position lookup as well as to the
                // forecast calls.
                val location = geoLocationRepository.getGeoLocation(forceRefresh)
                val item = getHistoryLocationForecastFromGeoLocation(
                    geoLocation = location,
                    units = units,
                    forceRefresh = forceRefresh
                )
                _geoLocationFlow.update { item }
            } else {
                _geoLocationFlow.update { null }
            }
        }.collect()
    }

    /**
     * Handles user actions. Changes to stored history only reach the StateFlows above when the
     * data source's flows emit again, which then re-runs the load pipelines.
     */
    suspend fun intent(intent: HistoryIntent) {
        when (intent) {
            HistoryIntent.RefreshData -> {
                // Set before the refresh request, so the flag is already true when the pipelines
                // react and put it back to false.
                _isRefreshingFlow.value = true
                refreshForecastDataSource.refreshData(true)
            }

            is HistoryIntent.HistoryItemClicked -> {
                // A location result other than Success becomes null, and that null is still handed
                // to setSelectedLocationDto.
                val location =
                    locationCommonRepository.getLocationSuspend(
                        locationId = intent.locationId,
                        forceRefresh = false,
                    ).let {
                        (it as? DataResult.Success<LocationDto>)?.data
                    }

                selectedLocationDataSource.setSelectedLocationDto(
                    location,
                    intent.isGeoLocation
                )
            }

            is HistoryIntent.ChangeFavorite -> {
                historyDataSource.changeFavorite(intent.locationId.id)
            }

            is HistoryIntent.DeleteLocationFromHistory -> {
                historyDataSource.deleteHistoryItem(intent.locationId.id)
            }

            is HistoryIntent.UpdateHistoryOrder -> {
                historyDataSource.updateHistoryOrder(intent.locationIds.map { it.id })
            }

            else -> {}
        }
    }

    /**
     * Returns one row per stored entry, in stored order. An existing row keeps its forecast state,
     * a new entry gets a Loading row, and rows whose entry is gone are dropped.
     */
    private fun addLoadingStateForAddedItems(
        items: HistoryBOItems.Success,
        favoritesDb: List<HistoryDb>
    ): HistoryBOItems.Success {
        return HistoryBOItems.Success(
            items = favoritesDb.map { favorite ->
                items.items.find { it.locationId.id == favorite.id }
                    ?: HistoryBOItem(
                        locationId = LocationId(favorite.id),
                        locationForecast = HistoryBOLocationForecast.Loading
                    )
            }
        )
    }

    /**
     * Only the initial Loading state is expanded into one Loading row per stored entry. A Success
     * is returned unchanged, so existing rows keep their forecasts instead of being reset.
     */
    private fun setAllItemsToLoading(
        items: HistoryBOItems,
        favoritesDb: List<HistoryDb>
    ): HistoryBOItems.Success {
        // Used as an expression with exactly these two branches, this when shows that
        // HistoryBOItems has only the Loading and Success cases. The same fact makes the cast in
        // getForecastForLoadingItems hold.
        return when (items) {
            HistoryBOItems.Loading -> {
                HistoryBOItems.Success(
                    items = favoritesDb.map { favorite ->
                        HistoryBOItem(
                            locationId = LocationId(favorite.id),
                            locationForecast = HistoryBOLocationForecast.Loading
                        )
                    }
                )
            }

            is HistoryBOItems.Success -> {
                items
            }
        }
    }

    // Only the item matching favoriteDb is fetched, and only while it has no forecast yet or on a refresh
    private suspend fun getForecastForLoadingItems(
        prev: HistoryBOItems,
        favoriteDb: HistoryDb,
        forceRefresh: Boolean,
        units: SettingsBO.CategoryUnitSetting,
    ): HistoryBOItems {
        // Nothing can be filled in before the list exists, so a Loading list is returned as is.
        if (prev == HistoryBOItems.Loading) {
            return prev
        }

        // Every row is copied except the one for favoriteDb, which is refetched when it has no
        // HistoryLocationForecast yet or when refreshing. For example, on a normal emission a
        // Failed row is tried again, while a row that already has a forecast is kept.
        return HistoryBOItems.Success(
            items = (prev as HistoryBOItems.Success).items.map { item ->
                val historyItem = if (item.locationId.id == favoriteDb.id &&
                    (forceRefresh ||
                        item.locationForecast !is HistoryBOLocationForecast.HistoryLocationForecast)
                ) {
                    mapHistoryBOItem(
                        historyItem = favoriteDb,
                        forceRefresh = forceRefresh,
                        units = units,
                    )
                } else {
                    item
                }
                historyItem
            }
        )
    }

    /**
     * Maps the location lookup to a row. Loading stays Loading, Empty or Error becomes Failed, and
     * Success yields a HistoryLocationForecast with the name, warnings and forecast.
     */
    private suspend fun mapHistoryBOItem(
        historyItem: HistoryDb,
        forceRefresh: Boolean,
        units: SettingsBO.CategoryUnitSetting,
    ): HistoryBOItem {
        val locationId = LocationId(historyItem.id)
        val locationDto = locationCommonRepository.getLocationSuspend(
            locationId = locationId,
            forceRefresh = forceRefresh
        )

        if (locationDto is DataResult.Loading) {
            return HistoryBOItem(
                locationId = locationId,
                locationForecast = HistoryBOLocationForecast.Loading,
            )
        }

        if (locationDto is DataResult.Empty || locationDto is DataResult.Error) {
            return HistoryBOItem(
                locationId = locationId,
                locationForecast = HistoryBOLocationForecast.Failed,
            )
        }

        // The Success cast is safe because the Loading, Empty and Error cases have already
        // returned above.
        val locationBO = locationMapper.map(
            locationDto = (locationDto as DataResult.Success<LocationDto>).data,
            unitSetting = units
        )
        val name = locationDto.data.name ?: ""
        // The refresh flag also controls whether warnings are fetched anew.
        val warnings = mapWarnings(locationBO, forceRefresh)
        // A forecast is only fetched when the stored row is a favourite; otherwise mapForecast
        // returns None without making any calls.
        val forecast = mapForecast(
            fetchForecast = historyItem.favorite,
            locationId = locationId,
            forceRefresh = forceRefresh,
            units = units
        )

        val historyForecast = HistoryBOLocationForecast.HistoryLocationForecast(
            locationName = name,
            warnings = warnings,
            forecast = forecast,
        )

        return HistoryBOItem(
            locationId = locationId,
            locationForecast = historyForecast,
        )
    }

    /**
     * Turns a device position into a row. Loading keeps the row loading; having no position, no
     * permission or no search hit gives Failed.
     */
    private suspend fun getHistoryLocationForecastFromGeoLocation(
        geoLocation: GeoLocation,
        units: SettingsBO.CategoryUnitSetting,
        forceRefresh: Boolean,
    ): HistoryBOItem {
        if (geoLocation is GeoLocation.Loading) {
            return HistoryBOItem(
                locationId = LocationId(""),
                locationForecast = HistoryBOLocationForecast.Loading,
            )
        }

        if (geoLocation is GeoLocation.NoGeoLocation) {
            return HistoryBOItem(
                locationId = LocationId(""),
                locationForecast = HistoryBOLocationForecast.Failed,
            )
        }

        if (geoLocation is GeoLocation.NoPermission) {
            return HistoryBOItem(
                locationId = LocationId(""),
                locationForecast = HistoryBOLocationForecast.Failed,
            )
        }

        // The other GeoLocation cases have already returned above, so only the Location case
        // reaches this cast.
        val location =
            (geoLocation as GeoLocation.Location).getLocationFromGeoLocation()
        // The first hit of the reverse search by coordinates is taken as the current place; a
        // failed search or one with no hits gives Failed.
        val data = (location as? DataResult.Success)?.data?.locations?.locations?.firstOrNull()
            ?: return HistoryBOItem(
                locationId = LocationId(""),
                locationForecast = HistoryBOLocationForecast.Failed,
            )

        val locationBO = locationMapper.map(
            locationDto = data,
            unitSetting = units,
        )
        val name = data.name ?: ""
        val warnings = mapWarnings(locationBO, forceRefresh)
        // The current-location row always asks for a forecast, unlike non-favourite history rows.
        val forecast = mapForecast(
            fetchForecast = true,
            locationId = locationBO.getLocationId(),
            forceRefresh = forceRefresh,
            units = units
        )

        // The id comes from the resolved location, so it replaces the current-location id used by
        // the placeholder.
        return HistoryBOItem(
            locationId = locationBO.getLocationId(),
            locationForecast = HistoryBOLocationForecast.HistoryLocationForecast(
                locationName = name,
                warnings = warnings,
                forecast = forecast,
            )
        )
    }

    /**
     * The forecast and celestial events are fetched one after the other. Only when both succeed is
     * a HistoryBOForecast produced; if either is Loading, Empty or Error, the result is None. When
     * fetchForecast is false, neither call is made.
     */
    private suspend fun mapForecast(
        fetchForecast: Boolean,
        locationId: LocationId,
        forceRefresh: Boolean,
        units: SettingsBO.CategoryUnitSetting
    ): HistoryBOForecast {
        val forecastDtoResult = if (fetchForecast) {
            forecastCommonRepository.getForecast(locationId, forceRefresh, null)
        } else {
            DataResult.Empty()
        }

        val forecastCelestialEvent = if (fetchForecast) {
            forecastCommonRepository.getCelestialEvent(
                locationId = locationId,
                forceRefresh = forceRefresh
            )
        } else {
            DataResult.Empty()
        }

        return if (forecastDtoResult is DataResult.Success<ForecastDto> &&
            forecastCelestialEvent is DataResult.Success<CelestialEventsDto>
        ) {
            historyBOMapper.mapForecast(
                forecastDto = forecastDtoResult.data,
                celestialDto = forecastCelestialEvent.data,
                units = units
            )
        } else {
            HistoryBOForecast.None
        }
    }

    /**
     * Warnings are only requested for locations that list the Warnings feature. Any result other
     * than Success, including Loading and Error, is shown as NoWarnings, so a failure is not shown
     * to the user.
     */
    private suspend fun mapWarnings(locationBO: Location.LocationBO, fetchWarning: Boolean): Warnings {
        val warningsResult = if (locationBO.features.any { it is LocationFeature.Warnings }) {
            forecastCommonRepository.getWarnings(locationBO.getLocationId(), fetchWarning)
        } else {
            DataResult.Empty()
        }

        return when (warningsResult) {
            DataResult.Loading -> Warnings.NoWarnings

            is DataResult.Empty -> Warnings.NoWarnings

            is DataResult.Error -> {
                Warnings.NoWarnings
            }

            is DataResult.Success -> {
                warningsMapper.map(
                    location = locationBO.name,
                    locationId = locationBO.id,
                    warningsDto = warningsResult.data,
                )
            }
        }
    }

    // The MVP history screen (main/history/HistoryViewModel) reads and changes the same history through Rx.

    /** The history rows, with the current-location row added or removed as geolocation is on or off. */
    fun getHistory(hasGeoLocationEnabled: Boolean): Single<List<HistoryDb>> = rxSingle {
        // The current-location flag is written before the list is read, so the returned rows
        // already include or leave out that row. An empty list makes the Single fail with
        // EmptyHistoryListException.
        historyDataSource.setCurrentLocation(hasGeoLocationEnabled)
        historyDataSource.getHistoryList().ifEmpty { throw EmptyHistoryListException() }
    }

    /** Fills in the forecast and celestial events of a row; fails when either can't be had. */
    fun loadFavoriteWeather(locationForecast: OldLocationForecast, forceRefresh: Boolean): Single<OldLocationForecast> = rxSingle {
        // Changes the given object in place and emits that same instance. If either fetch is not a
        // Success, the IllegalStateException becomes the Single's error.
        val locationId = LocationId(locationForecast.location.getLocationId())
        val forecast = forecastCommonRepository.getForecast(locationId, forceRefresh, null)
        val celestial = forecastCommonRepository.getCelestialEvent(locationId, forceRefresh)
        if (forecast !is DataResult.Success || celestial !is DataResult.Success) throw IllegalStateException("No forecast for $locationId")
        locationForecast.apply {
            this.forecast = forecast.data
            celestialEvents = celestial.data
            forecastState = OldLocationForecast.UP_TO_DATE
        }
    }

    /**
     * The stored order is taken from the order of the given list, using each row's location id.
     */
    fun saveOrder(locationForecasts: List<OldLocationForecast>): Completable =
        rxCompletable { historyDataSource.updateHistoryOrder(locationForecasts.map { it.location.id }) }

    /**
     * The favourite change is saved through the data source; this Completable emits nothing else.
     */
    fun changeFavorite(locationForecast: OldLocationForecast): Completable =
        rxCompletable { historyDataSource.changeFavorite(locationForecast.location.id) }

    fun deleteLocation(locationForecast: OldLocationForecast): Completable =
        rxCompletable { historyDataSource.deleteHistoryItem(locationForecast.location.id) }

    /**
     * Formats the coordinates and accuracy with the location mapper, then runs a location search
     * by position.
     */
    private suspend fun GeoLocation.Location.getLocationFromGeoLocation(): DataResult<SearchDto> {
        val lon = locationMapper.formatLngToString(longitude)
        val lat = locationMapper.formatLatToString(latitude)
        val acc = locationMapper.convertAccuracy(accuracy)
        return locationCommonRepository.getSearchSuspend(
            lat = lat,
            lon = lon,
            accuracy = acc
        )
    }
}
