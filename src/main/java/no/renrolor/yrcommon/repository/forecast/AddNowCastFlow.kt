/*
 * Wraps an upstream flow so that each value it emits is replaced by the stored forecast result,
 * merged with a nowcast when that value is a success.
 */
package no.renrolor.yrcommon.repository.forecast

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.dto.ForecastDto

internal class AddNowCastFlow(
  private val flow: Flow<*>,
  private val dataResult: DataResult.Success<ForecastDto>,
  private val repository: ForecastCommonRepository
) : Flow<DataResult.Success<out ForecastDto>> {
  override suspend fun collect(collector: FlowCollector<DataResult.Success<out ForecastDto>>) {
    // Nothing runs until this is collected, and each collection collects the upstream flow again.
    flow.collect(AddNowCastFlowCollector(collector, dataResult, repository))
  }
}
