/*
 * Lazy wrapper behind TenDaysRepository.tenDaysFlow. Collecting it collects the combined flow and
 * passes each value through TenDaysRepositoryTenDaysCollector to the caller's collector.
 */
package no.renrolor.yrcommon.repository.tenDays

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.forecast.tenDays.TenDaysBO

class TenDaysRepositoryTenDaysFlow(private val flow: Flow<TenDaysBO>)
    : Flow<DataResult<TenDaysBO.TenDays>> {

    override suspend fun collect(collector: FlowCollector<DataResult<TenDaysBO.TenDays>>) {
        flow.collect(TenDaysRepositoryTenDaysCollector(collector))
    }

}
