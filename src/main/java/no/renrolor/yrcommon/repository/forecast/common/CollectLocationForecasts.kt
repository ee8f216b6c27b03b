/*
 * Builds one forecast entry for each saved history row, or for each default location when there
 * are none, and copies order, favorite, time added and location type onto it. Resolved locations
 * start in the Loading state. An id that gives NoLocation, or whose flow ends without a value,
 * becomes a placeholder marked UnresolvedLocation. The full list is emitted once to the collector.
 */
package no.renrolor.yrcommon.repository.forecast.common

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationForecast.LocationForecastBO
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationState
import no.renrolor.yrcommon.datasource.database.HistoryDb

internal suspend fun WearLocationForecastRepository.collectLocationForecasts(
	collector: FlowCollector<List<LocationForecastBO>>,
	histories: List<HistoryDb>
) {
	val list = arrayListOf<LocationForecastBO>()
	val locations = if (histories.isEmpty()) defaultLocations() else histories

	locations.forEach { history ->
		try {
			// first() reads only the current value and throws NoSuchElementException on an empty
			// flow, so the catch below handles that case.
			val location = getLocation(history.id).first()
			when (location) {
				is Location.NoLocation -> throw NoSuchElementException()
				else -> LocationForecastBO(location as Location.LocationBO)
			}.apply {
				order = history.order
				favorite = history.favorite
				timeAdded = history.timeAdded
				state = LocationState.Loading
				locationType = history.locationType
			}.let { list.add(it) }

		} catch (noSuchElement: NoSuchElementException) {
			LocationForecastBO(Location.LocationBO(history.id)).apply {
				order = history.order
				favorite = history.favorite
				timeAdded = history.timeAdded
				state = LocationState.UnresolvedLocation
				locationType = history.locationType
			}.let { list.add(it) }

		}
	}
	// Emits only after every location is handled, so collectors never see a partial list.
	collector.emitAll(flow { emit(list) })
}
