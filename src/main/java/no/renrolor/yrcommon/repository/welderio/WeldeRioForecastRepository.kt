/*
 * Turns the selected location, refresh signals and unit settings into a stream of sub-seasonal
 * forecast results. weldeRioForecastFlow restarts whenever the selected location changes. For a
 * real location it listens to refresh signals, starting with a non-forced load, and fetches each
 * request through requestHelper with cache, fallback and web sources, then maps successes using
 * the current unit. intent turns user events into a forced refresh or clears the tab-click state.
 * _isRefreshingFlow is shared by both paths: a refresh intent sets it, and the pipeline clears it
 * on every finished outcome.
 */
package no.renrolor.yrcommon.repository.welderio

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

import no.renrolor.yr.domain.DataResult
import location.LocationId
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import forecast.ForecastState as WeldeRioForecastBO
import forecast.ForecastEvent as WeldeRioForecastIntent
import no.renrolor.yr.domain.dto.subseasonal.SubSeasonalForecastDto
import no.renrolor.yrcommon.datasource.RefreshForecastDataSource
import no.renrolor.yrcommon.datasource.RequestHelper
import no.renrolor.yrcommon.datasource.currentlocation.SelectedLocationDataSource
import no.renrolor.yrcommon.datasource.scrolltotop.ActiveTabClickDataSource
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource
import no.renrolor.yrcommon.datasource.subseasonal.SubSeasonalForecastDataSource
import no.renrolor.yrcommon.mapper.subseasonal.WeldeRioBOMapper

class WeldeRioForecastRepository @Inject constructor(
    private val selectedLocationDataSource: SelectedLocationDataSource,
    private val subSeasonalForecastDataSource: SubSeasonalForecastDataSource,
    private val requestHelper: RequestHelper,
    internal val refreshForecastDataSource: RefreshForecastDataSource,
    private val activeTabClickDataSource: ActiveTabClickDataSource,
    internal val weldeRioBOMapper: WeldeRioBOMapper,
    internal val settingsDataSource: SettingsDataSource,
) {

    /**
     * Written from two places: intent sets it to true, and weldeRioForecastFlow sets it back to
     * false.
     */
    internal val _isRefreshingFlow = MutableStateFlow<Boolean>(false)
    val isRefreshingFlow = _isRefreshingFlow.asStateFlow()

    val activeTabClicked = activeTabClickDataSource.activeTabClickedFlow

    /**
     * RefreshData forces a reload and marks refreshing, and ScrolledToTop clears the tab-click
     * state. Any other intent is ignored.
     */
    suspend fun intent(intent: WeldeRioForecastIntent) {
        if (intent == WeldeRioForecastIntent.RefreshData) {
            refreshForecastDataSource.refreshData(forceRefresh = true)
            _isRefreshingFlow.value = true
        } else if (intent == WeldeRioForecastIntent.ScrolledToTop) {
            activeTabClickDataSource.clearActiveTabClicked()
        }
    }

    private fun getSubSeasonalForecastFlow(
        locationId: LocationId,
        isRefreshing: Boolean,
    ): Flow<DataResult<out SubSeasonalForecastDto>> {
        // The tag includes the location id. bypassCache follows isRefreshing, so a forced refresh
        // asks to skip the cache. The fallback reads the cache with bypass set. The mapper passes
        // the DTO through unchanged because the source and target types are the same.
        return requestHelper.tryRequestFlow<SubSeasonalForecastDto, SubSeasonalForecastDto>(tag = "SubSeasonalForecast $locationId",
            bypassCache = isRefreshing,
            cache = { subSeasonalForecastDataSource.getCache(locationId.id, byPassCache = false) },
            fallback = { subSeasonalForecastDataSource.getCache(locationId.id, byPassCache = true) },
            mapper = { data ->
                data
            },
            webRequest = {
                subSeasonalForecastDataSource.getWeb(
                    locationId.id
                )
            }
        ).onStart {
            // Loading goes out before any request result so collectors can show progress at once.
            // flowOn moves the upstream cache and web work onto the IO dispatcher.
            emit(DataResult.Loading)
        }.flowOn(Dispatchers.IO)
    }

    fun weldeRioForecastFlow(): Flow<DataResult<out WeldeRioForecastBO>> {
        // transformLatest cancels the previous location's inner flow when a new location arrives.
        // This stops results for an old location from reaching collectors after a switch.
        return selectedLocationDataSource.selectedLocationFlow.transformLatest { location ->
            emitAll(
                when (location) {
                    is Location.LocationBO ->
                        // Start with a non-forced load before any refresh request arrives
                        refreshForecastDataSource.refreshFlow.onStart { emit(false) }
                            .flatMapLatest { isRefreshing ->
                                if (!location.hasWeldeRio()) {
                                    // No request runs on this branch, so the flag is cleared here.
                                    // Otherwise a refresh started on such a location would keep
                                    // showing as refreshing.
                                    _isRefreshingFlow.value = false
                                    flowOf(DataResult.Success.DataSuccess(WeldeRioForecastBO.NoForecast))
                                } else {
                                    // flatMapLatest cancels any earlier request still in
                                    // flight, so each refresh signal replaces the previous
                                    // request.
                                    getSubSeasonalForecastFlow(location.getLocationId(), isRefreshing).map {
                                        // Every finished outcome (Success, Empty, Error) clears
                                        // the refreshing flag. Loading leaves the flag as it is,
                                        // so the indicator stays on while data is still coming.
                                        when (it) {
                                            is DataResult.Success -> {
                                                _isRefreshingFlow.value = false
                                                // first() suspends until the unit flow has a value
                                                // and takes only that value. A later unit change
                                                // does not remap this result until the request flow
                                                // emits again.
                                                val weldeRioForecastBO = weldeRioBOMapper.map(it.data, settingsDataSource.unitFlow.first())
                                                DataResult.Success.DataSuccess(weldeRioForecastBO)
                                            }

                                            is DataResult.Loading -> DataResult.Loading

                                            is DataResult.Empty -> {
                                                _isRefreshingFlow.value = false
                                                it
                                            }

                                            is DataResult.Error -> {
                                                _isRefreshingFlow.value = false
                                                it
                                            }
                                        }
                                    }
                                }


                            }

                    // Apart from the loading state, these location states all collapse to Empty.
                    // None of them clears the refreshing flag.
                    Location.LocationLoading -> flowOf(DataResult.Loading)
                    Location.NoLocation -> flowOf(DataResult.Empty())
                    Location.ErrorLocation -> flowOf(DataResult.Empty())
                    Location.NonExistingLocation -> flowOf(DataResult.Empty())
                })
        }
    }
}
