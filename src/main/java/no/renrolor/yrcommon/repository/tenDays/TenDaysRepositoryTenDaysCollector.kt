/*
 * Converts each TenDaysBO into a DataResult. Loading stays Loading. A TenDays with a graph or a
 * table, or both, becomes a success. A TenDays with neither becomes an AppError with the message
 * "No data".
 */
package no.renrolor.yrcommon.repository.tenDays

import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.forecast.tenDays.TenDaysBO

class TenDaysRepositoryTenDaysCollector(
    private val collector: FlowCollector<DataResult<TenDaysBO.TenDays>>,
) : FlowCollector<TenDaysBO>{
    override suspend fun emit(value: TenDaysBO) {
        when(value) {
            is TenDaysBO.Loading -> {
                collector.emit(DataResult.Loading)
            }
            is TenDaysBO.TenDays ->
                if(value.graphBO != null || value.tableBO != null) {
                    collector.emit(DataResult.Success.DataSuccess(value))
                } else {
                    collector.emit(DataResult.Error.AppError(Throwable("No data")))
                }
        }
    }
}
