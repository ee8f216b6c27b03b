/*
 * Turns the selected location and refresh signals into a stream of webcam display states. The
 * public property follows the selected location and, for a location with webcams, reruns the
 * private fetch on each refresh signal. Each successful result is passed to the mapper together
 * with the current unit settings. The fetch goes through the request helper with a cache read and
 * a web request, both keyed by location and the language text.
 */
package repository.nearby

import app.aurora2.WebcamMapper
import app.location.LocationState
import app.location2.SelectedLocationDataSource
import app.nearby.WebcamsDataSource
import app.settings2.SettingsDataSource
import app.webcams.WebcamState
import datasource.request.RefreshForecastDataSource
import datasource.request.RequestHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import location.LocationId
import no.renrolor.yr.domain.dto.webcams.WebcamsDto
import state.TextState
import ui.state.UiState

/**
 * The class-level opt-in covers the flatMapLatest and flatMapConcat calls in the property getter.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class WebcamRepository(
    private val selectedLocationDataSource: SelectedLocationDataSource,
    private val requestHelper: RequestHelper,
    private val dataSource: WebcamsDataSource,
    private val languageProvider: TextState,
    private val mapper: WebcamMapper,
    private val settingsDataSource: SettingsDataSource,
    private val refreshForecastDataSource: RefreshForecastDataSource,
) {

    /**
     * The refresh flag is forwarded as bypassCache. The language is read inside each lambda, so
     * the cache and web calls use the value current when the helper invokes them.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun fetchWebcams(location: LocationId, refresh: Boolean): Flow<UiState<WebcamsDto>> {
        // The identity mapper passes the DTO through unchanged; all conversion to display state
        // happens in the property.
        return requestHelper.tryRequestFlow(
            tag = "Webcams",
            bypassCache = refresh,
            cache = {
                dataSource.getCache(
                    locationId = location,
                    languageCode = languageProvider.text(),
                )
            },
            mapper = { it },
            webRequest = {
                dataSource.getWebcamWeb(
                    locationId = location,
                    language = languageProvider.text(),
                )
            },
        )
            .onStart {
                // Collectors see Loading before the helper's first value. flowOn shifts the
                // helper's work and this emission onto the IO dispatcher.
                emit(UiState.Loading)
            }
            .flowOn(Dispatchers.IO)
    }

    /**
     * The getter builds a new flow on each access. flatMapLatest cancels the previous location's
     * pipeline when a new location state arrives, so stale fetches stop emitting.
     */
    val locationWebcams: Flow<WebcamState>
        get() = selectedLocationDataSource.state.flatMapLatest { location ->
            when (location) {
                is LocationState.LocationData -> refreshForecastDataSource.refresh
                    // Load once without forcing a refresh before any refresh signal arrives
                    .onStart { emit(false) }
                    .flatMapConcat { refresh ->
                        if (!location.hasWebcams()) {
                            // hasWebcams is checked for every refresh signal, and no request is
                            // made when it is false.
                            flowOf(WebcamState.NoWebcamsState)
                        } else {
                            // flatMapConcat runs the fetch for each refresh signal after any
                            // earlier one has ended, so their states never interleave.
                            // Failures and any other non-success state appear as NoWebcamsState.
                            fetchWebcams(location = location.parentPath, refresh).map { webcam ->
                                when (webcam) {
                                    is UiState.Success -> {
                                        // The cast gives data the WebcamsDto type that the mapper
                                        // expects.
                                        webcam as UiState.Success<WebcamsDto>

                                        // settings.first() takes one snapshot, so later unit
                                        // changes apply only when a fetch next succeeds.
                                        mapper.map(
                                            webcamsDto = webcam.data,
                                            unitSetting = settingsDataSource.settings.first(),
                                            locationName = location.name,
                                        )
                                    }
                                    is UiState.Loading -> WebcamState.LoadingState
                                    else -> WebcamState.NoWebcamsState
                                }

                            }
                        }

                    }

                // Each non-data location state yields one fixed value, and the stream then stays
                // idle until the location changes.
                LocationState.ErrorLocation -> flowOf(WebcamState.NoWebcamsState)
                LocationState.LocationLoading -> flowOf(WebcamState.LoadingState)
                LocationState.NoLocation -> flowOf(WebcamState.NoWebcamsState)
            }
        }
}
