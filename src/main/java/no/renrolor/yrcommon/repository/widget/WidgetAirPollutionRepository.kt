/*
 * Builds the stream of air-pollution widget states for one widget id. The shared widget repository
 * validates the widget and passes its setup, location and unit settings to a lambda. The lambda
 * either follows the location's air-quality data through the nearby service or emits one
 * not-supported state. Each data result becomes a success, loading or no-internet state that
 * carries the widget setup.
 */
package no.renrolor.yrcommon.repository.widget

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import no.renrolor.yr.domain.DataResult
import location.LocationId
import no.renrolor.yr.domain.bo.widget.WidgetBO
import no.renrolor.yr.domain.bo.widget.WidgetResult
import no.renrolor.yrcommon.mapper.widget.WidgetMapper
import no.renrolor.yrcommon.repository.nearby.NearbyService

class WidgetAirPollutionRepository @Inject constructor(
    private val mapper: WidgetMapper,
    private val nearbyService: NearbyService,
    private val widgetCommonRepository: WidgetCommonRepository,
) {
    suspend fun getLoadingState(widgetId: Int): WidgetResult.Loading {
        return widgetCommonRepository.getLoadingState(widgetId)
    }

    fun widget(widgetId: Int): Flow<WidgetResult<WidgetBO.WidgetAiPollution>> {
        return widgetCommonRepository.validateAndGetData(widgetId) { widgetSetup, locationDto, unitSettings ->
            if (locationDto.links?.airQualityForecast?.href != null) {
                nearbyService.getAirPollutionFlow(LocationId(locationDto.getLocationId())).map { result ->
                    if (result is DataResult.Success) {
                        WidgetResult.Success(
                            data = mapper.mapAirPollution(
                                widgetId,
                                locationDto,
                                result.data,
                                unitSettings.is24HourTimeFormat
                            ),
                            setup = widgetSetup
                        )
                    } else if (result is DataResult.Loading) {
                        WidgetResult.Loading(setup = widgetSetup)
                    } else {
                        // Every result kind other than success or loading is shown as the
                        // no-internet state.
                        mapper.mapNoInternet(widgetSetting = widgetSetup)
                    }
                }
            } else {
                // flowOf gives a one-element flow that completes after this single not-supported
                // state.
                flowOf(mapper.mapAirPollutionNotSupportedForLocation(widgetSetup))
            }
        }
    }
}
