/*
 * Fetches forecast, auto text, celestial events, nowcast and warnings for a location through
 * RequestHelper. Each request is given a cache read, a mapper and a web request; all but warnings
 * also get a fallback, which is the same cache read with its flag set to true. Most data kinds
 * have a Flow variant built on tryRequestFlow and a suspend variant built on tryRequest, and both
 * run on Dispatchers.IO. Forecasts are also post-processed: the mapper removes old intervals, and
 * then, if a nowcast path is given and the forecast succeeded, nowcast precipitation is merged in.
 * Forecast, auto text and warnings requests pass the language code from LanguageProvider.
 */
package no.renrolor.yrcommon.repository.forecast

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import no.renrolor.yr.domain.DataResult
import location.LocationId
import no.renrolor.yr.domain.dto.AutoTextDto
import no.renrolor.yr.domain.dto.CelestialEventsDto
import no.renrolor.yr.domain.dto.CelestialEventsMultipleDaysDto
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.NowcastDto
import no.renrolor.yr.domain.dto.warnings.WarningsDto
import no.renrolor.yrcommon.datasource.RequestHelper
import no.renrolor.yrcommon.datasource.forecast.AutoTextDataSource
import no.renrolor.yrcommon.datasource.forecast.CelestialEventDataSource
import no.renrolor.yrcommon.datasource.forecast.ForecastDataSource
import no.renrolor.yrcommon.datasource.forecast.NowCastDataSource
import no.renrolor.yrcommon.datasource.weatherwarning.WarningsDataSource
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider

/**
 * Every field is an injected val, so the singleton keeps no mutable state of its own; any caching
 * happens behind the data sources and RequestHelper.
 */
