/*
 * Builds the top bar state for the selected location and tracks whether the selected location has
 * changed since the flag was last cleared. topBarFlow combines the selected location, the
 * favorites list, a refresh signal and the unit setting. For a concrete location it loads the
 * location, maps it with the unit setting, and fetches warnings only when the location has a
 * warnings feature. It then maps everything, with the favorite status, into a TopBarBO.
 * collectLocationChangedFlow raises a shared flag and intent clears it, so a caller must keep the
 * collector running and send ClearLocationChanged once it has handled a change.
 */
package no.renrolor.yrcommon.repository.topbar

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationFeature
import no.renrolor.yr.domain.bo.topbar.TopBarBO
import no.renrolor.yr.domain.bo.topbar.TopBarIntent
import no.renrolor.yr.domain.bo.warnings.Warnings
import no.renrolor.yrcommon.datasource.RefreshForecastDataSource
import no.renrolor.yrcommon.datasource.currentlocation.SelectedLocationDataSource
import no.renrolor.yrcommon.datasource.history.HistoryDataSource
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource
import no.renrolor.yrcommon.mapper.location.LocationMapper
import no.renrolor.yrcommon.mapper.topbar.TopBarBOMapper
import no.renrolor.yrcommon.mapper.weatherwarning.WarningsMapper
import no.renrolor.yrcommon.repository.forecast.ForecastCommonRepository
import no.renrolor.yrcommon.repository.location.LocationCommonRepository

@Singleton
class TopBarLocationRepository @Inject constructor(
    private val forecastCommonRepository: ForecastCommonRepository,
    private val locationCommonRepository: LocationCommonRepository,
    private val selectedLocationDataSource: SelectedLocationDataSource,
    private val historyDataSource: HistoryDataSource,
    private val settingsDataSource: SettingsDataSource,
    private val refreshForecastDataSource: RefreshForecastDataSource,
    private val topBarBOMapper: TopBarBOMapper,
    private val warningsMapper: WarningsMapper,
    private val locationMapper: LocationMapper,
) {

    /**
     * Starts false, is set true by collectLocationChangedFlow, and goes back to false only through
     * ClearLocationChanged.
     */
    private val _locationChangedFlow = MutableStateFlow(false)
    val locationChangedFlow: StateFlow<Boolean> = _locationChangedFlow.asStateFlow()

    /**
     * Suspends for as long as selectedLocationFlow keeps emitting. Setting true while the flag is
     * already true gives no new emission on locationChangedFlow, because a StateFlow drops equal
     * values.
     */
    suspend fun collectLocationChangedFlow() {
        selectedLocationDataSource.selectedLocationFlow.collectLatest {
            _locationChangedFlow.value = true
        }
    }

    /**
     * Only ChangeFavorite and ClearLocationChanged have an effect here; any other intent does
     * nothing.
     */
    suspend fun intent(intent: TopBarIntent) {
        if (intent is TopBarIntent.ChangeFavorite) {
            historyDataSource.changeFavorite(intent.locationId)
        }
        if (intent is TopBarIntent.ClearLocationChanged) {
            _locationChangedFlow.value = false
        }
    }

    fun topBarFlow(): Flow<TopBarBO> {
        return combine(selectedLocationDataSource.selectedLocationFlow,
            historyDataSource.favoritesFlow,
            refreshForecastDataSource.refreshFlow.onStart { emit(false) },
            settingsDataSource.unitFlow) { location, list, refresh, setting ->
            when (location) {
                // Every state other than a concrete LocationBO shows as NoLocation.
                Location.LocationLoading -> {
                    return@combine TopBarBO.NoLocation
                }

                Location.ErrorLocation -> {
                    return@combine TopBarBO.NoLocation
                }

                Location.NonExistingLocation -> {
                    return@combine TopBarBO.NoLocation
                }

                Location.NoLocation -> {
                    return@combine TopBarBO.NoLocation
                }

                is Location.LocationBO -> {

                    val id = location.getLocationId()
                    // The same refresh value is passed to both the location and the warnings load,
                    // so a refresh signal reloads both.
                    val locationResult = locationCommonRepository.getLocationSuspend(id, refresh)
                    // Any non-success result hides the location entirely instead of showing
                    // partial data.
                    if (locationResult !is DataResult.Success) {
                        return@combine TopBarBO.NoLocation
                    }

                    val bo = locationMapper.map(locationResult.data, setting)

                    // Locations without a warnings feature skip the fetch, and their Empty result
                    // maps to NoWarnings below.
                    val result = if (bo.features.any { feature -> feature is LocationFeature.Warnings }) {
                        forecastCommonRepository.getWarnings(id, refresh)
                    } else {
                        DataResult.Empty()
                    }

                    // Error and Loading also become NoWarnings, so a failed warnings fetch never
                    // blocks the top bar.
                    val warnings = when (result) {
                        is DataResult.Empty -> {
                            Warnings.NoWarnings
                        }

                        is DataResult.Error -> {
                            Warnings.NoWarnings
                        }

                        DataResult.Loading -> {
                            Warnings.NoWarnings
                        }

                        is DataResult.Success -> {
                            warningsMapper.map(bo.name, id.id, result.data)
                        }
                    }

                    // A location counts as a favorite when any favorites entry has the same id as
                    // the mapped location.
                    val isFavorite = list.firstOrNull { it.id == bo.getLocationId().id } != null

                    return@combine topBarBOMapper.map(
                        bo,
                        warnings,
                        location.isGeoLocation,
                        isFavorite
                    )
                }
            }
        }
    }
}
