/*
 * Produces the UV widget's result stream for a widget id. uvFlow validates the id with the UV
 * title and passes the widget setup, location and unit settings to createUvFlow. That function
 * maps every state of the common forecast stream: a success becomes UV forecast data built with
 * the 24-hour format flag from the unit settings, anything else an error result tagged with the
 * same setup.
 */
package app.widget

import app.forecast.ForecastCommonRepository
import app.location.LocationState.LocationData
import app.settings.CategoryUnitSetting
import app.ui.mapper.UvForecastMapper
import app.ui.mapper.WidgetErrorMapper
import flowextensions.ignoreLoading
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.yr.domain.dto.ForecastDto
import ui.state.UiState
import widget.UVWidgetBO
import widget.WidgetResult
import widget.WidgetSetup

class WidgetUvRepository(
    private val forecastCommonRepository: ForecastCommonRepository,
    private val widgetCommonRepository: WidgetCommonRepository,
    private val uvMapper: UvForecastMapper,
    private val widgetErrorMapper: WidgetErrorMapper,
) {
    private fun createUvFlow(
        widgetSetup: WidgetSetup,
        locationData: LocationData,
        categoryUnitSetting: CategoryUnitSetting,
    ): Flow<WidgetResult<UVWidgetBO>> {
        // Same forecast source as the other widget repositories, keyed by parentPath and
        // firstDescription, with no forced refresh and ignoreLoading applied.
        val forecastFlow =
            forecastCommonRepository
                .getForecastFlow(
                    locationData.parentPath,
                    forceRefresh = false,
                    locationData.firstDescription,
                ).ignoreLoading()
        // Each collection of the returned flow collects forecastFlow anew, emitting one widget
        // result per forecast state.
        return object : Flow<WidgetResult<UVWidgetBO>> {
            override suspend fun collect(collector: FlowCollector<WidgetResult<UVWidgetBO>>) {
                forecastFlow.collect(
                    object : FlowCollector<UiState<ForecastDto>> {
                        override suspend fun emit(value: UiState<ForecastDto>) {
                            // Only the time format is taken from the unit settings here; an error
                            // does not end collection, so a later Success replaces it.
                            collector.emit(
                                when (value) {
                                    is UiState.Success ->
                                        WidgetResult.Success(
                                            widgetSetup,
                                            uvMapper.toUvForecast(
                                                value.data,
                                                categoryUnitSetting.is24HourTimeFormat,
                                            ),
                                        )

                                    else ->
                                        WidgetResult.Error(
                                            widgetSetup,
                                            widgetErrorMapper.noInternet(),
                                            showUpdateLocationPermissionButton = false,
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
     * The UV title is passed along with the id into validateAndGetLocation, which calls back into
     * createUvFlow.
     */
    fun uvFlow(widgetId: Int): Flow<WidgetResult<UVWidgetBO>> {
        return widgetCommonRepository.validateAndGetLocation(
            widgetId,
            uvMapper.getTitle(),
        ) { widgetSetup, locationData, categoryUnitSetting ->
            createUvFlow(widgetSetup, locationData, categoryUnitSetting)
        }
    }
}
