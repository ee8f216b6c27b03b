/*
 * Produces large-widget results by chaining three sources for one location: the forecast flow
 * first, then, for each usable forecast, the combined auto-text and nowcast flows. getWidgetFlow
 * enters through validateAndGetLocation, whose callback supplies the setup, location and units.
 * The forecast must be a Success with non-empty longIntervals before createLargeFlow starts, and
 * flatMapLatest cancels that inner flow when a newer forecast state arrives. Every failure path
 * yields the same no-internet error with the received setup.
 */
package app.widget

import app.forecast.ForecastCommonRepository
import app.location.LocationState.LocationData
import app.settings.CategoryUnitSetting
import app.ui.mapper.ForecastWidgetMapper
import flowextensions.ignoreLoading
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import no.renrolor.yr.domain.dto.ForecastDto
import ui.state.UiState
import widget.LargeWidgetBO
import widget.WidgetResult
import widget.WidgetSetup

class WidgetLargeRepository(
    private val mapper: ForecastWidgetMapper,
    private val forecastCommonRepository: ForecastCommonRepository,
    private val widgetCommonRepository: WidgetCommonRepository,
) {
    fun getWidgetFlow(widgetId: Int): Flow<WidgetResult<LargeWidgetBO>> {
        return widgetCommonRepository.validateAndGetLocation(widgetId) { setup, location, units ->
            largeFlowFor(setup, location, units)
        }
    }

    private fun largeFlowFor(
        setup: WidgetSetup,
        location: LocationData,
        units: CategoryUnitSetting,
    ): Flow<WidgetResult<LargeWidgetBO>> {
        return combineAutoTextAndNowcast(setup, location, units)
    }

    private fun combineAutoTextAndNowcast(
        setup: WidgetSetup,
        location: LocationData,
        units: CategoryUnitSetting,
    ): Flow<WidgetResult<LargeWidgetBO>> {
        return forecastCommonRepository.getForecastFlow(
            locationId = location.parentPath,
            forceRefresh = false,
            nowCastPath = location.firstDescription
        )
            .ignoreLoading()
            .flatMapLatest { state ->
                // A forecast without long intervals cannot feed the large widget
                if (state is UiState.Success && state.data.longIntervals.isNotEmpty()) {
                    createLargeFlow(setup, location, units, state.data)
                } else {
                    flowOf(WidgetResult.Error(setup, mapper.noInternetError(), false))
                }
            }
    }

    private fun createLargeFlow(
        setup: WidgetSetup,
        location: LocationData,
        units: CategoryUnitSetting,
        forecast: ForecastDto,
    ): Flow<WidgetResult<LargeWidgetBO>> {
        // combine emits only after both flows have produced a value. After that it emits again on
        // each later emission of either flow, pairing it with the other flow's latest state. The
        // forecast captured from the outer flow stays fixed for this whole inner flow.
        return combine(
            forecastCommonRepository.getAutoTextFlow(
                locationId = location.parentPath,
            ),
            forecastCommonRepository.getNowCastFlow(
                nowCastPath = location.firstDescription,
            )
        ) { autoText, nowcast ->
            val autoTextSuccess = autoText is UiState.Success
            // Any other pairing falls through to the no-internet error, for example a failed auto
            // text, or a nowcast state that is neither Success nor Empty.
            when {
                autoTextSuccess && nowcast is UiState.Success -> {
                    val widget = mapper.createNowcastWidget(
                        forecastDto = forecast,
                        autoTextDto = autoText.data,
                        nowCastDto = nowcast.data,
                        supportsNowCast = location.hasNowCast(),
                        units = units
                    )
                    if (widget == null) {
                        WidgetResult.Error(setup, mapper.noInternetError(), false)
                    } else {
                        WidgetResult.Success(setup, widget)
                    }
                }

                // An Empty nowcast still yields a widget, built with nowCastDto set to null.
                // supportsNowCast still comes from the location, so the mapper can be told the
                // location supports nowcast even when no nowcast data arrived.
                autoTextSuccess && nowcast is UiState.Empty -> {
                    val widget = mapper.createNowcastWidget(
                        forecastDto = forecast,
                        autoTextDto = autoText.data,
                        nowCastDto = null,
                        supportsNowCast = location.hasNowCast(),
                        units = units
                    )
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
