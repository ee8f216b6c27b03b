/*
 * Wraps a flow of air quality states: each collect call collects the source through a new
 * AirPollutionCollector, which maps every value before passing it to the caller's collector.
 */
package repository.nearby

import app.airquality.AirPollutionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.yr.domain.dto.AirQualityForecastWrapperDto
import ui.state.UiState

/**
 * Flow of [AirPollutionState] mapped from the air quality forecast states of [source].
 */
internal class AirPollutionFlow(
    private val source: Flow<UiState<AirQualityForecastWrapperDto>>,
    private val repository: NearbyRepository,
) : Flow<AirPollutionState> {

    override suspend fun collect(collector: FlowCollector<AirPollutionState>) {
        source.collect(AirPollutionCollector(collector, repository))
    }
}
