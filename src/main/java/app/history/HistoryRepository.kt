/*
 * Builds and publishes three observable lists of location history: saved favorites, visited
 * non-favorites and the current device location. Each load function combines a source of location
 * ids with the user state, the unit settings and a refresh signal. On every emission it first
 * swaps its state for placeholders where needed, then fills items in one id at a time from
 * location, warning and forecast lookups. The load functions only return when their combined flows
 * complete, so each needs its own coroutine. handleIntent turns user actions into repository calls
 * whose effects come back through those same flows.
 */
package app.history

import app.favorites.FavoritesRepository
import app.favorites.PreferFavoritesRepository
import app.forecast.ForecastCommonRepository
import app.history2.HistoryDataSource
import app.location.DataSource
import app.location.GeoState
import app.location.LocationState
import app.location.repository.LocationCommonRepository
import app.location2.SelectedLocationDataSource
import mapper.LocationMapper
import app.mapping.WarningMapper
import app.settings.CategoryUnitSetting
import app.settings2.SettingsDataSource
import app.userstate.UserState2
import datasource.request.RefreshForecastDataSource
import forecast.summary.SummaryMapper
import geolocation.GeoLocationRepository
import history2.ForecastState
import history2.HistoryItem
import history2.HistoryItems
import history2.LocationForecastState
import history2.SettingsAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import location.LocationId
import no.renrolor.yr.domain.dto.SearchDto
import repository.user.UserDataRepository
import ui.state.UiState
import weather.warnings.Warnings

