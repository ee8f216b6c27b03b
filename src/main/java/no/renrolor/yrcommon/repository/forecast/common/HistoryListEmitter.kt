/*
 * A reusable suspend function that emits the list given at construction to whichever collector it
 * is invoked with.
 */
package no.renrolor.yrcommon.repository.forecast.common

import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.bo.selectedlocation.location.LocationForecast.LocationForecastBO

internal class HistoryListEmitter(
    private val newList: List<LocationForecastBO?>
) : suspend (FlowCollector<List<LocationForecastBO?>>) -> Unit {
    /**
     * Each call emits the same list instance, with any null entries kept.
     */
    override suspend fun invoke(collector: FlowCollector<List<LocationForecastBO?>>) =
        collector.emit(newList)
}
