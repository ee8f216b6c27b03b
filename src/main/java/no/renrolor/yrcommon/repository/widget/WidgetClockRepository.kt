/*
 * Builds the stream of clock widget states for one widget id from the location's forecast. The
 * shared widget repository validates the widget and passes its setup, location and unit settings
 * to getForecast. getForecast maps every forecast result into a widget state. Unit settings go to
 * the clock mapper whole, while the name and time zone are read from the location data.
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

class WidgetClockRepository @Inject constructor(
    private val mapper: WidgetMapper,
    private val forecastCommonRepository: ForecastCommonRepository,
    private val widgetCommonRepository: WidgetCommonRepository,
) {
    suspend fun getLoadingState(widgetId: Int): WidgetResult.Loading {
        return widgetCommonRepository.getLoadingState(widgetId)
    }

    fun widget(widgetId: Int): Flow<WidgetResult<WidgetBO.WidgetClock>> {
        return widgetCommonRepository.validateAndGetData(widgetId) { widgetSetup, locationDto, unitSettings ->
            getForecast(
                widgetId,
                locationDto,
                unitSettings,
                widgetSetup
            )
        }
    }

    /**
     * Each forecast result becomes one clock state. Success requires data with at least one long
     * interval, loading stays loading, and everything else becomes no-internet.
     */
    private fun getForecast(
        widgetId: Int,
        locationDto: LocationDto,
        unitSettings: SettingsBO.CategoryUnitSetting,
        widgetSetting: WidgetBO.WidgetSetup
    ): Flow<WidgetResult<WidgetBO.WidgetClock>> {
        val locationId = LocationId(locationDto.getLocationId())
        // The now link is null when the location has no links or no now entry, and it is passed on
        // as is.
        return forecastCommonRepository.getForecastFlow(locationId, false, locationDto.links?.now?.href)
            .map { result ->
                if (result is DataResult.Success && result.data.longIntervals.isNotEmpty()) {
                    WidgetResult.Success(
                        mapper.mapClock(
                            widgetId = widgetId,
                            unitSetting = unitSettings,
                            forecastDto = result.data,
                            locationName = locationDto.name ?: "",
                            timeZone = locationDto.timeZone,
                        ),
                        widgetSetting,
                    )
                } else if (result is DataResult.Loading) {
                    WidgetResult.Loading(setup = widgetSetting)
                } else {
                    mapper.mapNoInternet(widgetSetting = widgetSetting)
                }
            }
    }
}
