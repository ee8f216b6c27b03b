/*
 * Turns the stream of selected locations into a stream of Warnings objects. For each real location
 * it follows the refresh flow, which starts with a non-forced load, and on each refresh value it
 * fetches warnings through the request helper, from cache or network. A successful result is
 * mapped into Warnings; any other result becomes NoWarnings. A Retry intent asks the refresh data
 * source for a forced refresh.
 */
package no.renrolor.yrcommon.repository.weatherNotification

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import no.renrolor.yr.domain.DataResult
import location.LocationId
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.bo.warnings.Warnings
import no.renrolor.yr.domain.bo.warnings.WarningsIntent
import no.renrolor.yr.domain.dto.warnings.WarningsDto
import no.renrolor.yrcommon.datasource.RefreshForecastDataSource
import no.renrolor.yrcommon.datasource.RequestHelper
import no.renrolor.yrcommon.datasource.currentlocation.SelectedLocationDataSource
import no.renrolor.yrcommon.datasource.weatherwarning.WarningsDataSource
import no.renrolor.yrcommon.mapper.weatherwarning.WarningsMapper
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider

class WarningsRepository @Inject constructor(
    currentLocation: SelectedLocationDataSource,
    private val dataSource: WarningsDataSource,
    private val requestHelper: RequestHelper,
    private val languageProvider: LanguageProvider,
    internal val refreshForecastDataSource: RefreshForecastDataSource,
    internal val mapper: WarningsMapper
) {
    /**
     * transformLatest cancels the work for the previous location when a new one arrives, so
     * warnings for an old location are not emitted late.
     */
    val warningsNotification = currentLocation.selectedLocationFlow
        .transformLatest { location ->
            when {
                // no usable location to fetch warnings for
                location == Location.LocationLoading -> emit(Warnings.NoWarnings)
                location == Location.ErrorLocation -> emit(Warnings.NoWarnings)
                location == Location.NonExistingLocation -> emit(Warnings.NoWarnings)
                location == Location.NoLocation -> emit(Warnings.NoWarnings)

                // onStart(false) makes the first fetch for a location run without bypassing the
                // cache, before any refresh signal arrives.
                location is Location.LocationBO -> emitAll(refreshForecastDataSource.refreshFlow.onStart{ emit(false) }.transformLatest { forceRefresh ->

                    if (!location.hasWarnings()) {
                        // Locations without the warnings flag emit NoWarnings without any request.
                        emit(Warnings.NoWarnings)
                    } else {
                        // A true forceRefresh bypasses the cache; the inner transformLatest drops
                        // an in-flight fetch when a newer refresh value arrives.
                        emitAll(getWarningsFlow(location.getLocationId(), forceRefresh)
                            .map { result ->
                                if (result is DataResult.Success) {
                                    // The cast expects the success data to be a WarningsDto.
                                    return@map mapper.map(
                                        location.name,
                                        location.getLocationId().id,
                                        result.data as WarningsDto
                                    )
                                } else {
                                    // Every non-success result, whatever its kind, is shown as no
                                    // warnings rather than as an error.
                                    return@map Warnings.NoWarnings
                                }
                            })
                    }

                })

                else -> throw NoWhenBranchMatchedException()
            }
        }

    suspend fun intent(intent: WarningsIntent) {
       when (intent) {
            // Intents other than Retry are ignored.
            WarningsIntent.Retry -> refreshForecastDataSource.refreshData(forceRefresh = true)
            else -> {}
        }
    }

    /**
     * Both the cache and the web request are keyed by location id and the current language code;
     * flowOn moves the request work onto the IO dispatcher.
     */
    internal fun getWarningsFlow(locationId: LocationId, forceRefresh: Boolean = true): Flow<DataResult<out WarningsDto>> = requestHelper.tryRequestFlow(
        tag = "Warnings",
        bypassCache = forceRefresh,
        cache = { dataSource.getCache(locationId, languageProvider.languageCode) },
        mapper = { it },
        webRequest = { dataSource.getWarningsWeb(locationId, languageProvider.languageCode) },
    ).flowOn(Dispatchers.IO)


}
