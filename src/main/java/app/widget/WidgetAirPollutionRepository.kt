/*
 * Emits air quality results for a home screen widget as a flow. The public method hands widget
 * validation and location lookup to WidgetCommonRepository, together with the mapper's title and
 * the private overload as a callback. For a location that supports air pollution, that callback
 * streams data for the location's parentPath. Otherwise it emits one "not supported" error.
 */
package app.widget

import app.location.LocationState
import app.settings.CategoryUnitSetting
import app.ui.mapper.AirQualityMapper
import app.ui.mapper.WidgetErrorMapper
import flowextensions.ignoreLoading
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import repository.nearby.NearbyService
import ui.state.UiState
import widget.AirQualityWidgetData
import widget.WidgetResult
import widget.WidgetSetup

class WidgetAirPollutionRepository(
    private val nearbyService: NearbyService,
    private val widgetCommonRepository: WidgetCommonRepository,
    private val mapper: AirQualityMapper,
    private val widgetErrorMapper: WidgetErrorMapper
) {

    /**
     * The bound reference `this::pollutionFlow` resolves to the private three-argument overload.
     */
    fun pollutionFlow(widgetId: Int): Flow<WidgetResult<AirQualityWidgetData>> =
        widgetCommonRepository.validateAndGetLocation(widgetId, mapper.title, this::pollutionFlow)

    private fun pollutionFlow(
        setup: WidgetSetup,
        locationModel: LocationState.LocationData,
        units: CategoryUnitSetting,
    ): Flow<WidgetResult<AirQualityWidgetData>> =
        if (locationModel.hasAirPollution()) {
            // ignoreLoading is applied before the map, so the mapping below handles only the
            // remaining states.
            nearbyService.getAirPollutionFlow(locationModel.parentPath).ignoreLoading()
                .map {
                    if (it is UiState.Success) {
                        WidgetResult.Success(setup, mapper.toAirQualityForecast(it.data, units.is24HourTimeFormat))
                    } else {
                        // Every state other than Success is reported as the no-internet error,
                        // whatever the actual cause.
                        WidgetResult.Error(setup, widgetErrorMapper.noInternet(), false)
                    }
                }
        } else {
            // flowOf emits this single error and completes, so no network request is made.
            flowOf(WidgetResult.Error(setup, widgetErrorMapper.airPollutionNotSupported(), false))

        }
}
