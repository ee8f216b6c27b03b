/*
 * Turns a widget id into a stream of dynamic-widget results. getForecastFlow hands the id to
 * WidgetCommonRepository.validateAndGetLocation, and that call's callback supplies the setup,
 * location and units. The forecast for that location is then mapped by ForecastWidgetMapper into
 * either a Success or an Error, and both carry the same setup.
 */
package app.widget

import app.forecast.ForecastCommonRepository
import app.location.LocationState.LocationData
import app.settings.CategoryUnitSetting
import app.ui.mapper.ForecastWidgetMapper
import flowextensions.ignoreLoading
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ui.state.UiState
import widget.DynamicWidget
import widget.WidgetResult
import widget.WidgetSetup

class WidgetDynamicRepository(
    private val mapper: ForecastWidgetMapper,
    private val forecastCommonRepository: ForecastCommonRepository,
    private val widgetCommonRepository: WidgetCommonRepository,
) {
    fun getForecastFlow(widgetId: Int): Flow<WidgetResult<DynamicWidget>> {
        return widgetCommonRepository.validateAndGetLocation(widgetId) { setup, location, units ->
            forecastFlowFor(setup, location, units)
        }
    }

    private fun forecastFlowFor(
        setup: WidgetSetup,
        location: LocationData,
        units: CategoryUnitSetting,
    ): Flow<WidgetResult<DynamicWidget>> {
        return createForecastFlow(setup, location, units)
    }

    private fun createForecastFlow(
        setup: WidgetSetup,
        location: LocationData,
        units: CategoryUnitSetting,
    ): Flow<WidgetResult<DynamicWidget>> {
        // The location's parentPath serves as the forecast id and its firstDescription as the
        // nowcast path. forceRefresh is passed as false, so this call does not ask for a forced
        // refresh.
        return forecastCommonRepository.getForecastFlow(
            locationId = location.parentPath,
            forceRefresh = false,
            nowCastPath = location.firstDescription
        )
            .ignoreLoading()
            .map { state ->
                when (state) {
                    is UiState.Success -> {
                        val widget = mapper.buildDynamicWidget(state.data, units)
                        // A Success whose data the mapper cannot turn into a widget gets the same
                        // no-internet error as a non-success state, so the resulting Error does
                        // not tell these cases apart.
                        if (widget == null) {
                            WidgetResult.Error(setup, mapper.noInternetError(), false)
                        } else {
                            WidgetResult.Success(setup, widget)
                        }
                    }

                    else -> WidgetResult.Error(setup, mapper.noInternetError(), false)
                }
            }
    }
}
