/*
 * Exposes pollen and air-pollution forecasts for a location as flows. Each one is built by handing
 * RequestHelper.tryRequestFlow a label, the forceRefresh flag and four lambdas: two that read the
 * data source's cache, one that passes the value through, and one that fetches from the web. Both
 * methods pass LanguageProvider's current code to every data-source call, emit DataResult.Loading
 * first and shift upstream work to Dispatchers.IO.
 */
package no.renrolor.yrcommon.repository.nearby

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import no.renrolor.yr.domain.DataResult
import location.LocationId
import no.renrolor.yr.domain.dto.AirQualityForecastWrapperDto
import no.renrolor.yr.domain.dto.PollenForecastWrapperDto
import no.renrolor.yrcommon.datasource.RequestHelper
import no.renrolor.yrcommon.datasource.nearby.AirPollutionDataSource
import no.renrolor.yrcommon.datasource.nearby.PollenDataSource
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider

@Singleton
class NearbyService @Inject constructor(
    private val pollenDataSource: PollenDataSource,
    private val airPollutionDataSource: AirPollutionDataSource,
    private val requestHelper: RequestHelper,
    private val languageProvider: LanguageProvider
) {

    /**
     * onStart emits Loading before any value from tryRequestFlow. Because flowOn follows onStart,
     * both that emission and the data-source calls run on Dispatchers.IO, while downstream
     * collection stays on the collector's context.
     */
    fun getPollenFlow(locationId: LocationId, forceRefresh: Boolean = false): Flow<DataResult<out PollenForecastWrapperDto>> {
        return requestHelper.tryRequestFlow(
            "Pollen $locationId",
            forceRefresh,
            {
                // The two cache lambdas differ only in the final boolean passed to getCache.
                pollenDataSource.getCache(locationId.id, languageProvider.languageCode, false)
            },
            {
                pollenDataSource.getCache(locationId.id, languageProvider.languageCode, true)
            },
            {
                // Identity mapping, so the value reaches the flow exactly as returned.
                it
            },
            {
                // languageCode is read each time a lambda runs, not when the flow is built.
                pollenDataSource.getWeb(locationId.id, languageProvider.languageCode)
            }
        )
            .onStart { this.emit(DataResult.Loading) }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Same pipeline as getPollenFlow, using airPollutionDataSource and an "Air pollution" label.
     */
    fun getAirPollutionFlow(locationId: LocationId, forceRefresh: Boolean = false): Flow<DataResult<out AirQualityForecastWrapperDto>> {
        return requestHelper.tryRequestFlow(
            "Air pollution $locationId",
            forceRefresh,
            {
                airPollutionDataSource.getCache(locationId.id, languageProvider.languageCode, false)
            },
            {
                airPollutionDataSource.getCache(locationId.id, languageProvider.languageCode, true)
            },
            {
                it
            },
            {
                airPollutionDataSource.getWeb(locationId.id, languageProvider.languageCode)
            }
        )
            .onStart { this.emit(DataResult.Loading) }
            .flowOn(Dispatchers.IO)
    }
}
