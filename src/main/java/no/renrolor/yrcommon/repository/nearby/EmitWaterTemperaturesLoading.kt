/*
 * Emits one DataResult.Loading into a collector of water temperature results, suspending until the
 * collector accepts it.
 */
package no.renrolor.yrcommon.repository.nearby

import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.dto.WaterTemperaturesWrapperDto

@Suppress("RedundantSuspendModifier")
private suspend fun FlowCollector<DataResult<WaterTemperaturesWrapperDto>>.emitWaterTemperaturesLoading() {
    emit(DataResult.Loading)
}
