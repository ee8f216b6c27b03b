/*
 * Loads forecast, nowcast, auto text, celestial event and warning data for a location, and returns
 * each as a UiState, either as a Flow or as a single suspending result. Most loaders give
 * RequestHelper a cache read with byPassCache false, a fallback read with byPassCache true, a web
 * fetch and a mapper, and RequestHelper decides the order of those steps. Forecast loaders then
 * add nowcast data on top. Only a successful forecast is merged with a successful nowcast through
 * NowcastMerger, and any other nowcast state leaves the forecast unchanged. Flow variants move
 * upstream work to Dispatchers.IO with flowOn, while suspend variants switch with withContext.
 */
package app.forecast

import app.weather.datasource.WarningsDataSource
import datasource.forecast.AutoTextDataSource
import datasource.forecast.CelestialEventDataSource
import datasource.forecast.ForecastDataSource
import datasource.forecast.NowCastDataSource
import datasource.request.RequestHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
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
 * The class keeps no mutable state of its own. Each call builds new request lambdas over the
 * injected data sources, so the choice of language comes only from arguments or languageProvider.
 */
class ForecastCommonRepository(
    val forecastDataSource: ForecastDataSource,
    private val celestialEventDataSource: CelestialEventDataSource,
    val nowCastDataSource: NowCastDataSource,
    private val autoTextDataSource: AutoTextDataSource,
    val warningsDataSource: WarningsDataSource,
    private val requestHelper: RequestHelper,
    val removeOldIntervalsUtil: ForecastIntervalFilter,
    private val addNowCastToForecastUtil: NowcastMerger,
    val languageProvider: TextState,
) {

    // Each successful nowcast is merged into the (successful) forecast; any other nowcast state passes the forecast on unchanged.
    private fun addNowCastToForecast(
        forecastState: UiState<out ForecastDto>,
        nowcastFlow: Flow<UiState<NowcastDto>>
    ): Flow<UiState<out ForecastDto>> {
        // forecastState stays fixed while each nowcast emission is mapped, so every output pairs
        // the same forecast with the latest nowcast state.
        return nowcastFlow.map { nowcastState ->
            val uiState: UiState<out ForecastDto> = when (nowcastState) {
                is UiState.Success<*> -> {
                    // Callers must pass a Success forecast, because the cast assumes it.
                    // getForecast checks this before calling.
                    val data = addNowCastToForecastUtil.mergeNowcast(
                        (forecastState as UiState.Success<ForecastDto>).data,
                        (nowcastState as UiState.Success<NowcastDto>).data
                    )
                    // If the merge leaves zero short intervals and zero long intervals, an
                    // AppError is emitted instead of an empty Success. If either list has at least
                    // one entry, the merged data is kept.
                    if (data.shortIntervals.isEmpty() && data.longIntervals.isEmpty()) {
                        UiState.Error.AppError(IllegalStateException("Widget ForecastDto shortIntervals and longIntervals are empty"))
                    } else {
                        UiState.Success(data)
                    }
                }
                else -> {
                    // Error, Empty or loading nowcast states fall back to the unmerged forecast.
                    forecastState
                }
            }
            uiState
        }
    }

    /**
     * Uses the language code the caller passes, not languageProvider.
     */
    fun getAutoTextFlow(locationId: LocationId, languageId: String): Flow<UiState<AutoTextDto>> {
        return getAutoText(locationId, languageId)
    }

    fun getCelestialEventsMultipleDaysFlow(locationId: LocationId, nrDays: Int): Flow<UiState<CelestialEventsMultipleDaysDto?>> {
        // Delegates to the overload that takes forceRefresh, passing false, and nrDays does not
        // take part.
        return getCelestialEventsMultipleDaysFlow(locationId, false)
    }

    fun getForecast(locationId: LocationId, isWidget: Boolean): Flow<UiState<out ForecastDto>> {
        val forecastResult = forecastFlow(locationId, isWidget)
        // Nowcast data can only be added on top of a successful forecast.
        return forecastResult.transform { forecastState ->
            if (forecastState is UiState.Success<*>) {
                // transform handles upstream items one at a time, so emitAll suspends until the
                // nowcast flow for this forecast completes. Only then is the next forecast state
                // processed.
                emitAll(addNowCastToForecast(forecastState, nowcastFlow(locationId)))
            } else {
                // A non-success forecast is emitted as is, and no nowcast request is made.
                emit(forecastState)
            }
        }.flowOn(Dispatchers.IO)
    }

    fun getAutoText(locationId: LocationId, languageCode: String): Flow<UiState<AutoTextDto>> {
        val remote: suspend () -> AutoTextDto? = {
            autoTextDataSource.getCache(
                locationId,
                languageCode,
                byPassCache = false
            )
        }
        val cached: suspend () -> AutoTextDto? = {
            autoTextDataSource.getCache(
                locationId,
                languageCode,
                byPassCache = true
            )
        }
        val local: suspend () -> AutoTextDto = {
            autoTextDataSource.getWeb(
                locationId,
                languageCode
            )
        }
        // The lambda passed as cache reads with byPassCache false, and the one passed as fallback
        // reads with byPassCache true. Only the lambda passed as webRequest calls getWeb.
        return requestHelper
            .tryRequestFlow(
                tag = "Autotext $locationId", cache = remote,
                fallback = cached, mapper = { a: AutoTextDto -> a },
                webRequest = local,
            )
            .map { a -> a }
    }

    fun getCelestialEvent(locationId: LocationId): Flow<UiState<CelestialEventsDto>> {
        val remote: suspend () -> CelestialEventsDto? = {
            celestialEventDataSource.getCache(
                locationId,
                byPassCache = false
            )
        }
        val cache: suspend () -> CelestialEventsDto? = {
            celestialEventDataSource.getCache(
                locationId,
                byPassCache = true
            )
        }
        val local: suspend () -> CelestialEventsDto = {
            celestialEventDataSource.getWeb(
                locationId
            )
        }
        // Same pairing as getAutoText: cache reads with byPassCache false, fallback reads with
        // byPassCache true, and webRequest calls getWeb.
        return requestHelper
            .tryRequestFlow(
                tag = "Celestial event $locationId", cache = remote,
                fallback = cache, mapper = { a: CelestialEventsDto -> a },
                webRequest = local,
            )
            .map { a -> a }
    }

    /**
     * Builds a nowcast path from loc.id and delegates to getNowCastFlow without forceRefresh.
     * Because the path is never null, that method's Empty shortcut is not taken.
     */
    private val nowcastFlow: (location: LocationId) -> Flow<UiState<NowcastDto>> = { loc ->
        getNowCastFlow(
                "/api/v0/locations/${loc.id}/forecast/now"
            )
            .map { a -> a }
    }

    /**
     * The forecast loader always reads with byPassCache = false.
     */
    private val forecastFlow: (locationId: LocationId, isWidget: Boolean) -> Flow<UiState<ForecastDto>> = { locationId, isWidget ->
        val result: suspend () -> ForecastDto? = { forecastDataSource.getCache(locationId, byPassCache = false) }

        if (isWidget) {
            // No fallback is passed here. The language for the web fetch is read when the lambda
            // runs, not when the flow is created.
            requestHelper.tryRequestFlow(
                tag = "Forecast $locationId", cache = result, mapper = { a: ForecastDto -> a },
                webRequest = { forecastDataSource.getWeb(locationId, languageProvider.text()) },
            )
        } else {
            requestHelper.tryRequestFlow(
                tag = "Forecast $locationId", cache = result, mapper = { a: ForecastDto -> a },
                webRequest = { forecastDataSource.getWeb(locationId, languageProvider.text()) },
            )
        }
    }



    /**
     * Unlike addNowCastToForecast, a successful merge is wrapped in Success without checking
     * whether the interval lists are empty.
     */
    private fun addNowCastToForecastFlow(
        dataResult: UiState<ForecastDto>,
        nowCastPath: String?
    ): Flow<UiState<ForecastDto>> {
        // A nowcast request happens only when a path is given and the forecast succeeded.
        // Otherwise the forecast is re-emitted once.
        if (nowCastPath != null && dataResult is UiState.Success) {
            val newDataResult = getNowCastFlow(nowCastPath)
            return newDataResult.map { nowcast ->
                if (nowcast is UiState.Success) UiState.Success(addNowCastToForecastUtil.mergeNowcast(dataResult.data, nowcast.data))
                else dataResult
            }
        } else {
            return flowOf(dataResult)
        }
    }

    /**
     * This is the one-shot version of addNowCastToForecastFlow. It returns the forecast untouched
     * unless both the forecast and the nowcast succeed.
     */
    private suspend fun addNowCastToForecastSuspend(
        checkedDataResult: UiState<ForecastDto>,
        nowCastPath: String?
    ): UiState<ForecastDto> {
        // The forecast check runs first, so a failed forecast never triggers a nowcast request.
        if (checkedDataResult !is UiState.Success || nowCastPath == null) return checkedDataResult
        val newDataResult = getNowCast(nowCastPath)
        // A failed or empty nowcast does not degrade a good forecast.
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
        // The locale is read once before switching threads, so the fallback, cache and web lambdas
        // all use the same language code.
        val currentLocale = languageProvider.text()
        return withContext(Dispatchers.IO) {
            // forceRefresh is passed through as bypassCache, and RequestHelper decides how it
            // changes the order of cache and web steps.
            requestHelper.tryRequest(
                tag = "Autotext $locationId",
                bypassCache = forceRefresh,
                fallback = { autoTextDataSource.getCache(locationId, currentLocale, true) },
                cache = { autoTextDataSource.getCache(locationId, currentLocale, false) },
                mapper = { a: AutoTextDto -> a },
                webRequest = { autoTextDataSource.getWeb(locationId, currentLocale) }
            )
        }
    }

    fun getAutoTextFlow(
        locationId: LocationId,
        forceRefresh: Boolean = false
    ): Flow<UiState<AutoTextDto>> {
        // The locale is captured when the flow is created, not when it is collected. A language
        // change after this call does not affect this flow.
        val currentLocale = languageProvider.text()
        return requestHelper.tryRequestFlow(
            tag = "Autotext $locationId",
            bypassCache = forceRefresh,
            cache = {
                autoTextDataSource.getCache(
                    locationId,
                    currentLocale,
                    byPassCache = false
                )
            },
            fallback = {
                autoTextDataSource.getCache(
                    locationId,
                    currentLocale,
                    byPassCache = true
                )
            },
            mapper = { a: AutoTextDto -> a },
            webRequest = { autoTextDataSource.getWeb(locationId, currentLocale) }
        ).flowOn(Dispatchers.IO)
    }

    suspend fun getCelestialEvent(
        locationId: LocationId, forceRefresh: Boolean
    ): UiState<CelestialEventsDto> {
        // Same lambda pairing as the flow version, but it blocks the caller on IO until one
        // UiState is produced.
        return withContext(Dispatchers.IO) {
            requestHelper.tryRequest(
                tag = "Celestial event $locationId",
                bypassCache = forceRefresh,
                fallback = { celestialEventDataSource.getCache(locationId, true) },
                cache = { celestialEventDataSource.getCache(locationId, false) },
                mapper = { a: CelestialEventsDto -> a },
                webRequest = { celestialEventDataSource.getWeb(locationId) }
            )
        }
    }

    fun getCelestialEventsMultipleDaysFlow (
        locationId: LocationId,
        forceRefresh: Boolean
    ): Flow<UiState<CelestialEventsMultipleDaysDto>> {
        // Uses the multiple-days variants of the cache and web calls, with the same tag as the
        // single-day loader.
        return requestHelper.tryRequestFlow(
            tag = "Celestial event $locationId",
            bypassCache = forceRefresh,
            cache = {
                celestialEventDataSource.getCacheMultipleDays(
                    locationId,
                    byPassCache = false
                )
            },
            fallback = {
                celestialEventDataSource.getCacheMultipleDays(
                    locationId,
                    byPassCache = true
                )
            },
            mapper = { a: CelestialEventsMultipleDaysDto -> a },
            webRequest = { celestialEventDataSource.getWebMultipleDays(locationId) }
        ).flowOn(Dispatchers.IO)
    }


    suspend fun getForecast(
        locationId: LocationId, forceRefresh: Boolean, nowCastPath: String?
    ): UiState<ForecastDto> {
        // The request runs on IO. The nowcast step that follows then makes its own IO switch
        // inside getNowCast.
        val checkedDataResult = withContext(Dispatchers.IO) {
            // The cache, mapper and webRequest steps are bound method references on block objects
            // constructed with this repository and locationId. Only the fallback is an inline
            // cache read with byPassCache true.
            requestHelper.tryRequest(
                tag = "Forecast $locationId",
                bypassCache = forceRefresh,
                fallback = { forecastDataSource.getCache(locationId, true) },
                cache = ForecastFetchBlock(
                    this@ForecastCommonRepository,
                    locationId
                )::invoke,
                mapper = ForecastMapBlock(this@ForecastCommonRepository)::invoke,
                webRequest = ForecastCachedFetchBlock(
                    this@ForecastCommonRepository,
                    locationId
                )::invoke
            )
        }
        // Nowcast merging runs after the forecast result is final, so it sees the mapped forecast.
        return addNowCastToForecastSuspend(checkedDataResult, nowCastPath)
    }

    fun getForecastFlow(
        locationId: LocationId, forceRefresh: Boolean, nowCastPath: String?
    ): Flow<UiState<ForecastDto>> {
        // The mapper drops ended intervals through removeOldIntervalsUtil before any nowcast
        // merge. The web fetch reads the language when it runs.
        return requestHelper.tryRequestFlow(
            tag = "Forecast $locationId",
            bypassCache = forceRefresh,
            cache = { forecastDataSource.getCache(locationId, byPassCache = false) },
            fallback = { forecastDataSource.getCache(locationId, byPassCache = true) },
            mapper = { data: ForecastDto -> removeOldIntervalsUtil.withoutEndedIntervals(data) },
            webRequest = { forecastDataSource.getWeb(locationId, languageProvider.text()) }
        )
            .flatMapMerge { dataResult -> addNowCastToForecastFlow(dataResult, nowCastPath) }
            .flowOn(Dispatchers.IO)
    }

    suspend fun getNowCast(nowCastPath: String?, forceRefresh: Boolean = false): UiState<NowcastDto> {
        // A null path returns an Empty state without calling RequestHelper.
        if (nowCastPath == null) return UiState.Empty("")
        return withContext(Dispatchers.IO) {
            // All four steps are block objects built with this repository and the path.
            requestHelper.tryRequest(
                tag = "Nowcast $nowCastPath",
                bypassCache = forceRefresh,
                fallback = NowcastRemoteFetchBlock(
                    this@ForecastCommonRepository,
                    nowCastPath
                )::invoke,
                cache = NowcastLocalFetchBlock(
                    this@ForecastCommonRepository,
                    nowCastPath
                )::invoke,
                mapper = NowcastMapBlock()::invoke,
                webRequest = NowcastFlowFetchBlock(
                    this@ForecastCommonRepository,
                    nowCastPath
                )::invoke
            )
        }
    }

    fun getNowCastFlow(nowCastPath: String?, forceRefresh: Boolean = false): Flow<UiState<NowcastDto>> {
        // Mirrors getNowCast: a null path gives a one-item flow holding an Empty state.
        if (nowCastPath == null) return flowOf(UiState.Empty(""))
        // Cache reads with byPassCache false, fallback reads with byPassCache true, and webRequest
        // calls getWeb with the path.
        return requestHelper.tryRequestFlow(
            tag = "Nowcast $nowCastPath",
            bypassCache = forceRefresh,
            mapper = NowcastFlowMapBlock()::invoke,
            cache = { nowCastDataSource.getCache(nowCastPath, byPassCache = false) },
            fallback = { nowCastDataSource.getCache(nowCastPath, byPassCache = true) },
            webRequest = { nowCastDataSource.getWeb(nowCastPath) }
        ).flowOn(Dispatchers.IO)
    }



    suspend fun getWarnings(
        locationId: LocationId, forceRefresh: Boolean
    ): UiState<WarningsDto> {
        return withContext(Dispatchers.IO) {
            // No cache step is passed, only fallback, mapper and webRequest. The tag does not
            // include locationId, so warning log entries cannot be told apart by location.
            requestHelper.tryRequest(
                tag = "Warnings",
                bypassCache = forceRefresh,
                fallback = WarningsFetchBlock(
                    this@ForecastCommonRepository,
                    locationId
                )::invoke,
                mapper = WarningsMapBlock()::invoke,
                webRequest = WarningsRefreshBlock(
                    this@ForecastCommonRepository,
                    locationId
                )::invoke
            )
        }
    }
}
