/*
 * A sealed forecast result for one location: still loading, absent, or a loaded value that callers
 * can match exhaustively.
 */
package no.renrolor.yr.domain.bo.selectedlocation.location

import no.renrolor.yr.domain.bo.forecast.ForecastBO

sealed class LocationForecast {
    object Loading : LocationForecast()
    object NoLocationForecast: LocationForecast()
    /**
     * Location and forecast are read-only, with the forecast allowed to be null; the other fields
     * are vars defaulting to 0, false, DEFAULT and UpToDate.
     */
    data class LocationForecastBO(
        val locationBO: Location.LocationBO,
        val forecastBO: ForecastBO? = null,
        var order: Int = 0,
        var favorite: Boolean = false,
        var timeAdded: Long = 0L,
        var isOutdated: Boolean = false,
        var locationType: LocationType = LocationType.DEFAULT,
        var state: LocationState = LocationState.UpToDate
    ) : LocationForecast()
}
