/*
 * Pairs a day header with its unscrolled x position in pixels.
 */
package app.weather.graph

import app.forecast4.ForecastGraphBO as ForecastGraph

data class StickyDayHeader(
    val dayHeader: ForecastGraph.DayHeader,
    val originalXPosition: Float
)
