/*
 * Sealed history forecast result is either temperatures for three consecutive days or None.
 */
package no.renrolor.yr.domain.bo.history

import no.renrolor.yr.domain.bo.weathervisualization.WeatherVisualizationBO

sealed interface HistoryBOForecast {
    /**
     * The three temperatures must be passed but may be null; visualization is optional and
     * defaults to null.
     */
    data class HistoryForecast(
        val temperatureToday: HistoryForecastTemperature?,
        val temperatureTomorrow: HistoryForecastTemperature?,
        val temperatureInTwoDays: HistoryForecastTemperature?,
        val visualization: WeatherVisualizationBO? = null,
    ) : HistoryBOForecast

    /**
     * Differs from a HistoryForecast whose fields are all null.
     */
    data object None : HistoryBOForecast
}
