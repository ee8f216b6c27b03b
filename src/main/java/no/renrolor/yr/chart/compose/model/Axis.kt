/*
 * Holds each chart axis's value range, tick step and label formatter.
 */
package no.renrolor.yr.chart.compose.model

data class Axis(val yAxis: YAxis, val xAxis: XAxis) {

    /**
     * String.format uses the default locale, so 2.5 may print as 2,5.
     */
    data class XAxis constructor(
        val min: Float,
        val max: Float,
        val step: Float = 1f,
        val valueFormatter: (Float) -> String = { value -> String.format("%.1f", value) }
    )

    data class YAxis constructor(
        val min: Float,
        val max: Float,
        val step: Float = 1f,
        val valueFormatter: (Float) -> String = { value -> String.format("%.1f", value) }
    )
}
