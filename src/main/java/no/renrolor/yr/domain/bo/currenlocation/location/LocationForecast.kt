/*
 * Pairs a location with an optional forecast and mutable list metadata such as order, favorite
 * flag, time added, type and freshness, alongside loading and empty cases.
 */
package no.renrolor.yr.domain.bo.currenlocation.location

import no.renrolor.yr.domain.bo.forecast.ForecastBO

sealed class LocationForecast {
    /**
     * Defaults describe an up-to-date, non-favorite DEFAULT entry with order 0.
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

    object Loading : LocationForecast()
    object NoLocationForecast : LocationForecast()
}
