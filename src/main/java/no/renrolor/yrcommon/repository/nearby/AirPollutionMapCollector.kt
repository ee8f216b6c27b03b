/*
 * Converts a stream of air quality results into PollutionBO values and passes each one to the
 * wrapped collector. Only a successful result calls the mapper and reads the first current unit
 * setting.
 */
package no.renrolor.yrcommon.repository.nearby

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.airpollution.PollutionBO
import no.renrolor.yr.domain.dto.AirQualityForecastWrapperDto

// Maps air quality results to PollutionBO, using the current time format setting for successful data.
class AirPollutionMapCollector<T>(
    private val unsafeFlow: FlowCollector<PollutionBO>,
    private val repository: NearbyRepository,
) : FlowCollector<DataResult<AirQualityForecastWrapperDto>> {
    override suspend fun emit(value: DataResult<AirQualityForecastWrapperDto>) {
        unsafeFlow.emit(when (value) {
            is DataResult.Loading -> PollutionBO.Loading
            // Loading is matched first, so every other non-success result becomes
            // AirPollutionFailed. Only a Success waits on unitFlow.
            !is DataResult.Success -> PollutionBO.AirPollutionFailed
            else -> repository.airPollutionMapper.map(
                value.data,
                repository.settingsDataSource.unitFlow.first().is24HourTimeFormat
            )
        })
    }
}
