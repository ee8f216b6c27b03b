/*
 * Presents a DataResult flow as a Location? flow. Each collect sends the upstream results through
 * a LocationForecastFromGeoMapCollector, which turns loading states, search results and other
 * results into locations or null.
 */
package no.renrolor.yrcommon.repository.forecast.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.selectedlocation.location.Location

class LocationForecastFromGeoMapFlow(
  private val upstream: Flow<DataResult<*>>,
  private val repository: WearLocationForecastRepository
) : Flow<Location?> {
  override suspend fun collect(collector: FlowCollector<Location?>) {
    upstream.collect(LocationForecastFromGeoMapCollector(collector, repository))
  }
}
