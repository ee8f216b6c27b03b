/*
 * Converts each forecast result from an upstream flow into a UV index value and hands it to a
 * downstream collector. Loading becomes UVIndexBO.Loading, success goes through the repository's
 * UV mapper, and every other result becomes NoUV.
 */
package no.renrolor.yrcommon.repository.nearby

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.uvIndex.UVIndexBO
import no.renrolor.yr.domain.dto.ForecastDto

internal class UvIndexFlowMapCollector(
    private val downstream: FlowCollector<UVIndexBO>,
    private val repository: NearbyRepository
) : FlowCollector<DataResult<ForecastDto>> {
    /**
     * For a success, first() reads one unit setting per result and suspends until unitFlow has a
     * value.
     */
    override suspend fun emit(data: DataResult<ForecastDto>) {
        // Each upstream result produces exactly one downstream value. A result that is neither
        // loading nor success is turned into NoUV rather than dropped.
        val result = when (data) {
            is DataResult.Loading -> UVIndexBO.Loading
            is DataResult.Success -> {
                // The time format comes from the current unit setting
                repository.uvMapper.map(
                    data.data,
                    repository.settingsDataSource.unitFlow.first().is24HourTimeFormat
                )
            }
            else -> UVIndexBO.NoUV
        }
        downstream.emit(result)
    }
}
