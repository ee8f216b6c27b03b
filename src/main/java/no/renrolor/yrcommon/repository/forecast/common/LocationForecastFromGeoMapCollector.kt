package no.renrolor.yrcommon.repository.forecast.common

import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.dto.SearchDto

/**
 * Turns search results into locations: Loading becomes LocationLoading, and any result other than
 * Loading or Success becomes NoLocation.
 */
class LocationForecastFromGeoMapCollector(
  private val collector: FlowCollector<Location?>,
  private val repository: WearLocationForecastRepository
) : FlowCollector<DataResult<*>> {
  override suspend fun emit(value: DataResult<*>) {
    // Success data must be a SearchDto or the cast throws; only the first mapped location is
    // emitted, and an empty list emits no location (null).
    collector.emit(
      when (value) {
        is DataResult.Loading -> Location.LocationLoading
        // A missing search result emits no location (null)
        is DataResult.Success -> repository.locationMapper.mapFromSearch(
          value.data as SearchDto,
          unitSetting = repository.units
        )?.map { it.locationBO }?.firstOrNull()
        else -> Location.NoLocation
      }
    )
  }
}
