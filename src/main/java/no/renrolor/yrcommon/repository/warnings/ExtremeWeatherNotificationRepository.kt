/*
 * Turns app foreground events and the user's selected location into a stream of extreme weather
 * notifications for that location. Each foreground emission restarts the pipeline, which then
 * follows the latest selected location. Only a location that reports extreme warnings triggers a
 * request; every other case emits NoExtremeWeather. The request goes through the request helper,
 * is mapped to the business object on the IO dispatcher, and the result is shared in the
 * application scope while subscribers exist.
 */
package no.renrolor.yrcommon.repository.warnings

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.notification.ExtremeWeatherNotificationBO
import location.LocationId
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yrcommon.datasource.AppLifecycleDataSource
import no.renrolor.yrcommon.datasource.RequestHelper
import no.renrolor.yrcommon.datasource.currentlocation.SelectedLocationDataSource
import no.renrolor.yrcommon.datasource.weatherwarning.ExtremeDataSource
import no.renrolor.yrcommon.mapper.weatherwarning.ExtremeWeatherBOMapper
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider
import no.renrolor.yrcommon.repository.AppLifecycleScope

/**
 * Each call to extremeWeatherOnCurrentLocation builds a new SharedFlow, so callers that need one
 * shared upstream should keep and reuse the returned flow.
 */
@Singleton
class ExtremeWeatherNotificationRepository @Inject constructor(
    private val appLifecycleDataSource: AppLifecycleDataSource,
    private val appLifecycleScope: AppLifecycleScope,
    private val extremeDataSource: ExtremeDataSource,
    private val languageProvider: LanguageProvider,
    private val requestHelper: RequestHelper,
    private val extremeWeatherBOMapper: ExtremeWeatherBOMapper,
    internal val currentLocation: SelectedLocationDataSource
) {

    // Re-evaluates the selected location's extreme weather each time the app comes to the foreground
    fun extremeWeatherOnCurrentLocation(): SharedFlow<ExtremeWeatherNotificationBO> = appLifecycleDataSource.appLifecycleFlow
        .filter { it == AppLifecycleDataSource.AppLifeCycle.Foreground }
        .flatMapLatest {
            // flatMapLatest cancels the running request when the location changes, so a slow
            // response for the previous location is never emitted after a switch.
            currentLocation.selectedLocationFlow.flatMapLatest<Location, ExtremeWeatherNotificationBO> { location: Location ->
                when (location) {
                    // Loading, missing, error and non-existing locations all emit
                    // NoExtremeWeather, so observers get an explicit cleared state rather than
                    // keeping the last notification.
                    Location.LocationLoading -> flowOf(ExtremeWeatherNotificationBO.NoExtremeWeather)
                    Location.NoLocation -> flowOf(ExtremeWeatherNotificationBO.NoExtremeWeather)
                    Location.ErrorLocation -> flowOf(ExtremeWeatherNotificationBO.NoExtremeWeather)
                    Location.NonExistingLocation -> flowOf(ExtremeWeatherNotificationBO.NoExtremeWeather)
                    is Location.LocationBO -> {
                        // The location's own flag gates the request, so locations without extreme
                        // warnings cost no network call.
                        if (!location.hasExtremeWarnings()) {
                            flowOf(ExtremeWeatherNotificationBO.NoExtremeWeather)
                        } else {
                            getExtremeDtoFlowById(location.getLocationId()).map {
                                // Any result other than Success falls back to NoExtremeWeather, so
                                // request errors never reach observers.
                                if (it is DataResult.Success) {
                                    it.data
                                } else {
                                    ExtremeWeatherNotificationBO.NoExtremeWeather
                                }
                            }
                        }
                    }
                }
            }
        }.shareIn(appLifecycleScope.applicationScope, SharingStarted.WhileSubscribed())

    /**
     * The mapper converts the data source response into the business object, and flowOn runs the
     * request and mapping on the IO dispatcher, away from the collector.
     */
    internal fun getExtremeDtoFlowById(locationId: LocationId): Flow<DataResult<out ExtremeWeatherNotificationBO>> = requestHelper.tryRequestFlow(
        tag = "Extreme",
        mapper = { extremeWeatherBOMapper.map(it) },
    ) {
        // The language code is read inside the block, so it is read again each time the request
        // runs.
        extremeDataSource.getExtremeWeatherNotificationByLocationId(
            locationId,
            languageProvider.languageCode
        )
    }.flowOn(Dispatchers.IO)
}
