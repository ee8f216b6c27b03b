/*
 * Builds the precipitation widget's stream by joining the location's forecast with its nowcast.
 * precipitationFlow validates the widget id with a precipitation title and hands setup, location
 * and unit settings to createPrecipitationFlow. There each forecast state is switched with
 * flatMapLatest: a success opens a nowcast stream whose every emission goes to the mapper together
 * with that forecast, and any other state yields one no-internet error.
 */
package app.widget

import app.forecast.ForecastCommonRepository
import app.location.LocationState.LocationData
import app.settings.CategoryUnitSetting
import app.ui.mapper.ForecastWidgetMapper
import app.ui.mapper.WidgetErrorMapper
import flowextensions.ignoreLoading
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import no.renrolor.yr.domain.dto.NowcastDto
import ui.state.UiState
import widget.PrecipitationWidgetBO
import widget.WidgetResult
import widget.WidgetSetup

class WidgetPrecipitationRepository(
    private val mapper: ForecastWidgetMapper,
    private val widgetErrorMapper: WidgetErrorMapper,
    private val forecastCommonRepository: ForecastCommonRepository,
    private val widgetCommonRepository: WidgetCommonRepository,
) {
    private fun createPrecipitationFlow(
        widgetSetup: WidgetSetup,
        locationData: LocationData,
        categoryUnitSetting: CategoryUnitSetting,
    ): Flow<WidgetResult<PrecipitationWidgetBO>> {
        val forecastFlow =
            forecastCommonRepository
                .getForecastFlow(
                    locationData.parentPath,
                    forceRefresh = false,
                    locationData.firstDescription,
                ).ignoreLoading()

        // flatMapLatest cancels the nowcast collection of an older forecast when a new forecast
        // state arrives. Example: forecast A succeeds and the nowcast emits a non-success then N,
        // giving mapper calls with (A, null) and (A, N); if forecast B then arrives, the nowcast
        // for A stops and a fresh one starts for B.
        return forecastFlow.flatMapLatest { result ->
            when (result) {
                is UiState.Success -> {
                    val nowCastFlow = forecastCommonRepository.getNowCastFlow(locationData.firstDescription)
                    object : Flow<WidgetResult<PrecipitationWidgetBO>> {
                        override suspend fun collect(collector: FlowCollector<WidgetResult<PrecipitationWidgetBO>>) {
                            nowCastFlow.collect(
                                object : FlowCollector<UiState<NowcastDto>> {
                                    override suspend fun emit(value: UiState<NowcastDto>) {
                                        // The mapper returns the WidgetResult itself; a nowcast
                                        // state that is not Success passes null, so the widget is
                                        // still built from the forecast alone.
                                        collector.emit(
                                            mapper.createPrecipitationWidget(
                                                widgetSetup,
                                                result.data,
                                                (value as? UiState.Success)?.data,
                                                locationData.hasNowCast(),
                                                categoryUnitSetting.is24HourTimeFormat,
                                            ),
                                        )
                                    }
                                },
                            )
                        }
                    }
                }

                else ->
                    flowOf(
                        WidgetResult.Error(
                            widgetSetup,
                            widgetErrorMapper.noInternet(),
                            showUpdateLocationPermissionButton = false,
                        ),
                    )
            }
        }
    }

    /**
     * Unlike the forecast variant, a title from the mapper is passed to the location validation.
     */
    fun precipitationFlow(widgetId: Int): Flow<WidgetResult<PrecipitationWidgetBO>> =
        widgetCommonRepository.validateAndGetLocation(widgetId, mapper.precipitationTitle()) { widgetSetup, locationData, categoryUnitSetting ->
            createPrecipitationFlow(widgetSetup, locationData, categoryUnitSetting)
        }
}
