/*
 * Data class pairing a location identifier with its forecast entry.
 */
package no.renrolor.yr.domain.bo.history

import location.LocationId

data class HistoryBOItem(
    val locationId: LocationId,
    val locationForecast: HistoryBOLocationForecast,
)