@Singleton
class ForecastCommonRepository @Inject constructor(
    internal val forecastDataSource: ForecastDataSource,
    internal val celestialEventDataSource: CelestialEventDataSource,
    internal val nowCastDataSource: NowCastDataSource,
    internal val autoTextDataSource: AutoTextDataSource,
    internal val warningsDataSource: WarningsDataSource,
    internal val requestHelper: RequestHelper,
    internal val removeOldIntervalsUtil: RemoveOldIntervalsUtil,
    internal val addNowCastToForecastUtil: AddNowCastPrecipitationToForecastUtil,
    internal val languageProvider: LanguageProvider
) {
    /**
     * Each emission from tryRequestFlow goes through flatMapMerge, which starts a nowcast flow for
     * that emission and merges the inner flows concurrently. A cached emission followed by a web
     * emission can therefore produce interleaved merged results. flowOn(Dispatchers.IO) moves both
     * the forecast requests and the nowcast requests onto IO.
     */
    fun getForecastFlow(
        locationId: LocationId,
        forceRefresh: Boolean,
        nowCastPath: String?
    ): Flow<DataResult<out ForecastDto>> {
        return requestHelper
            .tryRequestFlow(
                tag = "Forecast $locationId",
                bypassCache = forceRefresh,
                cache = { forecastDataSource.getCache(locationId.id, false) },
                fallback = { forecastDataSource.getCache(locationId.id, true) },
                mapper = { removeOldIntervalsUtil.removeOldForecastIntervals(it) },
                webRequest = { forecastDataSource.getWeb(locationId.id, languageProvider.languageCode) }
            )
            .flatMapMerge { result -> result.addNowCastToForecast(nowCastPath) }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Only the forecast request is wrapped in withContext. The nowcast merge then runs in the
     * caller's context, and that is fine because getNowCast switches to IO on its own.
     */
    suspend fun getForecast(
        locationId: LocationId,
        forceRefresh: Boolean,
        nowCastPath: String?
    ): DataResult<out ForecastDto> {
        val result = withContext(Dispatchers.IO) {
            requestHelper.tryRequest(
                tag = "Forecast $locationId",
                bypassCache = forceRefresh,
                cache = { forecastDataSource.getCache(locationId.id, false) },
                fallback = { forecastDataSource.getCache(locationId.id, true) },
                mapper = { dto -> removeOldIntervalsUtil.removeOldForecastIntervals(dto) },
                webRequest = { forecastDataSource.getWeb(locationId.id, languageProvider.languageCode) }
            )
        }
        return result.addNowCastToForecastSuspend(nowCastPath)
    }

    fun getAutoTextFlow(
        locationId: LocationId,
        forceRefresh: Boolean = false
    ): Flow<DataResult<out AutoTextDto>> {
        // The language code is read once, before the flow is built. All three lambdas therefore
        // use the same code, even if the language changes while the flow is being collected.
        val languageCode = languageProvider.languageCode
        return requestHelper
            .tryRequestFlow(
                tag = "Autotext $locationId",
                bypassCache = forceRefresh,
                cache = { autoTextDataSource.getCache(locationId.id, languageCode, false) },
                fallback = { autoTextDataSource.getCache(locationId.id, languageCode, true) },
                mapper = { it },
                webRequest = { autoTextDataSource.getWeb(locationId.id, languageCode) }
            )
            .flowOn(Dispatchers.IO)
    }

    suspend fun getAutoText(
        locationId: LocationId,
        forceRefresh: Boolean = false
    ): DataResult<out AutoTextDto> {
        // The language code is read in the caller's context before switching to IO, so the cache,
        // the fallback and the web request all share one value.
        val languageCode = languageProvider.languageCode
        return withContext(Dispatchers.IO) {
            requestHelper.tryRequest(
                tag = "Autotext $locationId",
                bypassCache = forceRefresh,
                cache = { autoTextDataSource.getCache(locationId.id, languageCode, false) },
                fallback = { autoTextDataSource.getCache(locationId.id, languageCode, true) },
                mapper = { dto -> dto },
                webRequest = { autoTextDataSource.getWeb(locationId.id, languageCode) }
            )
        }
    }

    /**
     * Only a Success with a non-null path gets nowcast data. Every nowcast emission produces a new
     * copy of this forecast. For example, if the nowcast flow emits a cached Success and then a
     * web Success, two merged forecasts come out. A non-Success nowcast emission re-emits the
     * unmerged forecast, so the number of outputs follows the number of nowcast emissions.
     */
    private fun DataResult<out ForecastDto>.addNowCastToForecast(
        nowCastPath: String?
    ): Flow<DataResult<out ForecastDto>> {
        return if (nowCastPath != null && this is DataResult.Success) {
            getNowCastFlow(nowCastPath).map { nowCastResult ->
                if (nowCastResult is DataResult.Success) {
                    this.copyData(
                        addNowCastToForecastUtil.addNowCastToForecast(
                            this.data,
                            nowCastResult.data
                        )
                    )
                } else {
                    this
                }
            }
        } else {
            flowOf(this)
        }
    }

    /**
     * This is the one-shot counterpart of addNowCastToForecast. It makes a single nowcast fetch,
     * and any non-Success nowcast result, or a missing path, returns the forecast unchanged.
     */
    private suspend fun DataResult<out ForecastDto>.addNowCastToForecastSuspend(
        nowCastPath: String?
    ): DataResult<out ForecastDto> {
        if (this is DataResult.Success && nowCastPath != null) {
            val result = getNowCast(nowCastPath)
            if (result is DataResult.Success) {
                return this.copyData(
                    addNowCastToForecastUtil.addNowCastToForecast(
                        this.data,
                        result.data
                    )
                )
            }
        }
        return this
    }

    /**
     * Multi-day celestial data uses its own cache and web calls, and the identity mapper passes
     * the data through unchanged.
     */
    fun getCelestialEventsMultipleDaysFlow(
        locationId: LocationId,
        forceRefresh: Boolean
    ): Flow<DataResult<out CelestialEventsMultipleDaysDto>> {
        return requestHelper
            .tryRequestFlow(
                tag = "Celestial event $locationId",
                bypassCache = forceRefresh,
                cache = { celestialEventDataSource.getCacheMultipleDays(locationId.id, false) },
                fallback = { celestialEventDataSource.getCacheMultipleDays(locationId.id, true) },
                mapper = { it },
                webRequest = { celestialEventDataSource.getWebMultipleDays(locationId.id) }
            )
            .flowOn(Dispatchers.IO)
    }

    /**
     * This is the single-result celestial request. It uses the plain getCache and getWeb calls
     * instead of the multi-day ones.
     */
    suspend fun getCelestialEvent(
        locationId: LocationId,
        forceRefresh: Boolean
    ): DataResult<out CelestialEventsDto> {
        return withContext(Dispatchers.IO) {
            requestHelper.tryRequest(
                tag = "Celestial event $locationId",
                bypassCache = forceRefresh,
                cache = { celestialEventDataSource.getCache(locationId.id, false) },
                fallback = { celestialEventDataSource.getCache(locationId.id, true) },
                mapper = { dto -> dto },
                webRequest = { celestialEventDataSource.getWeb(locationId.id) }
            )
        }
    }

    fun getNowCastFlow(
        nowCastPath: String?,
        forceRefresh: Boolean = false
    ): Flow<DataResult<out NowcastDto>> {
        // A null path short-circuits to one Empty result with an empty message, and RequestHelper
        // is never called. The private forecast merge checks for null before it gets here, so this
        // guard only matters for outside callers.
        if (nowCastPath == null) return flowOf(DataResult.Empty(""))
        return requestHelper
            .tryRequestFlow(
                tag = "Nowcast $nowCastPath",
                bypassCache = forceRefresh,
                cache = { nowCastDataSource.getCache(nowCastPath, false) },
                fallback = { nowCastDataSource.getCache(nowCastPath, true) },
                mapper = { nowcast -> nowcast },
                webRequest = { nowCastDataSource.getWeb(nowCastPath) }
            )
            .flowOn(Dispatchers.IO)
    }

    suspend fun getNowCast(
        nowCastPath: String?,
        forceRefresh: Boolean = false
    ): DataResult<out NowcastDto> {
        // This mirrors the flow variant: a null path returns Empty right away and makes no
        // request.
        if (nowCastPath == null) return DataResult.Empty("")
        return withContext(Dispatchers.IO) {
            requestHelper.tryRequest(
                tag = "Nowcast $nowCastPath",
                bypassCache = forceRefresh,
                cache = { nowCastDataSource.getCache(nowCastPath, false) },
                fallback = { nowCastDataSource.getCache(nowCastPath, true) },
                mapper = { nowcast -> nowcast },
                webRequest = { nowCastDataSource.getWeb(nowCastPath) }
            )
        }
    }

    /**
     * No fallback argument is passed, so tryRequest uses its own default for that parameter. The
     * tag leaves out the location, and the language code is read inside each lambda when it runs.
     */
    suspend fun getWarnings(locationId: LocationId, forceRefresh: Boolean): DataResult<out WarningsDto> {
        return withContext(Dispatchers.IO) {
            // No cache fallback for warnings
            requestHelper.tryRequest(
                tag = "Warnings",
                bypassCache = forceRefresh,
                cache = { warningsDataSource.getCache(locationId, languageProvider.languageCode) },
                mapper = { warnings -> warnings },
                webRequest = { warningsDataSource.getWarningsWeb(locationId, languageProvider.languageCode) },
            )
        }
    }
}
