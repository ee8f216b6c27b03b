/*
 * Forwards every upstream value to the wrapped collector unchanged, only recasting it to a
 * DataResult of LocationForecast.
 */
package no.renrolor.yrcommon.repository.forecast.common

import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationForecast

class DataResultPassThroughCollector<in T>(
    private val collector: FlowCollector<DataResult<out LocationForecast>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // This generic cast is not checked at runtime, so the value goes through as received.
        collector.emit(value as DataResult<out LocationForecast>)
    }
}
