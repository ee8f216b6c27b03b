/*
 * Turns the selected location into a stream of warnings ready for display. Each location change
 * restarts the pipeline. For a location that has warnings, a fetch runs at start and again on each
 * refresh signal, and the result is mapped with the location's name.
 */
package warnings

import app.location.LocationState
import app.location2.SelectedLocationDataSource
import app.mapping.WarningMapper
import app.weather.datasource.WarningsDataSource
import datasource.request.RefreshForecastDataSource
import datasource.request.RequestHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import location.LocationId
import no.renrolor.yr.domain.dto.warnings.WarningsDto
import state.TextState
import ui.state.UiState
import weather.warnings.Warnings

class WarningsRepository(
    currentLocation: SelectedLocationDataSource,
    private val dataSource: WarningsDataSource,
    private val requestHelper: RequestHelper,
    private val languageProvider: TextState,
    private val refreshForecastDataSource: RefreshForecastDataSource,
    private val mapper: WarningMapper
) {

    /**
     * A state that is not a loaded location, or a fetch result that is not a success, yields
     * NoWarnings, so loading and error states never reach consumers.
     */
    val warningsNotification =
        currentLocation.state.flatMapLatest { location ->
            when (location) {
                LocationState.LocationLoading,
                LocationState.ErrorLocation,
                LocationState.NoLocation -> flowOf(Warnings.NoWarnings)

                is LocationState.LocationData ->
                    refreshForecastDataSource.refresh.onStart { emit(false) }.flatMapLatest { forceRefresh ->
                        if (!location.hasWarnings()) {
                            flowOf(Warnings.NoWarnings)
                        } else {
                            // forceRefresh is false for the first fetch, because onStart emits
                            // false before any refresh signal. After that it carries each refresh
                            // value, and flatMapLatest drops an unfinished fetch when a new value
                            // arrives.
                            getWarningsFlow(location.parentPath, forceRefresh).map { warnings ->
                                when (warnings) {
                                    is UiState.Success -> mapper.mapWarnings(location.name, warnings.data)
                                    else -> Warnings.NoWarnings
                                }
                            }
                        }
                    }
            }
        }

    private fun getWarningsFlow(locationId: LocationId, forceRefresh: Boolean): Flow<UiState<WarningsDto>> {
        // The cache read and the web request are both keyed by the location id and the current
        // text language. flowOn moves this upstream work onto the IO dispatcher.
        return requestHelper.tryRequestFlow(
            tag = "Warnings",
            bypassCache = forceRefresh,
            cache = { dataSource.getCache(locationId, languageProvider.text()) },
            mapper = { it },
            webRequest = { dataSource.getWarningsWeb(locationId, languageProvider.text()) }
        ).flowOn(Dispatchers.IO)
    }

}
