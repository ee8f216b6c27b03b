/*
 * Exposes extreme-weather results for the selected location, fetched only after the app reaches
 * the foreground. The lifecycle flow gates the pipeline, the selected-location flow decides
 * whether and where to fetch, and requestHelper runs the web request and mapping on the IO
 * dispatcher. Missing locations, locations without warnings and non-success responses all resolve
 * to NoExtremeWeather.
 */
package warning

import app.location.LocationState
import app.location2.SelectedLocationDataSource
import app.mapping.ExtremeMapper
import app.weather.alerts.ExtremeWeatherResult
import app.weather.datasource.ExtremeDataSource
import datasource.request.AppLifecycleDataSource
import datasource.request.RequestHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import location.LocationId
import no.renrolor.yr.domain.dto.ExtremeDtoWrapper
import repository.lifecycle.AppLifecycleScope
import state.TextState
import ui.state.UiState

class ExtremeWeatherNotificationRepository internal constructor(
    private val appLifecycleDataSource: AppLifecycleDataSource,
    private val appLifecycleScope: AppLifecycleScope,
    private val extremeDataSource: ExtremeDataSource,
    private val languageProvider: TextState,
    private val requestHelper: RequestHelper,
    private val extremeWeatherBOMapper: ExtremeMapper,
    private val currentLocation: SelectedLocationDataSource
) {

    /**
     * The language is read inside the webRequest lambda, so it is taken when the request runs, not
     * when this flow is built.
     */
    private fun getExtremeDtoFlowById(id: LocationId) =
        requestHelper.tryRequestFlow(
            tag = "Extreme",
            bypassCache = true,
            mapper = { data: ExtremeDtoWrapper ->
                extremeWeatherBOMapper.mapExtreme(data)
            },
            webRequest = {
                extremeDataSource.getExtremeWeatherNotificationByLocationId(
                    locationId = id,
                    language = languageProvider.text()
                )
            }
        ).flowOn(Dispatchers.IO)

    /**
     * Each call builds a new shared flow that collects upstream only while it has subscribers and
     * replays nothing, so a late subscriber waits for the next emission.
     */
    fun extremeWeatherOnCurrentLocation(): SharedFlow<ExtremeWeatherResult> =
        appLifecycleDataSource.lifecycle
            .filter { it == AppLifecycleDataSource.AppLifecycleState.Foreground }
            .flatMapLatest {
                // The lifecycle is a StateFlow, so Foreground arrives again only after a
                // Background in between; each one restarts location collection, and each new
                // location cancels the previous fetch.
                currentLocation.state.flatMapLatest { selectedLocation ->
                    when (selectedLocation) {
                        is LocationState.LocationData -> {
                            if (selectedLocation.hasExtremeWarnings()) {
                                // The request is keyed by the location's parentPath.
                                getExtremeDtoFlowById(selectedLocation.parentPath).map {
                                    // Any UiState other than Success, such as loading or error
                                    // states, is reported as NoExtremeWeather.
                                    if (it is UiState.Success) it.data else ExtremeWeatherResult.NoExtremeWeather
                                }
                            } else {
                                flowOf(ExtremeWeatherResult.NoExtremeWeather)
                            }
                        }

                        // This when is an expression and must stay exhaustive, so a new
                        // LocationState needs a branch here.
                        LocationState.LocationLoading, LocationState.NoLocation, LocationState.ErrorLocation -> flowOf(
                            ExtremeWeatherResult.NoExtremeWeather
                        )
                    }
                }
            }
            .shareIn(appLifecycleScope.scope, SharingStarted.WhileSubscribed(), 0)
}
