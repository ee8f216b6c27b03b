package no.renrolor.yr.weatherdetail.observation.view.charts

import com.github.mikephil.charting.charts.LineChart
import formatting.UnitConverter
import l5.a_2
import n5.e_2

class AxisValueFormatter(val chart: LineChart) : e_2() {
    /**
     * Values are converted before formatting. One decimal is used when axis.I is below 4, and a
     * null axis counts as 0.
     */
    override fun a(value: Float, axis: a_2?): String {
        val v = UnitConverter.convert(chart.context, value)
        val formatter = "%.0f"
        val axisMaximum = axis?.I ?: 0f

        return String.format(
            if (axisMaximum < 4) "%.1f" else formatter,
            v
        )
    }
}
