/*
 * Builds the flow of UV-widget states for one widget id, in the same way as the small widget. The
 * common widget repository gets a callback that receives the widget setup, the location and the
 * unit setting. The callback turns that location's forecast flow into a UV widget, a loading state
 * or the mapper's no-internet result.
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

class WidgetUVRepository @Inject constructor(
  private val mapper: WidgetMapper,
  private val forecastCommonRepository: ForecastCommonRepository,
  private val widgetCommonRepository: WidgetCommonRepository,
) {
  suspend fun getLoadingState(widgetId: Int) = widgetCommonRepository.getLoadingState(widgetId)
  fun widget(widgetId: Int): Flow<WidgetResult<out WidgetBO.WidgetUV>> {
    // The lambda gets setup, location dto and unit setting in that order, and passes them to
    // getForecast by name together with the captured widgetId.
    return widgetCommonRepository.validateAndGetData(
      widgetId = widgetId,
      getData = { setup, dto, setting ->
        getForecast(
          locationDto = dto,
          unitSettings = setting,
          widgetSetting = setup,
          widgetId = widgetId
        )
      },
    )
  }

  private fun getForecast(
    widgetId: Int,
    locationDto: LocationDto,
    unitSettings: SettingsBO.CategoryUnitSetting,
    widgetSetting: WidgetBO.WidgetSetup
  ): Flow<WidgetResult<out WidgetBO.WidgetUV>> {
    // The safe calls leave nowCastPath null when links or the now link is missing; no forced
    // refresh is requested.
    return forecastCommonRepository.getForecastFlow(
      locationId = LocationId(locationDto.getLocationId()),
      forceRefresh = false,
      nowCastPath = locationDto.links?.now?.href,
    )
      .map { result ->
        when (result) {
          is DataResult.Success -> {
            // Of the unit setting, only the 24-hour time flag reaches the UV mapper. A null
            // location name becomes an empty string.
            val uv = mapper.mapUV(
              widgetId = widgetId,
              forecastDto = result.data,
              is24HourTimeFormat = unitSettings.is24HourTimeFormat,
              locationName = locationDto.name ?: "",
            )
            // Success and Loading both keep the widget setup, and every other DataResult is mapped
            // by mapNoInternet.
            WidgetResult.Success(uv, widgetSetting)
          }

          is DataResult.Loading -> WidgetResult.Loading(widgetSetting)

          else -> mapper.mapNoInternet(widgetSetting)
        }
      }
  }
}
