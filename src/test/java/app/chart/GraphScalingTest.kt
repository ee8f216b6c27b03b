package app.chart

import app.chart.axis2.normalizedSteps
import app.chart.axis2.valueSteps
import app.chart.model.AxisPair
import chart3.YAxisBO
import org.junit.Assert.assertEquals
import org.junit.Test

/** Ten-day graph scaling: the y labels match the rows GraphScreen sizes from the axis, and points land on the interval columns. */
class GraphScalingTest {

    @Test
    fun yLabelsFillTheChartRowsAndValuesMapToHeightFractions() {
        val bo = YAxisBO(min = -4f, max = 6f, step = 2f)
        val yAxis = AxisPair.YAxis(bo.min, bo.max, bo.step)

        // GraphScreen makes the chart (stepCount - 1) rows high, one label per row edge
        val labels = yAxis.normalizedSteps()
        assertEquals(bo.stepCount, labels.size)
        assertEquals(0f to -4f, labels.first())
        assertEquals(1f to 6f, labels.last())
        // The freezing point sits 40 % up this axis
        assertEquals(0.4f, yAxis.fractionOf(0f), 1e-6f)
    }

    @Test
    fun pointsTakeOneColumnEachAcrossTheSharedXAxis() {
        // 4 intervals: the line charts use min..max-1, so the last point lands on the last column edge
        val xAxis = AxisPair.XAxis(0f, 4f)
        val points = valueSteps(xAxis.min, xAxis.max - 1, 1f)
        assertEquals(listOf(0f, 1f / 3, 2f / 3, 1f), points)
        // The grid has a line per column edge, 5 for 4 columns
        assertEquals(5, xAxis.valueSteps().size)
    }
}
