/*
 * Models forecast state as none, loading, or a loaded forecast holding short and long interval
 * lists.
 */
package no.renrolor.yr.domain.bo.forecast

import java.util.Date

import no.renrolor.yr.domain.bo.forecast.listitems.ForecastItem
import no.renrolor.yr.domain.bo.uvIndex.UVLink

sealed interface ForecastBO {
    object NoForecast : ForecastBO
    object ForecastLoading : ForecastBO
    data class Forecast(
            val created: String,
            val update: String,
            val uv: UVLink?,
            var expiresHeader: Date? = null,
            var shortIntervals: List<ForecastIntervalBO>,
            var longIntervals: List<ForecastIntervalBO>
    ) : ForecastBO {
        /**
         * Declared outside the constructor, so it is left out of equals, hashCode, copy and
         * toString.
         */
        var forecastListItem: List<ForecastItem> = emptyList()
    }
}
