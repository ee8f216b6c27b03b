/*
 * Emits clock widget results for a widget id as a flow. WidgetCommonRepository validates the
 * widget and supplies its setup, location and unit settings to a lambda. The lambda then
 * subscribes to the shared forecast flow for that location without forcing a refresh. Each
 * non-loading state becomes a Success only when the forecast has long intervals and the mapper can
 * build clock data. Every other outcome is reported with the same no-internet error.
 */
package app.widget

import app.forecast.ForecastCommonRepository
import app.location.LocationState
import app.settings.CategoryUnitSetting
import app.ui.mapper.ForecastWidgetMapper
import flowextensions.ignoreLoading
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ui.state.UiState
import widget.ClockWidgetData
import widget.WidgetResult
import widget.WidgetSetup

class WidgetClockRepository(
    private val mapper: ForecastWidgetMapper,
    private val forecastCommonRepository: ForecastCommonRepository,
    private val widgetCommonRepository: WidgetCommonRepository
) {

    fun forecastFlow(widgetId: Int): Flow<WidgetResult<ClockWidgetData>> =
        widgetCommonRepository.validateAndGetLocation(widgetId) { setup, locationModel, units ->
            forecastFlow(setup, locationModel, units)
        }

    private fun forecastFlow(
        setup: WidgetSetup,
        locationModel: LocationState.LocationData,
        units: CategoryUnitSetting
    ): Flow<WidgetResult<ClockWidgetData>> =
        forecastCommonRepository.getForecastFlow(
            locationId = locationModel.parentPath,
            forceRefresh = false,
            nowCastPath = locationModel.firstDescription
        ).ignoreLoading()
            .map {
                if (it is UiState.Success) {
                    // An empty longIntervals list is handled like a failure, even though the load
                    // itself succeeded.
                    if (it.data.longIntervals.isNotEmpty()) {
                        val clockWidgetData =
                            mapper.createWidgetData(units, it.data, locationModel.timeZone)
                        // The mapper can return null for forecast data it cannot turn into clock
                        // data; this case is shown as the same no-internet error.
                        if (clockWidgetData == null) {
                            WidgetResult.Error(setup, mapper.noInternetError(), false)
                        } else {
                            WidgetResult.Success(setup, clockWidgetData)
                        }
                    } else {
                        WidgetResult.Error(setup, mapper.noInternetError(), false)
                    }
                } else {
                    WidgetResult.Error(setup, mapper.noInternetError(), false)
                }

            }

}
