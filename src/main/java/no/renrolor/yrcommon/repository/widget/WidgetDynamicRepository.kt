/*
 * Builds the stream of results for a dynamic widget on top of the common widget and forecast
 * repositories. widget hands getForecast as the lambda to validateAndGetData, which supplies the
 * widget setup, location and unit settings. getForecast watches that location's forecast flow and
 * maps each emission to a Success, a Loading or the mapper's no-internet result, with the setup
 * attached.
 */
package no.renrolor.yrcommon.repository.widget

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import no.renrolor.yr.domain.DataResult
import location.LocationId
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.bo.widget.WidgetBO
import no.renrolor.yr.domain.bo.widget.WidgetResult
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yrcommon.mapper.widget.WidgetMapper
import no.renrolor.yrcommon.repository.forecast.ForecastCommonRepository

class WidgetDynamicRepository @Inject constructor(
    private val mapper: WidgetMapper,
    private val forecastCommonRepository: ForecastCommonRepository,
    private val widgetCommonRepository: WidgetCommonRepository
) {

    suspend fun getLoadingState(widgetId: Int): WidgetResult.Loading {
        return widgetCommonRepository.getLoadingState(widgetId)
    }

    /**
     * The returned flow comes from validateAndGetData, so the checks and setup lookup stay in
     * WidgetCommonRepository.
     */
    fun widget(widgetId: Int): Flow<WidgetResult<WidgetBO.WidgetDynamic>> {
        return widgetCommonRepository.validateAndGetData(widgetId) { widgetSetup, locationDto, unitSettings ->
            getForecast(widgetId, locationDto, unitSettings, widgetSetup)
        }
    }

    private fun getForecast(
        widgetId: Int,
        locationDto: LocationDto,
        unitSettings: SettingsBO.CategoryUnitSetting,
        widgetSetting: WidgetBO.WidgetSetup
    ): Flow<WidgetResult<WidgetBO.WidgetDynamic>> {
        // The third argument is the location's "now" link, or null when links or now is absent.
        return forecastCommonRepository
            .getForecastFlow(
                LocationId(locationDto.getLocationId()),
                false,
                locationDto.links?.now?.href
            ).map { forecastDtoResult ->
                // An empty forecast is treated like a failed fetch
                if (forecastDtoResult is DataResult.Success && forecastDtoResult.data.longIntervals.isNotEmpty()) {
                    // A null location name is passed as an empty string.
                    mapper.mapDynamic(widgetId, unitSettings, forecastDtoResult.data, locationDto.name.orEmpty()).let { widgetMapped ->
                        WidgetResult.Success(widgetMapped, widgetSetting)
                    }
                } else if (forecastDtoResult is DataResult.Loading) {
                    WidgetResult.Loading(widgetSetting)
                } else {
                    // Any result that is neither a non-empty Success nor Loading ends up here.
                    mapper.mapNoInternet(widgetSetting)
                }
            }
    }
}
