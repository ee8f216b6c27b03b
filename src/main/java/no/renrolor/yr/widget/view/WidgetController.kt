/*
 * Callbacks that draw one widget's state, picked by app widget id: a fresh forecast, a forecast
 * flagged by fromCache, a missing location with its error, or a load failure.
 */
package no.renrolor.yr.widget.view

import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast

interface WidgetController {
    fun setWeather(appWidgetId: Int, locationForecast: LocationForecast, nextDays: List<ForecastIntervalDto>)
    fun setWeatherFromCache(appWidgetId: Int, locationForecast: LocationForecast, nextDays: List<ForecastIntervalDto>, fromCache: Boolean)
    fun noLocationToLoad(appWidgetId: Int, throwable: Throwable)
    fun showWeatherCouldNotBeLoaded(appWidgetId: Int)
}
