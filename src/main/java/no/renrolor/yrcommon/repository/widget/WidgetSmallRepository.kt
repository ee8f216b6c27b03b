/*
 * Builds the flow of small-widget states for one widget id. The common widget repository gets a
 * callback that takes the widget setup, the location and the unit setting. The callback fetches
 * that location's forecast flow and maps each forecast result to a small widget, a loading state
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

class WidgetSmallRepository @Inject constructor(
  private val mapper: WidgetMapper,
  private val forecastCommonRepository: ForecastCommonRepository,
  private val widgetCommonRepository: WidgetCommonRepository,
) {
  suspend fun getLoadingState(widgetId: Int) = widgetCommonRepository.getLoadingState(widgetId)
  /**
   * The callback's parameters arrive as setup, location, setting and are passed to getForecast by
   * name, so a reordering in the common repository shows up only here.
   */
  fun widget(widgetId: Int): Flow<WidgetResult<out WidgetBO.WidgetSmall>> {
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
  ): Flow<WidgetResult<out WidgetBO.WidgetSmall>> {
    // The nowcast path is null when the location has no links or no now link; forceRefresh is
    // always false here.
    return forecastCommonRepository.getForecastFlow(
      locationId = LocationId(locationDto.getLocationId()),
      forceRefresh = false,
      nowCastPath = locationDto.links?.now?.href,
    )
      .map { result ->
        when (result) {
          is DataResult.Success -> {
            // A location with a null name reaches the mapper as an empty string, and the whole
            // unit setting is passed on.
            val small = mapper.mapSmall(
              widgetId = widgetId,
              unitSetting = unitSettings,
              forecastDto = result.data,
              locationName = locationDto.name ?: "",
            )
            // Every state carries widgetSetting, Loading included. Any other DataResult goes to
            // mapNoInternet.
            WidgetResult.Success(small, widgetSetting)
          }

          is DataResult.Loading -> WidgetResult.Loading(widgetSetting)

          else -> mapper.mapNoInternet(widgetSetting)
        }
      }
  }
}
