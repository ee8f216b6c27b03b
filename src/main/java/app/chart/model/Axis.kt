/*
 * Pairs a Y axis and an X axis, each with a range, a step and a label formatter.
 */
package app.chart.model

data class AxisPair(
    val yAxis: YAxis,
    val xAxis: XAxis,
) {
    data class YAxisLabel(val label: String, val y: Float)

    data class YAxis(
        val min: Float,
        val max: Float,
        val step: Float = 1f,
        val valueFormatter: (Float) -> String = { y -> "%.1f".format(y) },
    ) {
        // Maps value linearly onto min..max, so min 0, max 10 and value 5 give 0.5; equal min and
        // max give infinity or NaN.
        fun fractionOf(value: Number): Float {
            return (value.toFloat() - min) / (max - min)
        }
    }

    data class XAxis(
        val min: Float,
        val max: Float,
        val step: Float = 1f,
        val valueFormatter: (Int) -> String = { x -> x.toString() },
    )
}
