/*
 * Converts forecast data results into ForecastBO values for a downstream collector, using the
 * repository's mapper and units for successful results.
 */
package no.renrolor.yrcommon.repository.forecast.common

import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.forecast.ForecastBO
import no.renrolor.yr.domain.dto.ForecastDto

class ForecastCollector(
    private val collector: FlowCollector<ForecastBO>,
    private val repository: WearLocationForecastRepository
) : FlowCollector<DataResult<ForecastDto>> {
    override suspend fun emit(value: DataResult<ForecastDto>) {
        // Loading maps to ForecastLoading, and any other result that is not a success maps to
        // NoForecast.
        return when (value) {
            is DataResult.Success ->
                collector.emit(repository.mapper.map(value.data, repository.units))
            is DataResult.Loading ->
                collector.emit(ForecastBO.ForecastLoading)
            else ->
                collector.emit(ForecastBO.NoForecast)
        }
    }
}
