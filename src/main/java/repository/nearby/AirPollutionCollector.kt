/*
 * Turns each upstream air quality state into an air pollution state for the downstream collector.
 * Loading stays loading, success is mapped, and every other state becomes the failed state.
 */
package repository.nearby

import app.airquality.AirPollutionState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import no.renrolor.yr.domain.dto.AirQualityForecastWrapperDto
import ui.state.UiState

/**
 * Maps an upstream [UiState] of [AirQualityForecastWrapperDto] to an [AirPollutionState], using
 * the air pollution mapper and the current settings held by [NearbyRepository].
 */
internal class AirPollutionCollector(
    private val downstream: FlowCollector<AirPollutionState>,
    private val repository: NearbyRepository,
) : FlowCollector<UiState<AirQualityForecastWrapperDto>> {

    override suspend fun emit(value: UiState<AirQualityForecastWrapperDto>) {
        when (value) {
            UiState.Loading -> downstream.emit(AirPollutionState.Loading)
            is UiState.Success -> {
                val result = repository.airPollutionMapper
                val dto = value.data
                // first() waits for one settings value, so each success reads the current
                // time-format choice rather than one captured earlier.
                val settings = repository.settingsDataSource.settings.first()
                downstream.emit(result.mapForecast(dto, settings.is24HourTimeFormat))
            }
            else -> downstream.emit(AirPollutionState.AirPollutionFailed)
        }
    }
}
