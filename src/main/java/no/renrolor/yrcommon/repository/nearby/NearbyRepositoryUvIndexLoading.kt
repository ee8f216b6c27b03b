/*
 * Emits DataResult.Loading into any collector of forecast DataResult values.
 */
package no.renrolor.yrcommon.repository.nearby

import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.dto.ForecastDto

internal suspend fun FlowCollector<DataResult<ForecastDto>>.emitLoading() {
    emit(DataResult.Loading)
}
