/*
 * Formats left y-axis labels as wind speeds converted by WindFormatter. The number of decimals
 * depends on the axis range.
 */
package no.renrolor.yr.weatherdetail.observation.view.charts

import com.github.mikephil.charting.charts.LineChart
import app.forecast9.WindFormatter
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class AxisValueFormatter(val chart: LineChart) : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        val v = WindFormatter.convertSpeed(value)
        val formatter = "%.0f"
        val axisMaximum = axis?.mAxisRange ?: 0f

        // A range below 4 (or no axis, read as 0) gets one decimal; any larger range gets none.
        return String.format(
            if (axisMaximum < 4) "%.1f" else formatter,
            v
        )
    }
}