class HistoryRepository(
    private val refreshForecastDataSource: RefreshForecastDataSource,
    private val locationMapper: LocationMapper, private val historyBOMapper: SummaryMapper,
    private val warningsMapper: WarningMapper,
    private val locationCommonRepository: LocationCommonRepository,
    private val forecastCommonRepository: ForecastCommonRepository,
    private val favoritesRepository: FavoritesRepository,
    private val preferFavoritesRepository: PreferFavoritesRepository,
    private val userDataRepository: UserDataRepository,
    private val historyDataSource: HistoryDataSource,
    private val settingsDataSource: SettingsDataSource,
    private val selectedLocationDataSource: SelectedLocationDataSource,
    private val geoLocationRepository: GeoLocationRepository
) {

    /**
     * Set to true by RefreshData and back to false by each emission of any of the three load
     * functions.
     */
    private val favoritesLoadingState = MutableStateFlow(false)
    val favoritesLoading = favoritesLoadingState.asStateFlow()
    /**
     * Set to true when a ChangeFavorite, DeleteItem or UpdateOrder call does not report success,
     * and reset to false only by ClearError; no load function touches it.
     */
    private val nonFavoritesLoadingState = MutableStateFlow(false)
    val nonFavoritesLoading = nonFavoritesLoadingState.asStateFlow()

    /**
     * Starts with isLoading = true, so the first toLoadingState call replaces it with placeholder
     * items even without a refresh.
     */
    private val favoritesMutableState = MutableStateFlow(HistoryItems(isLoading = true))
    val favoritesState = favoritesMutableState.asStateFlow()

    private val nonFavoritesMutableState = MutableStateFlow(HistoryItems(isLoading = true))
    val nonFavoritesState = nonFavoritesMutableState.asStateFlow()

    /**
     * Stays null until loadGeoLocation first emits, and is set back to null whenever location is
     * turned off.
     */
    private val selectedLocationMutableState = MutableStateFlow<HistoryItem?>(null)
    val selectedLocation = selectedLocationMutableState.asStateFlow()

    /**
     * Matches on the parent path id, not the location's own id; any state other than LoggedIn, or
     * no match, gives null, and with duplicates the first entry wins.
     */
    private fun UserState2.findSavedName(locationBO: LocationState.LocationData): String? =
        (this as? UserState2.LoggedIn)?.customNames?.firstOrNull {
            it.locationId == locationBO.parentPath.id
        }?.name

    /**
     * Forecast and celestial events are fetched one after the other and only when fetchForecast is
     * true; a summary is built only if both succeed, so Empty, Loading or Error from either gives
     * ForecastNone.
     */
    private suspend fun mapForecast(
        fetchForecast: Boolean,
        locationId: LocationId,
        forceRefresh: Boolean, units: CategoryUnitSetting
    ): ForecastState {
        val forecaster =
            if (fetchForecast) forecastCommonRepository.getForecast(
                locationId, forceRefresh, nowCastPath = null
            ) else UiState.Empty()
        val celestial =
            if (fetchForecast) forecastCommonRepository.getCelestialEvent(
                locationId, forceRefresh
            ) else UiState.Empty()

        if (forecaster is UiState.Success && celestial is UiState.Success) {
            return historyBOMapper.toSummary(
                forecaster.data,
                celestial.data,
                units = units
            )
        }

        return ForecastState.ForecastNone
    }

    /**
     * A location lookup that is not Success returns at once without fetching warnings or forecast:
     * Error and Empty map to LoadFailed, Loading to LoadInProgress.
     */
    private suspend fun mapHistoryBOItem(
        id: String,
        isFavorite: Boolean,
        forceRefresh: Boolean,
        units: CategoryUnitSetting,
        userDataBO: UserState2
    ): HistoryItem {
        val locationId = LocationId(id)
        val uiState = locationCommonRepository.getLocationSuspend(locationId, forceRefresh)
        val locDto = when (uiState) {
            is UiState.Error -> {
                return HistoryItem(
                    locationId,
                    LocationForecastState.LoadFailed
                )
            }

            is UiState.Loading -> {
                return HistoryItem(
                    locationId,
                    LocationForecastState.LoadInProgress
                )
            }

            is UiState.Empty -> return HistoryItem(
                locationId,
                LocationForecastState.LoadFailed
            )

            is UiState.Success -> {
                uiState.data
            }
        }
        val locationBO = locationMapper.toModel(locDto, units)
        // A missing name becomes an empty string; the custom name, when present, is carried
        // alongside it.
        val name = locDto.name.orEmpty()
        val customName = userDataBO.findSavedName(locationBO)
        val warnings = mapWarnings(locationBO, forceRefresh)
        // isFavorite decides whether a forecast is fetched, so visited items get a name and
        // warnings but always ForecastNone.
        val forecastState = mapForecast(isFavorite, locationId, forceRefresh, units)
        val forecast = LocationForecastState.LocationForecastLoaded(
            name, customName,
            warnings, forecastState,
            SettingsAction.ChangeFavorite(locationBO.parentPath, isFavorite),
            SettingsAction.DeleteItem(locationBO.parentPath, isFavorite),
        )
        return HistoryItem(
            locationId, forecast
        )
    }

    private suspend fun mapWarnings(
        locationBO: LocationState.LocationData,
        forceRefresh: Boolean
    ): Warnings {
        // Warnings are requested only for locations whose features include DataSource.Warnings; a
        // failed or pending request also ends as NoWarnings.
        return if (locationBO.features.any { it is DataSource.Warnings }) {
            val warnings =
                forecastCommonRepository.getWarnings(locationBO.parentPath, forceRefresh)
            if (warnings is UiState.Success) {
                warningsMapper.mapWarnings(locationBO.name, warnings.data)
            } else Warnings.NoWarnings
        } else
            Warnings.NoWarnings
    }

    /**
     * Either a forced refresh or the initial isLoading state replaces every item with a
     * LoadInProgress placeholder and drops any loaded data. Setting isLoading to false means later
     * calls without a refresh return the list unchanged.
     */
    private fun HistoryItems.toLoadingState(
        ids: List<String>, forceRefresh: Boolean
    ): HistoryItems {
        if (this.isLoading || forceRefresh) {
            val items =
                ids.map { HistoryItem(locationId = LocationId(it), LocationForecastState.LoadInProgress) }
            return HistoryItems(isLoading = false, items = items)
        } else {
            return this
        }
    }

    /**
     * Follows the order of ids: existing items are kept, new ids get placeholders, and items whose
     * id is gone are dropped. Example: items [b loaded, c loaded] with ids [a, b] become [a in
     * progress, b loaded].
     */
    private fun HistoryItems.reorderItems(ids: List<String>): HistoryItems {
        val items = ids.map { id ->
            items.firstOrNull { it.locationId.id == id } ?: HistoryItem(
                locationId = LocationId(id),
                LocationForecastState.LoadInProgress
            )
        }
        return copy(items = items)
    }

    private suspend fun HistoryItems.getForecastForLoadingItems(
        id: String,
        isFavorite: Boolean,
        forceRefresh: Boolean,
        units: CategoryUnitSetting,
        userDataBO: UserState2
    ): HistoryItems {
        // Only the item with this id that is not yet loaded is fetched, so LoadFailed items are
        // retried on each emission while loaded ones are left alone.
        val items = this.items.map {
            if (it.locationId.id == id &&
                it.locationForecast !is LocationForecastState.LocationForecastLoaded
            ) {
                mapHistoryBOItem(id, isFavorite, forceRefresh, units, userDataBO)
            } else {
                it
            }
        }
        val copy = this.copy(items = items)
        return copy
    }

    private suspend fun getHistoryLocationForecastFromGeoLocation(
        geoLocation: GeoState, units: CategoryUnitSetting, forceRefresh: Boolean,
        userDataBO: UserState2
    ): HistoryItem {

        // Every state without a fix yields an item with an empty id: Loading shows progress, while
        // NoGeoLocation and NoPermission show a failure.
        val geoFix = when (geoLocation) {
            GeoState.Loading -> {
                return HistoryItem(LocationId(""), LocationForecastState.LoadInProgress)
            }
            GeoState.NoGeoLocation ->
                return HistoryItem(
                    LocationId(""),
                    LocationForecastState.LoadFailed
                )

            GeoState.NoPermission ->
                return HistoryItem(
                    LocationId(""),
                    LocationForecastState.LoadFailed
                )

            is GeoState.GeoFix ->
                geoLocation
        }

        val searchListDto = searchLocations(geoFix)
        // A search that is not Success gives a null list here. If findPreferred returns null, the
        // item fails with an empty id.
        val list = (searchListDto as? UiState.Success)?.data?.locations?.locations
        val bestMatch =
            preferFavoritesRepository.findPreferred(list, geoFix.latitude, geoFix.longitude)
                ?: return HistoryItem(LocationId(""), LocationForecastState.LoadFailed)
        val locationBO = locationMapper.toModel(bestMatch, units)
        val name = bestMatch.name.orEmpty()
        val customName = userDataBO.findSavedName(locationBO)
        val warnings = mapWarnings(locationBO, forceRefresh)
        // The current location always fetches its forecast, keyed by the matched location's parent
        // path.
        val forecastState = mapForecast(true, locationBO.parentPath, forceRefresh, units)
        val forecast = LocationForecastState.LocationForecastLoaded(
            name, customName,
            warnings, forecastState,
            SettingsAction.ChangeFavorite(LocationId(""), false),
            SettingsAction.DeleteItem(LocationId(""), false)
        )
        // This replaces the "current-location" placeholder id with the matched location's parent
        // path.
        return HistoryItem(
            locationBO.parentPath, locationForecast = forecast
        )
    }

    private suspend fun searchLocations(geoLocation: GeoState.GeoFix): UiState<SearchDto> {
        return locationCommonRepository.searchByGeoLocation(geoLocation)
    }

    suspend fun handleIntent(intent: SettingsAction) {
        when (intent) {
            is SettingsAction.ChangeFavorite -> {
                val favorite =
                    favoritesRepository.changeFavorite(intent.locationId, intent.isFavorite)
                // A failed change only raises the flag; the lists update through the favorites and
                // visited flows, not from here.
                if (!favorite.isSuccess()) {
                    nonFavoritesLoadingState.value = true
                }
            }

            is SettingsAction.DeleteItem -> {
                val favorite =
                    favoritesRepository.deleteItem(intent.locationId, intent.isFavorite)
                if (!favorite.isSuccess()) {
                    nonFavoritesLoadingState.value = true
                }
            }

            is SettingsAction.ClearError -> {
                nonFavoritesLoadingState.value = false
            }

            // The flag is raised before the reloads. Emitting true on the refresh flow makes every
            // load function rebuild its items with placeholders.
            SettingsAction.RefreshData -> {
                favoritesLoadingState.value = true
                userDataRepository.reloadUserData()
                refreshForecastDataSource.refreshData(true)
            }

            is SettingsAction.UpdateOrder -> {
                val favorite =
                    favoritesRepository.updateFavoritesOrder(intent.locationIds)
                if (!favorite.isSuccess()) {
                    nonFavoritesLoadingState.value = true
                }
            }

            is SettingsAction.HistoryItemClicked -> {
                // A lookup that is not Success passes a null location to setSelectedLocation.
                val locDtoResult = (locationCommonRepository.getLocationSuspend(
                    intent.locationId,
                    false
                )) as? UiState.Success

                val locationDto = locDtoResult?.data
                selectedLocationDataSource.setSelectedLocation(
                    locationDto, intent.isGeoLocation
                )
            }
        }
    }

    suspend fun loadFavorites() {
        // These hold the previous emission's units and names. Because they start as null, the
        // first emission never counts as a settings change.
        var lastUnits: CategoryUnitSetting? = null
        var lastNames: List<UserState2.CustomName>? = null
        // onStart emits false, so combine can produce its first value without waiting for a
        // refresh. combine reuses the latest refresh value, so after a true, later emissions from
        // the other sources also run as refreshes until refresh emits again.
        combine(
            favoritesRepository.getFavoritesFlow(),
            userDataRepository.userState,
            settingsDataSource.settings,
            refreshForecastDataSource.refresh.onStart { emit(false) }
        ) { favorites, userDataBO, units, refresh ->
            favoritesLoadingState.value = false
            val names = (userDataBO as? UserState2.LoggedIn)?.customNames.orEmpty()
            // Example: units move from one setting to another between emissions, so
            // settingsChanged is true and every favorite is reset to a placeholder and fetched
            // again.
            val settingsChanged = (lastUnits != null && lastUnits != units) ||
                (lastNames != null && lastNames != names)
            lastUnits = units
            lastNames = names
            val ids = favorites.map { it.id }
            // The placeholder and reorder pass is published before any fetch, so observers see the
            // new order at once.
            favoritesMutableState.update { currentFavorites ->
                currentFavorites.toLoadingState(ids, refresh || settingsChanged).reorderItems(ids)
            }
            // Each id is fetched and published in its own update, so items fill in one by one.
            // update may rerun its block if the state changed meanwhile, repeating that fetch.
            for (id in ids) {
                favoritesMutableState.update {
                    it.getForecastForLoadingItems(
                        id, true, refresh, units, userDataBO
                    )
                }
            }
        }.collect()
    }

    suspend fun loadGeoLocation() {
        var lastUnits: CategoryUnitSetting? = null
        var lastNames: List<UserState2.CustomName>? = null
        combine(
            settingsDataSource.locationSettings, settingsDataSource.settings,
            userDataRepository.userState, refreshForecastDataSource.refresh.onStart {
                emit(false)
            }) { location, units, userDataBO, refresh ->
            favoritesLoadingState.value = false
            val locationIsOn = location.locationIsOn
            // The on/off flag is handed to the history data source on every emission, even when
            // nothing below changes.
            historyDataSource.updateCurrentLocation(locationIsOn)
            val names = (userDataBO as? UserState2.LoggedIn)?.customNames.orEmpty()
            val settingsChanged = (lastUnits != null && lastUnits != units) ||
                (lastNames != null && lastNames != names)
            lastUnits = units
            lastNames = names

            // A loaded current location is kept unless a refresh is forced or the units or custom
            // names change. Turning location off clears it.
            if (locationIsOn && !refresh && !settingsChanged &&
                selectedLocationMutableState.value?.locationForecast is LocationForecastState.LocationForecastLoaded
            ) {
                // do nothing
            } else if (!locationIsOn) {
                selectedLocationMutableState.value = null
            } else {
                // Published before the geolocation lookup so observers see progress while the fix
                // and search are pending.
                selectedLocationMutableState.value = HistoryItem(
                    LocationId("current-location"),
                    LocationForecastState.LoadInProgress
                )
                // The refresh flag is passed on, so a forced refresh also requests the location
                // again.
                val geoLocation = geoLocationRepository.getGeoLocation(refresh)
                val item = getHistoryLocationForecastFromGeoLocation(
                    geoLocation, units, refresh, userDataBO
                )
                selectedLocationMutableState.value = item
            }
        }.collect()
    }

    /**
     * Works like loadFavorites but reads the visited flow and passes isFavorite = false, so these
     * items never fetch a forecast. It also clears favoritesLoadingState on every emission.
     */
    suspend fun loadNonFavorites() {
        var lastUnits: CategoryUnitSetting? = null
        var lastNames: List<UserState2.CustomName>? = null
        combine(
            favoritesRepository.getVisitedFlow(),
            userDataRepository.userState,
            settingsDataSource.settings,
            refreshForecastDataSource.refresh.onStart { emit(false) }) { favorites, userDataBO, units, refresh ->
            favoritesLoadingState.value = false
            val names = (userDataBO as? UserState2.LoggedIn)?.customNames.orEmpty()
            val settingsChanged = (lastUnits != null && lastUnits != units) ||
                (lastNames != null && lastNames != names)
            lastUnits = units
            lastNames = names
            val ids = favorites.map { it.id }
            // This uses the same reset rule as the favorites list: placeholders on the first run,
            // a refresh or a change of units or names, otherwise only reordered.
            nonFavoritesMutableState.update { currentFavorites ->
                currentFavorites.toLoadingState(ids, refresh || settingsChanged).reorderItems(ids)
            }
            // Ids are fetched one at a time in list order, so a slow location lookup delays every
            // item after it.
            for (id in ids) {
                nonFavoritesMutableState.update {
                    it.getForecastForLoadingItems(
                        id,
                        false,
                        refresh,
                        units,
                        userDataBO
                    )
                }
            }
        }.collect()
    }

}
