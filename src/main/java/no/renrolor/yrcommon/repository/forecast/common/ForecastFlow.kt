/*
 * Presents a flow of forecast data results as a Flow of ForecastBO. Each collect call collects the
 * source flow once and maps every item through a new ForecastCollector.
 */
package no.renrolor.yrcommon.repository.forecast.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.forecast.ForecastBO
import no.renrolor.yr.domain.dto.ForecastDto

class ForecastFlow(
    private val flow: Flow<DataResult<ForecastDto>>,
    private val repository: WearLocationForecastRepository
) : Flow<ForecastBO> {
    override suspend fun collect(collector: FlowCollector<ForecastBO>) {
        flow.collect(
            ForecastCollector(
                collector,
                repository
            )
        )
    }
}
