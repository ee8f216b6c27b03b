/*
 * Pairs a location's id with the load state of its forecast.
 */
package history2

import location.LocationId

data class HistoryItem(
    val locationId: LocationId,
    val locationForecast: LocationForecastState,
)
