/*
 * Wraps the raw DataResult flow as a Flow of WaterTemperaturesBO by passing each source item
 * through WaterTemperaturesMapCollector.
 */
package no.renrolor.yrcommon.repository.nearby

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.bo.waterTemperature.WaterTemperaturesBO
import no.renrolor.yr.domain.dto.WaterTemperaturesWrapperDto

internal class WaterTemperaturesMapFlow(
    private val flow: Flow<DataResult<WaterTemperaturesWrapperDto>>,
    private val repository: NearbyRepository,
    private val location: Location,
) : Flow<WaterTemperaturesBO> {
    /**
     * Mapping happens only while collect runs, and each call collects the source flow again with a
     * new mapping collector.
     */
    override suspend fun collect(collector: FlowCollector<WaterTemperaturesBO>) {
        flow.collect(WaterTemperaturesMapCollector(collector, repository, location))
    }
}
