/*
 * Produces UI state for the sub-seasonal forecast of the selected location and handles refresh and
 * scroll-to-top events. flow() follows the selected location, and each location's flow starts from
 * a false refresh signal. For each refresh signal, it requests the DTO through RequestHelper,
 * which uses the cache, a fallback and the web, and it emits Loading first. Each result is mapped
 * with the current settings. Locations without this forecast get NoForecast. handleIntent writes
 * to the same refresh source that the forecast flow collects, and to the tab holder exposed as
 * state.
 */
package app.forecast10

import app.forecast8.SubSeasonalForecastDataSource
import app.location.LocationState.LocationData
import app.location2.SelectedLocationDataSource
import app.settings2.SettingsDataSource
import app.tabs.TabStateHolder
import datasource.request.RefreshForecastDataSource
import datasource.request.RequestHelper
import forecast.ForecastEvent
import forecast.ForecastState
import forecast.subseasonal.SubSeasonalForecastMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import location.LocationId
import navigation.ForecastUiState
import no.renrolor.yr.domain.dto.subseasonal.SubSeasonalForecastDto
import ui.state.UiState
import ui.state.mapData

class WeldeRioForecastRepository(
    private val selectedLocationDataSource: SelectedLocationDataSource,
    private val subSeasonalForecastDataSource: SubSeasonalForecastDataSource,
    private val requestHelper: RequestHelper,
    private val refreshForecastDataSource: RefreshForecastDataSource,
    private val activeTabClickDataSource: TabStateHolder,
    private val weldeRioBOMapper: SubSeasonalForecastMapper,
    private val settingsDataSource: SettingsDataSource
) {

    /**
     * Exposes the tab holder's tabs flow unchanged.
     */
    val state : StateFlow<ForecastUiState?> = activeTabClickDataSource.tabs
    suspend fun handleIntent(intent: ForecastEvent) {
        when (intent) {
            // Pushes true into the shared refresh source that forecastForLocation collects, which
            // starts a new request round.
            ForecastEvent.RefreshData -> refreshForecastDataSource.refreshData(true)
            // Scrolling to top clears the tab state that state exposes.
            ForecastEvent.ScrolledToTop -> activeTabClickDataSource.clearTab()
        }
    }

    /**
     * Observe the [ForecastState] of the selected location
     */
    fun flow(): Flow<UiState<ForecastState>> {
        // withLocation supplies each selected location's data, and forecastForLocation builds the
        // per-location forecast flow.
        return selectedLocationDataSource.withLocation { location -> location.forecastForLocation() }
    }

    private fun LocationData.forecastForLocation(): Flow<UiState<ForecastState>> {
        // An alias for the receiver, so the flatMapConcat lambda can read parentPath and
        // hasWeldeRioForecast.
        val locationData = this@forecastForLocation
        return refreshForecastDataSource.refresh
            .onStart { emit(false) }// we always want initial value to be false
            .flatMapConcat { shouldRefresh ->
                if(locationData.hasWeldeRioForecast()) {
                    // flatMapConcat runs one request at a time, so an older one never emits after a
                    // newer one. A forced refresh (true, then false) runs to its end first.
                    getSubSeasonalForecastFlow(locationData.parentPath, shouldRefresh)
                        .mapToForecastState()
                } else  {
                    // Emitted once per refresh signal, so a location without this forecast gets
                    // NoForecast without making any request.
                    flowOf(UiState.Success(data = ForecastState.NoForecast))
                }
            }
    }

    /**
     * Wraps the DTO state flow in flow{} so each state can be mapped after a suspending settings
     * read.
     */
    private fun Flow<UiState<SubSeasonalForecastDto>>.mapToForecastState(): Flow<UiState<ForecastState>> {
        return flow {
            this@mapToForecastState.collect { state ->
                val settings = settingsDataSource.settings.first()
                // first() reads only the current settings for each state. A settings change on its
                // own does not re-emit; it takes effect on the next state.
                emit(state.mapData { forecast -> weldeRioBOMapper.mapForecast(forecast, settings) })
            }
        }
    }

    /**
     * Sub seasonal forecast for [locationId] through [RequestHelper], starting with a loading state
     */
    private fun getSubSeasonalForecastFlow(
        locationId: LocationId,
        forceRefresh: Boolean
    ): Flow<UiState<SubSeasonalForecastDto>> {
        // bypassCache follows forceRefresh. The cache reads with byPassCache false and the
        // fallback with true. The mapper is the identity because the DTO is already the wanted
        // type.
        return requestHelper.tryRequestFlow<SubSeasonalForecastDto, SubSeasonalForecastDto>(
            tag = "SubSeasonalForecast $locationId",
            bypassCache = forceRefresh,
            cache = { subSeasonalForecastDataSource.getCache(locationId, byPassCache = false) },
            fallback = { subSeasonalForecastDataSource.getCache(locationId, byPassCache = true) },
            mapper = { it },
            webRequest = { subSeasonalForecastDataSource.getWeb(locationId) },
        ).onStart {
            // Each request round starts with Loading. flowOn then runs this onStart and the
            // request upstream on the IO dispatcher.
            emit(UiState.Loading)
        }.flowOn(Dispatchers.IO)
    }
}
