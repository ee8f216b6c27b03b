/*
 * Turns each upstream value into one forecast result for the downstream collector, so the outputs
 * match the inputs one for one.
 */
package no.renrolor.yrcommon.repository.forecast

import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.NowcastDto

internal class AddNowCastFlowCollector<T>(
  private val collector: FlowCollector<DataResult.Success<out ForecastDto>>,
  private val dataResult: DataResult.Success<ForecastDto>,
  private val repository: ForecastCommonRepository,
) : FlowCollector<T> {
    /**
     * Every call starts from the same dataResult.data, so a nowcast merged here never carries over
     * into the next emission. A success value's payload must be a NowcastDto for the cast to
     * succeed, while failures or any other type pass the base forecast through.
     */
    override suspend fun emit(value: T) {
      // Merge a successful nowcast into the forecast; otherwise pass the forecast on unchanged
      val nextResult = when (value) {
        is DataResult.Success<*> ->
          dataResult.copyData(
            repository
              .addNowCastToForecastUtil
              .addNowCastToForecast(dataResult.data, value.data as NowcastDto),
          )
        else ->
          dataResult
      }

      // Emits exactly once per upstream value, on the caller's coroutine.
      collector.emit(nextResult)
    }
}
