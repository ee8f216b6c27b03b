/*
 * Turns a widget id into a stream of small forecast widget results for that widget's location.
 * forecastFlow passes the id to the common location validation, which supplies the widget setup,
 * location and unit settings to createForecastFlow. That function builds a flow over the common
 * forecast stream and maps every state into a success or error result tagged with the same setup.
 */
package app.widget

import app.forecast.ForecastCommonRepository
import app.location.LocationState.LocationData
import app.settings.CategoryUnitSetting
import app.ui.mapper.ForecastWidgetMapper
import flowextensions.ignoreLoading
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.yr.domain.dto.ForecastDto
import ui.state.UiState
import widget.SmallWidgetBO
import widget.WidgetResult
import widget.WidgetSetup

class WidgetForecastRepository(
    private val mapper: ForecastWidgetMapper,
    private val forecastCommonRepository: ForecastCommonRepository,
    private val widgetCommonRepository: WidgetCommonRepository,
) {
    private fun createForecastFlow(
        widgetSetup: WidgetSetup,
        locationData: LocationData,
        categoryUnitSetting: CategoryUnitSetting,
    ): Flow<WidgetResult<SmallWidgetBO>> {
        // Reads the forecast by the location's parentPath and firstDescription without forcing a
        // refresh, then applies ignoreLoading before any mapping.
        val forecastFlow =
            forecastCommonRepository
                .getForecastFlow(
                    locationData.parentPath,
                    forceRefresh = false,
                    locationData.firstDescription,
                ).ignoreLoading()

        // A hand-built flow: each collection starts its own collection of forecastFlow, so nothing
        // runs until a widget collects it.
        return object : Flow<WidgetResult<SmallWidgetBO>> {
            override suspend fun collect(collector: FlowCollector<WidgetResult<SmallWidgetBO>>) {
                forecastFlow.collect(
                    object : FlowCollector<UiState<ForecastDto>> {
                        // Any state other than Success becomes an error with the no-internet
                        // message and a false flag, and collection continues, so a later Success
                        // still reaches the widget.
                        override suspend fun emit(value: UiState<ForecastDto>) {
                            collector.emit(
                                when (value) {
                                    is UiState.Success ->
                                        WidgetResult.Success(
                                            widgetSetup,
                                            mapper.createSummaryWidget(
                                                value.data,
                                                categoryUnitSetting,
                                            ),
                                        )

                                    else ->
                                        WidgetResult.Error(
                                            widgetSetup,
                                            mapper.noInternetError(),
                                            false,
                                        )
                                },
                            )
                        }
                    },
                )
            }
        }
    }

    /**
     * No title is passed here, unlike the precipitation and UV variants.
     */
    fun forecastFlow(widgetId: Int): Flow<WidgetResult<SmallWidgetBO>> {
        return widgetCommonRepository.validateAndGetLocation(
            widgetId,
        ) { widgetSetup, locationData, categoryUnitSetting ->
            createForecastFlow(widgetSetup, locationData, categoryUnitSetting)
        }
    }
}
