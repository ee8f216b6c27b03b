package app.forecast

import app.weather.datasource.WarningsDataSource
import datasource.forecast.AutoTextDataSource
import datasource.forecast.CelestialEventDataSource
import datasource.forecast.ForecastDataSource
import datasource.forecast.NowCastDataSource
import datasource.request.RequestHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import location.LocationId
import no.renrolor.yr.domain.dto.AutoTextDto
import no.renrolor.yr.domain.dto.CelestialEventsDto
import no.renrolor.yr.domain.dto.CelestialEventsMultipleDaysDto
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.NowcastDto
import no.renrolor.yr.domain.dto.warnings.WarningsDto
import state.TextState
import ui.state.UiState

/**
 * Loads forecast, nowcast, auto text, celestial events and warnings through RequestHelper. Each
 * call runs on Dispatchers.IO and passes separate web, cache and reload requests.
 */
class ForecastCommonRepository(
    private val forecastDataSource: ForecastDataSource,
    private val celestialEventDataSource: CelestialEventDataSource,
    private val nowCastDataSource: NowCastDataSource,
    private val autoTextDataSource: AutoTextDataSource,
    private val warningsDataSource: WarningsDataSource,
    private val requestHelper: RequestHelper,
    private val removeOldIntervalsUtil: ForecastIntervalFilter,
    private val addNowCastToForecastUtil: NowcastMerger,
    private val languageProvider: TextState,
) {


    /**
     * Returns a flow instead of a single value, so the merged forecast follows every nowcast
     * emission.
     */
    private fun addNowCastToForecastFlow(
        dataResult: UiState<ForecastDto>,
        nowCastPath: String?
    ): Flow<UiState<ForecastDto>> {
        // Only a successful forecast with a nowcast path is combined with nowcast data; every
        // other result is emitted once and the flow completes.
        if (nowCastPath != null && dataResult is UiState.Success) {
            val newDataResult = getNowCastFlow(nowCastPath)
            return AddNowcastFlow(
                nowcastFlow = newDataResult,
                repository = this,
                checkedDataResult = dataResult
            )
        } else {
            return flowOf(dataResult)
        }
    }

    /**
     * This is the one-shot counterpart of addNowCastToForecastFlow. It returns the merged value or
     * the forecast as given.
     */
    private suspend fun addNowCastToForecastSuspend(
        checkedDataResult: UiState<ForecastDto>,
        nowCastPath: String?
    ): UiState<ForecastDto> {
        // A failed forecast or a missing nowcast path returns the forecast result untouched, and
        // no nowcast request is made.
        if (checkedDataResult !is UiState.Success || nowCastPath == null) return checkedDataResult
        val newDataResult = getNowCast(nowCastPath)
        // A nowcast that is not a Success leaves the forecast as it was, so a nowcast problem
        // never turns a good forecast into an error.
        if (newDataResult !is UiState.Success) return checkedDataResult
        return UiState.Success(addNowCastToForecastUtil.mergeNowcast(
            checkedDataResult.data,
            newDataResult.data
        ))
    }

    suspend fun getAutoText(
        locationId: LocationId,
        forceRefresh: Boolean,
    ): UiState<AutoTextDto> {
        // The locale is read before switching to Dispatchers.IO, and the remote, cached and reload
        // blocks all share that value.
        val currentLocale = languageProvider.text()
        return withContext(Dispatchers.IO) {
            requestHelper.tryRequest(
                logName = "Autotext $locationId",
                forceRefresh = forceRefresh,
                remoteRequest = AutoTextRemoteLambda(this@ForecastCommonRepository, locationId, currentLocale),
                cacheRequest = AutoTextCachedLambda(this@ForecastCommonRepository, locationId, currentLocale),
                mapping = AutoTextPassThroughLambda(),
                reLoadRequest = AutoTextLocalLambda(this@ForecastCommonRepository, locationId, currentLocale)
            )
        }
    }

    fun getAutoTextFlow(
        locationId: LocationId,
        forceRefresh: Boolean = false
    ): Flow<UiState<AutoTextDto>> {
        // The locale is read once, before the flow runs, so both cache lookups and the web request
        // use the same value.
        val currentLocale = languageProvider.text()
        return requestHelper.tryRequestFlow(
            logName = "Autotext $locationId",
            forceRefresh = forceRefresh,
            cacheRequest = {
                autoTextDataSource.getCache(
                    locationId,
                    currentLocale,
                    showCorrect = false
                )
            },
            reLoadRequest = {
                autoTextDataSource.getCache(
                    locationId,
                    currentLocale,
                    showCorrect = true
                )
            },
            mapping = AutoTextFlowMapper(),
            remoteRequest = { autoTextDataSource.getWeb(locationId, currentLocale) }
        ).flowOn(Dispatchers.IO)
    }

    suspend fun getCelestialEvent(
        locationId: LocationId, forceRefresh: Boolean
    ): UiState<CelestialEventsDto> {
        return withContext(Dispatchers.IO) {
            requestHelper.tryRequest(
                logName = "Celestial event $locationId",
                forceRefresh = forceRefresh,
                remoteRequest = CelestialEventsRemoteLambda(this@ForecastCommonRepository, locationId),
                cacheRequest = CelestialEventsCachedLambda(this@ForecastCommonRepository, locationId),
                mapping = CelestialEventsPassThroughLambda(),
                reLoadRequest = CelestialEventsLocalLambda(this@ForecastCommonRepository,  locationId)
            )
        }
    }

    fun getCelestialEventsMultipleDaysFlow (
        locationId: LocationId,
        forceRefresh: Boolean
    ): Flow<UiState<CelestialEventsMultipleDaysDto>> {
        return requestHelper.tryRequestFlow(
            logName = "Celestial event $locationId",
            forceRefresh = forceRefresh,
            cacheRequest = {
                celestialEventDataSource.getCacheMultipleDays(
                    locationId,
                    showCorrect = false
                )
            },
            reLoadRequest = {
                celestialEventDataSource.getCacheMultipleDays(
                    locationId,
                    showCorrect = true
                )
            },
            mapping  = CelestialEventsMultipleDaysMapper(),
            remoteRequest = { celestialEventDataSource.getWebMultipleDays(locationId) }
        ).flowOn(Dispatchers.IO)
    }


    suspend fun getForecast(
        locationId: LocationId, forceRefresh: Boolean, nowCastPath: String?
    ): UiState<ForecastDto> {
        val checkedDataResult = withContext(Dispatchers.IO) {
            requestHelper.tryRequest(
                logName = "Forecast $locationId",
                forceRefresh = forceRefresh,
                remoteRequest = ForecastResultLambda(
                    this@ForecastCommonRepository,
                    locationId
                ),
                cacheRequest = ForecastFetchBlock(
                    this@ForecastCommonRepository,
                    locationId
                ),
                mapping = ForecastMapBlock(this@ForecastCommonRepository),
                reLoadRequest = ForecastCachedFetchBlock(
                    this@ForecastCommonRepository,
                    locationId
                )
            )
        }
        // The nowcast merge runs after the IO block has returned; getNowCast switches to
        // Dispatchers.IO itself.
        return addNowCastToForecastSuspend(checkedDataResult, nowCastPath)
    }

    fun getForecastFlow(
        locationId: LocationId, forceRefresh: Boolean, nowCastPath: String?
    ): Flow<UiState<ForecastDto>> {
        // flatMapMerge starts a nowcast flow for every forecast emission and collects them
        // concurrently, so values built from an earlier forecast emission can still arrive after a
        // later one.
        return requestHelper.tryRequestFlow(
            logName = "Forecast $locationId",
            forceRefresh = forceRefresh,
            cacheRequest = { forecastDataSource.getCache(locationId, showCorrect = false) },
            reLoadRequest = { forecastDataSource.getCache(locationId, showCorrect = true) },
            mapping = { data: ForecastDto -> removeOldIntervalsUtil.withoutEndedIntervals(data) },
            remoteRequest = { forecastDataSource.getWeb(locationId, languageProvider.text()) }
        )
            .flatMapMerge { dataResult -> addNowCastToForecastFlow(dataResult, nowCastPath) }
            .flowOn(Dispatchers.IO)
    }

    suspend fun getNowCast(nowCastPath: String?, forceRefresh: Boolean = false): UiState<NowcastDto> {
        // Without a path no request is made, and the caller gets Empty with an empty message.
        if (nowCastPath == null) return UiState.Empty("")
        return withContext(Dispatchers.IO) {
            requestHelper.tryRequest(
                logName = "Nowcast $nowCastPath",
                forceRefresh = forceRefresh,
                remoteRequest = NowcastRemoteFetchBlock(
                    this@ForecastCommonRepository,
                    nowCastPath
                ),
                cacheRequest = NowcastLocalFetchBlock(
                    this@ForecastCommonRepository,
                    nowCastPath
                ),
                mapping = NowcastMapBlock(),
                reLoadRequest = NowcastFlowFetchBlock(
                    this@ForecastCommonRepository,
                    nowCastPath
                )
            )
        }
    }

    fun getNowCastFlow(nowCastPath: String?, forceRefresh: Boolean = false): Flow<UiState<NowcastDto>> {
        // Without a path a single Empty with an empty message is emitted and no request is made.
        if (nowCastPath == null) return flowOf(UiState.Empty(""))
        return requestHelper.tryRequestFlow(
            logName = "Nowcast $nowCastPath",
            forceRefresh = forceRefresh,
            mapping = NowcastFlowMapBlock(),
            cacheRequest = { nowCastDataSource.getCache(nowCastPath, showCorrect = false) },
            reLoadRequest = { nowCastDataSource.getCache(nowCastPath, showCorrect = true) },
            remoteRequest = { nowCastDataSource.getWeb(nowCastPath) }
        ).flowOn(Dispatchers.IO)
    }



    /**
     * Unlike the other requests here, no cacheRequest is passed, and the log name does not include
     * the location.
     */
    suspend fun getWarnings(
        locationId: LocationId, forceRefresh: Boolean
    ): UiState<WarningsDto> {
        return withContext(Dispatchers.IO) {
            requestHelper.tryRequest(
                logName = "Warnings",
                forceRefresh = forceRefresh,
                remoteRequest = WarningsFetchBlock(
                    this@ForecastCommonRepository,
                    locationId
                ),
                mapping = WarningsMapBlock(),
                reLoadRequest = WarningsRefreshBlock(
                    this@ForecastCommonRepository,
                    locationId
                )
            )
        }
    }


}
