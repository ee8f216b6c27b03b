/*
 * Builds the axes and bar points from the intervals, then stacks three layers in one 180 dp box: y
 * labels on the left, x labels along the bottom, and the plot with grid lines, selection line and
 * bars. The plot is inset by the y-axis width plus 8 dp and lifted by the x-label height, so bars
 * line up with both label rows.
 */
package nearby.modals

import android.graphics.Paint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chart.axis.LineChartXAxis
import app.chart.axis.YAxis
import app.chart.axis2.onLineIndexClick
import app.chart.axis2.onLineIndexDrag
import app.chart.axis2.valueSteps
import app.chart.grid.GridLinesYAxis
import app.chart.model.AxisLabelStyle
import app.chart.model.AxisPair
import app.chart.model.BarPoint
import app.chart.model.ColorStyle
import app.chart.model.GridLines
import app.chart.model.YAxisStyle
import app.chart.selected.SelectedLine
import app.ui.colors.YrColors as AppColors
import chart2.BarChart
import uv.UvInterval
import uv.toSeverity
import uv.toSeverityLevel
import yr.fonts.regularTypeface as appTypeface

/**
 * UV chart of the UV modal: one bar per interval on a 0..11 scale, coloured like the UV card's
 * bars; a tap or drag selects an interval by index. 12-hour labels are rotated (as in
 * AirPollutionChart).
 */
@Composable
fun UvChart(
    selectedIndex: Int,
    is24Hour: Boolean,
    intervals: List<UvInterval>,
    onIntervalClick: (Int) -> Unit,
    onLogClick: () -> Unit,
    onLogDrag: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A fixed 0 to 11 range, so a bar's height depends only on its own severity and not on the
    // other intervals.
    val yAxis = AxisPair.YAxis(min = 0f, max = 11f)
    // Interval i sits at x = i, so 24 intervals span 0 to 23; each label is read from the interval
    // at that index.
    val xAxis = AxisPair.XAxis(
        min = 0f,
        max = (intervals.size - 1).toFloat(),
        valueFormatter = { index: Int -> intervals[index].xAxisLabel }
    )
    val xValues = remember(xAxis) { xAxis.valueSteps() }
    val yAxisWidth = 32.dp
    // Rotated 12-hour labels need twice the height of 24-hour ones: 32 dp instead of 16 dp.
    val chartBottomOffset = if (is24Hour) 16.dp else 32.dp

    val points = intervals.mapIndexed { index, interval ->
        BarPoint(
            x = xValues[index],
            // A zero severity still gets a small visible bar, as on the UV card
            y = yAxis.fractionOf(toSeverity(interval.uvIndex).severity.toFloat().takeIf { it != 0f } ?: 0.3f),
            style = BarPoint.Style(
                ColorStyle.SingleColorStyle(
                    when (toSeverityLevel(interval.uvIndex)) {
                        // Severity levels 0 to 5 pick their UV colour; any other level falls back
                        // to a neutral grey.
                        0 -> AppColors.colorGraphUvNone
                        1 -> AppColors.colorGraphUvLow
                        2 -> AppColors.colorGraphUvModerate
                        3 -> AppColors.colorGraphUvHigh
                        4 -> AppColors.colorGraphUvVeryHigh
                        5 -> AppColors.colorGraphUvExtreme
                        else -> AppColors.colorBackgroundSubtleGray
                    }
                ),
                BarPoint.Style.BarWidth.Fixed(6.dp),
                2.dp,
            ),
        )
    }

    Box(modifier = modifier.fillMaxWidth().height(180.dp).padding(top = 8.dp)) {
        // Labels at 0, 3, 6, 8 and 11, the top one shown as 11+; the bottom padding equals the
        // x-label height so they line up with the plot.
        YAxis(
            listOf(0, 3, 6, 8, 11).map { AxisPair.YAxisLabel(if (it == 11) "11+" else "$it", yAxis.fractionOf(it)) },
            modifier = Modifier.width(yAxisWidth).padding(bottom = chartBottomOffset),
            style = YAxisStyle(textSize = 13.dp, color = AppColors.colorTextSubtle, font = appTypeface()),
        )
        LineChartXAxis(
            xAxis = xAxis,
            style = AxisLabelStyle(
                textSize = 12.dp,
                textColor = AppColors.colorTextSubtle,
                textAlign = Paint.Align.CENTER,
                rotate = !is24Hour,
                font = appTypeface()
            ),
            modifier = Modifier.height(chartBottomOffset)
                .padding(start = yAxisWidth + 8.dp, end = 8.dp)
                .align(Alignment.BottomStart)
        )
        // A tap calls onLogClick and then selects the index; a drag selects each index it passes
        // and calls onLogDrag once when it ends.
        Box(
            modifier = Modifier.fillMaxWidth()
                .padding(start = yAxisWidth + 8.dp, end = 8.dp, bottom = chartBottomOffset)
                .onLineIndexClick(xValues) { index -> onLogClick(); onIntervalClick(index) }
                .onLineIndexDrag(xValues, onDragEnd = { onLogDrag() }) { index -> onIntervalClick(index) }
        ) {
            GridLinesYAxis(yAxis = yAxis, gridLines = GridLines(color = AppColors.colorStrokeSubtleGray, lineWidth = 1.dp))
            // selectedIndex indexes xValues directly, so it must lie within the range of the
            // intervals.
            SelectedLine(fraction = xValues[selectedIndex], color = AppColors.colorFillActive)
            // Drawn last, so the bars sit on top of the grid and the selection line.
            BarChart(points)
        }
    }
}
