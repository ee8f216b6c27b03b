/*
 * One day's temperature summary: title, value, warm flag and weather symbol.
 */
package history2

import app.forecast.model.Symbol

data class TemperatureInfo(
    val title: String,
    val temperature: Float,
    val isWarm: Boolean,
    val symbol: Symbol
)
