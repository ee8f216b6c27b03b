/*
 * Holds one forecast interval: label, aurora value, condition, chart axis hints, Kp index and
 * cloud cover.
 */
package app.aurora

import app.forecast.model.Symbol

data class AuroraInterval(
    val label: String,
    val auroraValue: Float,
    val condition: Condition,
    val xAxisLabel: String,
    val shouldShowXAxisLine: Boolean,
    val kpIndex: Int,
    val cloudCoverage: CloudCoverage
) {
    /**
     * The six-hour symbol is nullable, so an interval may carry only the main symbol.
     */
    data class CloudCoverage(
        val symbolCode: Symbol,
        val symbolCode6Hours: Symbol?,
        val description: String
    )

    /**
     * Each condition case forwards its text to title, so callers can read title without checking
     * the case.
     */
    sealed class Condition(val title: String) {
        data class Extreme(val text: String) : Condition(text)
        data class High(val text: String) : Condition(text)
        data class Medium(val text: String) : Condition(text)
        data class Low(val text: String) : Condition(text)
        data class None(val text: String) : Condition(text)
    }
}
