/*
 * Builds the data stream for the large widget. The common widget repository validates the widget
 * and passes its setup, location and units to a forecast lookup. When a forecast with long
 * intervals arrives, that flow is switched to one that combines the auto text and nowcast flows.
 * Each pair from that combination is mapped into a large widget result. Loading and failed
 * forecasts become loading and no-internet results that carry the same widget setup.
 */
package no.renrolor.yrcommon.repository.widget

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import no.renrolor.yr.domain.DataResult
import location.LocationId
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.bo.widget.WidgetBO
import no.renrolor.yr.domain.bo.widget.WidgetResult
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yrcommon.mapper.widget.WidgetMapper
import no.renrolor.yrcommon.repository.forecast.ForecastCommonRepository

class WidgetLargeRepository @Inject constructor(
    internal val mapper: WidgetMapper,
    private val forecastCommonRepository: ForecastCommonRepository,
    private val widgetCommonRepository: WidgetCommonRepository
) {
    suspend fun getLoadingState(widgetId: Int): WidgetResult.Loading =
        widgetCommonRepository.getLoadingState(widgetId)

    /**
     * The lambda receives the setup, location and units from validateAndGetData and builds the
     * forecast stream from them.
     */
    fun widget(widgetId: Int): Flow<WidgetResult<WidgetBO.WidgetLarge>> =
        widgetCommonRepository.validateAndGetData(widgetId) { settings, locationDto, units ->
            getForecast(
                widgetId,
                locationDto,
                units,
                settings
            )
        }

    private fun getForecast(
        widgetId: Int,
        locationDto: LocationDto,
        units: SettingsBO.CategoryUnitSetting,
        settings: WidgetBO.WidgetSetup
    ): Flow<WidgetResult<WidgetBO.WidgetLarge>> = forecastCommonRepository
        .getForecastFlow(
            locationId = LocationId(locationDto.getLocationId()),
            forceRefresh = false,
            nowCastPath = locationDto.links?.now?.href
        )
        .flatMapLatest { fcastData ->
            if (fcastData is DataResult.Success && fcastData.data.longIntervals.isNotEmpty()) {
                // flatMapLatest cancels the previous auto text and nowcast combination on each new
                // forecast emission, so results always come from the latest forecast.
                return@flatMapLatest autoTextAndNowCast(
                    locationDto,
                    widgetId,
                    fcastData.data,
                    units,
                    settings
                )
            } else if (fcastData is DataResult.Loading) {
                return@flatMapLatest flowOf(WidgetResult.Loading(setup = settings))
            } else {
                // Every other result lands here and is shown as no internet, including a
                // successful forecast whose longIntervals list is empty.
                return@flatMapLatest flowOf(mapper.mapNoInternet(settings))
            }
        }

    private fun autoTextAndNowCast(
        locationDto: LocationDto,
        widgetId: Int,
        forecastDto: ForecastDto,
        units: SettingsBO.CategoryUnitSetting,
        settings: WidgetBO.WidgetSetup
    ): Flow<WidgetResult<WidgetBO.WidgetLarge>> {
        val autoTextFlow =
            forecastCommonRepository.getAutoTextFlow(LocationId(locationDto.getLocationId()))
        // The nowcast href may be null and is passed on unchanged; getForecast uses the same path.
        val nowCastFlow = forecastCommonRepository.getNowCastFlow(locationDto.links?.now?.href)
        // combine waits until both flows have emitted once, then emits again whenever either one
        // emits.
        return combine(autoTextFlow, nowCastFlow) { autotextData, nowcastData ->
            if (autotextData is DataResult.Success && nowcastData is DataResult.Success) {
                WidgetResult.Success(
                    mapper.mapLarge(
                        widgetId,
                        locationDto.name ?: "",
                        forecastDto,
                        autotextData.data,
                        nowcastData.data,
                        locationDto.links?.now?.href != null,
                        units
                    ),
                    setup = settings
                )
            } else if (autotextData is DataResult.Success && nowcastData is DataResult.Empty) {
                // An empty nowcast still gives a success, with null nowcast data, while the flag
                // argument still reports whether the location has a nowcast link.
                WidgetResult.Success(
                    mapper.mapLarge(
                        widgetId,
                        locationDto.name ?: "",
                        forecastDto,
                        autotextData.data,
                        null,
                        locationDto.links?.now?.href != null,
                        units
                    ),
                    setup = settings
                )
            } else {
                // Any other pairing, such as auto text still loading or a nowcast failure, keeps
                // the widget in the loading state.
                WidgetResult.Loading(setup = settings)
            }
        }
    }
}
