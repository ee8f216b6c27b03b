/*
 * Forecast part of a history entry: either nothing to show, or the temperatures for three days
 * plus a visualization, each of which may be null.
 */
package history2

import app.weather.visualization.WeatherVisualizationBO

sealed interface ForecastState {

    data object ForecastNone : ForecastState {
        override fun toString(): String {
            return "None"
        }
    }

    data class ForecastLoaded(
        val temperatureToday: TemperatureInfo?,
        val temperatureTomorrow: TemperatureInfo?,
        val temperatureInTwoDays: TemperatureInfo?,
        val visualization: WeatherVisualizationBO?,
    ) : ForecastState
}
