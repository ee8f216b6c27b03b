/*
 * List row pairing a location forecast with an optional interval, so readers of forecastInterval
 * must handle null.
 */
package no.renrolor.yr.domain.bo.forecast.listitems

import no.renrolor.yr.domain.bo.forecast.ForecastIntervalBO
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationForecast

data class ForecastItemCurrent(
    val locationForecast: LocationForecast,
    val forecastInterval: ForecastIntervalBO?
) : ForecastItem
