/*
 * Builds the precipitation widget's state as a flow. widget() has the common widget repository
 * validate the widget and supply its setup, location and unit settings. getPrecipitation then
 * chains the location's forecast flow into its nowcast flow. A successful forecast is combined
 * with every nowcast emission through the mapper. A loading forecast becomes a loading result, and
 * any other forecast result becomes the mapper's no-internet result.
 */
package no.renrolor.yrcommon.repository.widget

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import no.renrolor.yr.domain.DataResult
import location.LocationId
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.bo.widget.WidgetBO
import no.renrolor.yr.domain.bo.widget.WidgetResult
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.NowcastDto
import no.renrolor.yrcommon.mapper.widget.WidgetMapper
import no.renrolor.yrcommon.repository.forecast.ForecastCommonRepository

class WidgetPrecipitationRepository @Inject constructor(
    val mapper : WidgetMapper,
    private val forecastCommonRepository: ForecastCommonRepository,
    private val widgetCommonRepository: WidgetCommonRepository,

){

    suspend fun getLoadingState(widgetId: Int) = widgetCommonRepository.getLoadingState(widgetId)

    fun widget(widgetId: Int): Flow<WidgetResult<WidgetBO.WidgetPrecipitation>> {
        return widgetCommonRepository.validateAndGetData(widgetId) { setup, dto, setting ->
            getPrecipitation(widgetId, dto, setting, setup)
        }
    }

    private fun getPrecipitation(
        widgetId: Int,
        locationDto: LocationDto,
        unitSettings: SettingsBO.CategoryUnitSetting,
        widgetSetting: WidgetBO.WidgetSetup
    ): Flow<WidgetResult<WidgetBO.WidgetPrecipitation>> {
        // flatMapConcat collects each inner flow to completion before it handles the next forecast
        // emission. So while a nowcast flow is still emitting, later forecast results wait.
        return forecastCommonRepository.getForecastFlow(LocationId(locationDto.getLocationId()), forceRefresh = false, nowCastPath = locationDto.links?.now?.href).flatMapConcat { forecast ->
            if (forecast is DataResult.Success) {
                forecastCommonRepository.getNowCastFlow(locationDto.links?.now?.href).map { nowcast ->
                    if (nowcast is DataResult.Loading){
                        // Even when the forecast has already succeeded, a loading nowcast makes
                        // the whole widget report loading.
                        return@map WidgetResult.Loading(widgetSetting)
                    }
                    val precipitation = mapper.mapPrecipitation(
                        widgetId = widgetId,
                        locationName = widgetSetting.location?.name ?: "",
                        forecastDto = forecast.data as ForecastDto,
                        nowCastDto = (nowcast as? DataResult.Success)?.data as NowcastDto?,
                        supportsNowCast = locationDto.links?.now?.href != null,
                        is24HorFormat = unitSettings.is24HourTimeFormat
                    )
                    WidgetResult.Success(
                        precipitation,
                        widgetSetting
                    )
                }


            } else if (forecast is DataResult.Loading) {
                flowOf(WidgetResult.Loading(widgetSetting))
            } else {
                // Every forecast result other than Success or Loading ends here.
                flowOf(mapper.mapNoInternet(widgetSetting))
            }
        }
    }


}
