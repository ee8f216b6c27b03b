package repository.nearby

import app.nearby.AirPollutionDataSource
import app.nearby.PollenDataSource
import datasource.request.RequestHelper
import kotlinx.coroutines.Dispatchers
import location.LocationId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import no.renrolor.yr.domain.dto.AirQualityForecastWrapperDto
import no.renrolor.yr.domain.dto.PollenForecastWrapperDto
import state.TextState
import ui.state.UiState

class NearbyService(
    private val pollenDataSource: PollenDataSource,
    private val airPollutionDataSource: AirPollutionDataSource,
    private val requestHelper: RequestHelper,
    private val languageProvider: TextState
) {
    // Emits Loading first, then the result of the cached or fetched request.
    fun getAirPollutionFlow(
        locationId: LocationId,
        forceRefresh: Boolean = false
    ): Flow<UiState<AirQualityForecastWrapperDto>> {
        // The fallback cache repeats the lookup with byPassCache = true, so expired entries can
        // still be served. The text value is read inside each lambda, so each call uses the value
        // current at that moment.
        return requestHelper.tryRequestFlow(
            tag = "Air pollution $locationId",
            bypassCache = forceRefresh,
            cache = { airPollutionDataSource.getCache(locationId, languageProvider.text(), byPassCache = false) },
            fallback = { airPollutionDataSource.getCache(locationId, languageProvider.text(), byPassCache = true) },
            mapper = { it },
            webRequest = {airPollutionDataSource.getWeb(locationId, languageProvider.text()) },
        ).onStart {
            // flowOn comes after onStart, so this Loading emission and the request both run in the
            // e1_2.b() context. The collector keeps its own context.
            emit(UiState.Loading)
        }.flowOn(Dispatchers.IO)
    }

    // Emits Loading first, then the result of the cached or fetched request.
    fun getPollenFlow(
        locationId: LocationId,
        forceRefresh: Boolean = false
    ): Flow<UiState<PollenForecastWrapperDto>> {
        // Same cache, fallback and web order as the air pollution flow.
        return requestHelper.tryRequestFlow(
            tag = "Pollen $locationId",
            bypassCache = forceRefresh,
            cache = { pollenDataSource.getCache(locationId, languageProvider.text(), byPassCache = false) },
            fallback = { pollenDataSource.getCache(locationId, languageProvider.text(), byPassCache = true) },
            mapper = { it },
            webRequest = {pollenDataSource.getWeb(locationId, languageProvider.text()) },
        ).onStart {
            emit(UiState.Loading)
        }.flowOn(Dispatchers.IO)
    }
}
