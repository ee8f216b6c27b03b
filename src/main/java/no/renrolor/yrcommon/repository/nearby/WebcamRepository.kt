/*
 * Turns the currently selected location into a stream of webcam UI states. Each new selected
 * location replaces the previous pipeline. For a real location, every refresh signal starts a new
 * request through the request helper, which uses the webcams data source's cache and web call. A
 * successful result is mapped with the current unit setting and the location's name.
 */
package no.renrolor.yrcommon.repository.nearby

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import no.renrolor.yr.domain.DataResult
import location.LocationId
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.bo.webcams.WebcamsBO
import no.renrolor.yrcommon.datasource.RefreshForecastDataSource
import no.renrolor.yrcommon.datasource.RequestHelper
import no.renrolor.yrcommon.datasource.currentlocation.SelectedLocationDataSource
import no.renrolor.yrcommon.datasource.nearby.WebcamsDataSource
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource
import no.renrolor.yrcommon.mapper.nearby.WebcamsMapper
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider

@Singleton
class WebcamRepository @Inject constructor(
    private val selectedLocationDataSource: SelectedLocationDataSource,
    private val requestHelper: RequestHelper,
    private val dataSource: WebcamsDataSource,
    private val languageProvider: LanguageProvider,
    private val mapper: WebcamsMapper,
    private val settingsDataSource: SettingsDataSource,
    private val refreshForecastDataSource: RefreshForecastDataSource,
) {

    /**
     * The cache and web lambdas both read the language code when they run, so the language in
     * effect at request time keys the data. The identity mapper leaves results for
     * getLocationWebcams to convert. Loading is emitted before any request output, and upstream
     * work runs on the IO dispatcher.
     */
    private fun getWebcams(locationId: LocationId, forceRefresh: Boolean) =
        requestHelper
            .tryRequestFlow(
                "Webcams",
                bypassCache = forceRefresh,
                cache = { dataSource.getCache(locationId, languageProvider.languageCode) },
                mapper = { it },
                webRequest = {
                    dataSource.getWebcamWeb(
                        locationId,
                        languageProvider.languageCode
                    )
                },
            )
            .onStart { emit(DataResult.Loading) }
            .flowOn(Dispatchers.IO)

    /**
     * Webcam state for the selected location, with a separate branch for each Location kind.
     */
    fun getLocationWebcams(): Flow<WebcamsBO> {
        return selectedLocationDataSource.selectedLocationFlow.flatMapLatest { selectedLocation ->
            when (selectedLocation) {
                Location.NoLocation -> flowOf(WebcamsBO.NoWebcams)
                // Non-existing locations show as Loading, not NoWebcams.
                Location.NonExistingLocation -> flowOf(WebcamsBO.Loading)
                // An error location yields NoWebcams, not a separate error state.
                Location.ErrorLocation -> flowOf(WebcamsBO.NoWebcams)
                Location.LocationLoading -> flowOf(WebcamsBO.Loading)
                is Location.LocationBO -> {
                    // onStart emits false so the first load runs without waiting for a refresh
                    // signal. flatMapLatest cancels the earlier request when a refresh arrives.
                    refreshForecastDataSource.refreshFlow.onStart { emit(false) }.flatMapLatest { forceRefresh ->
                        if (!selectedLocation.hasWebcams()) {
                            // hasWebcams is checked on the location itself, so no request is made
                            // for locations without webcams.
                            flowOf(WebcamsBO.NoWebcams)
                        } else {
                            // A refresh signal of true sets bypassCache on the request. The unit
                            // setting is read once for each Success result, so a later unit change
                            // shows only when another result arrives. Failures and any other
                            // non-Success result become NoWebcams.
                            getWebcams(
                                forceRefresh = forceRefresh,
                                locationId = selectedLocation.getLocationId()
                            ).map { result ->
                                when (result) {
                                    is DataResult.Success -> mapper.map(
                                        result.data,
                                        settingsDataSource.unitFlow.first(),
                                        selectedLocation.name
                                    )
                                    // The Loading emitted by getWebcams' onStart lands here, so
                                    // every refresh shows Loading first.
                                    DataResult.Loading -> WebcamsBO.Loading
                                    else -> WebcamsBO.NoWebcams
                                }
                            }
                        }
                    }
                }
            }
        }
    }


}
