package app.forecast

import datasource.AutoTextCoreFlow
import datasource.CelestialEventsCoreFlow
import datasource.ForecastCoreFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import location.LocationId
import no.renrolor.yr.domain.dto.AutoTextDto
import no.renrolor.yr.domain.dto.CelestialEventsDto
import no.renrolor.yr.domain.dto.CelestialEventsMultipleDaysDto
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.NowcastDto
import ui.state.UiState

class ForecastCommonRepository(
    private val autoTextDataSource: AutoTextCoreFlow,
    private val celestialEventDataSource: CelestialEventsCoreFlow,
    private val derivedDataSource: DerivedSunRiseSet,
    private val forecastDataSource: ForecastCoreFlow,
    private val addNowcastToForecastUtil: AddNowcastToForecastUtil
) {

    // Each successful nowcast is merged into the (successful) forecast; any other nowcast state passes the forecast on unchanged.
    private fun addNowCastToForecast(
        forecastState: UiState<out ForecastDto>,
        nowcastFlow: Flow<UiState<NowcastDto>>
    ): Flow<UiState<out ForecastDto>> {
        return nowcastFlow.map { nowcastState ->
            val uiState: UiState<out ForecastDto> = when (nowcastState) {
                is UiState.Success2<*> -> {
                    // Both casts rely on getForecast passing only Success2 forecast states; any
                    // other forecast state here would throw ClassCastException.
                    val data = addNowcastToForecastUtil.add(
                        (forecastState as UiState.Success2<ForecastDto>).data,
                        (nowcastState as UiState.Success2<NowcastDto>).data
                    )
                    // A merge that leaves both interval lists empty becomes an AppError instead of
                    // a success with nothing to show.
                    if (data.shortIntervals.isEmpty() && data.longIntervals.isEmpty()) {
                        UiState.Error.AppError(IllegalStateException("Widget ForecastDto shortIntervals and longIntervals are empty"))
                    } else {
                        UiState.Success2(data)
                    }
                }
                else -> {
                    // Loading or failed nowcast states pass the forecast through, so a nowcast
                    // problem never hides an already loaded forecast.
                    forecastState
                }
            }
            uiState
        }
    }

    fun getAutoTextFlow(locationId: LocationId, languageId: String): Flow<UiState<AutoTextDto>> {
        return getAutoText(locationId, languageId)
    }

    fun getCelestialEventsMultipleDaysFlow(locationId: LocationId, nrDays: Int): Flow<UiState<CelestialEventsMultipleDaysDto?>> {
        return derivedDataSource.get(locationId, nrDays)
    }

    /**
     * Non-success forecast states are emitted as they are and start no nowcast request.
     */
    fun getForecast(locationId: LocationId, isWidget: Boolean): Flow<UiState<out ForecastDto>> {
        val forecastResult = forecastFlow(locationId, isWidget)
        // Nowcast data can only be added on top of a successful forecast.
        return forecastResult.transform { forecastState ->
            if (forecastState is UiState.Success2<*>) {
                // emitAll collects the nowcast flow to completion before the next forecast state
                // is handled; while it runs, later forecast emissions wait.
                emitAll(addNowCastToForecast(forecastState, nowcastFlow(locationId)))
            } else {
                emit(forecastState)
            }
        }
    }

    fun getAutoText(locationId: LocationId, languageCode: String): Flow<UiState<AutoTextDto>> {
        val remote: suspend () -> AutoTextDto = {
            autoTextDataSource.getCache(
                locationId,
                languageCode,
                isCached = false
            )
        }
        val cached: suspend () -> AutoTextDto = {
            autoTextDataSource.getCache(
                locationId,
                languageCode,
                isCached = true
            )
        }
        val local: suspend () -> AutoTextDto = {
            autoTextDataSource.getWeb(
                locationId,
                languageCode
            )
        }
        // Nothing is fetched here; each loader runs only when autoTextSources invokes it.
        return autoTextDataSource
            .autoTextSources(
                remote,
                cached,
                local,
            )
            .map { a -> a }
    }

    fun getCelestialEvent(locationId: LocationId): Flow<UiState<CelestialEventsDto>> {
        val remote: suspend () -> CelestialEventsDto = {
            celestialEventDataSource.getCache(
                locationId,
                isCached = false
            )
        }
        val cache: suspend () -> CelestialEventsDto = {
            celestialEventDataSource.getCache(
                locationId,
                isCached = true
            )
        }
        val local: suspend () -> CelestialEventsDto = {
            celestialEventDataSource.getWeb(
                locationId
            )
        }
        // As with auto text, the three loaders are passed unstarted and run only when
        // celestialEventSources invokes them.
        return celestialEventDataSource
            .celestialEventSources(
                remote,
                cache,
                local,
            )
            .map { a -> a }
    }

    /**
     * Each call builds a new NowcastCoreFlow, so every successful forecast starts its own nowcast
     * collection.
     */
    private val nowcastFlow: (location: LocationId) -> Flow<UiState<NowcastDto>> = { loc ->
        NowcastCoreFlow()
            .nowcasts(
                location = loc
            )
            .map { a -> a }
    }

    /**
     * The forecast loader always reads with isCached = false.
     */
    private val forecastFlow: (locationId: LocationId, isWidget: Boolean) -> Flow<UiState<ForecastDto>> = { locationId, isWidget ->
        val result: suspend () -> ForecastDto = { forecastDataSource.getCache(locationId, isCached = false) }

        if (isWidget) {
            forecastDataSource.rawForecastSources(
                widgetResult = result,
            )
        } else {
            forecastDataSource.rawForecastSources(
                widgetResult = result,
            )
        }
    }

}
