/*
 * Draws the air-pollution chart for a list of intervals, with one point per interval on a severity
 * scale. Severity levels become y fractions and interval indices become x steps. The selected
 * interval is marked with a vertical line and a coloured dot. Taps and drags on the line report an
 * interval index to the caller, and a legend row is laid out under the chart.
 */
package nearby.modals

import android.graphics.Paint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.airquality.AirPollutionState.AirPollutionBO
import app.chart.axis.LineChartXAxis
import app.chart.axis.YAxis
import app.chart.axis2.onLineIndexClick
import app.chart.axis2.onLineIndexDrag
import app.chart.axis2.valueSteps
import app.chart.grid.GridLinesYAxis
import app.chart.model.AxisPair
import app.chart.model.AxisLabelStyle
import app.chart.model.ColorStyle
import app.chart.model.GridLines
import app.chart.model.LinePoint
import app.chart.model.LineStyle
import app.chart.model.YAxisStyle
import app.chart.selected.SelectedDot
import app.chart.selected.SelectedLine
import app.ui.colors.YrColors as AppColors
import chart2.LineChart
import yr.fonts.regularTypeface as appTypeface
import nearby.cards.utils.airPollutionBrush
import nearby.cards.utils.pollutionLegendColor
import resources.R

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AirPollutionChart(
    selectedIndex: Int,
    isCompact: Boolean,
    intervals: List<AirPollutionBO.Interval>,
    onIntervalClick: (Int) -> Unit,
    onLogClick: () -> Unit,
    onLogDrag: () -> Unit,
    modifier: Modifier = Modifier
) {
    // selectedIndex must be a valid index into intervals, so an empty list or an out-of-range
    // selection throws here.
    val interval = intervals[selectedIndex]

    // Severity values are plotted on a fixed 1 to 5 scale whatever the data holds, so every
    // point's y comes from this axis.
    val yAxis = AxisPair.YAxis(min = 1F, max = 5F)
    // Each interval gets one x step: five intervals give a 0..4 axis, and each step's label is
    // read back from that interval's xAxisLabel.
    val xAxis = AxisPair.XAxis(
        min = 0f,
        max = (intervals.size - 1).toFloat(),
        valueFormatter = { index: Int -> intervals[index].xAxisLabel }
    )
    // Each interval's position is looked up by its index in this list, so valueSteps must yield at
    // least intervals.size values.
    val xValues = xAxis.valueSteps()

    val linePoints = intervals.mapIndexed { index, t ->
        LinePoint(xValues[index].toFloat(), yAxis.fractionOf((t.severity.value)))
    }
    // The same point positions both the vertical selection line and the dot, so they always sit on
    // the plotted line.
    val selectedLinePoint = linePoints[selectedIndex]

    Column(modifier = Modifier.fillMaxWidth().padding(top = 20.dp)) {
        val yAxisWidth = 60.dp
        Box(modifier = modifier.fillMaxWidth().height(150.dp)) {
            // This height is reserved at the bottom for the x-axis labels. Non-compact layouts get
            // more room because their labels are rotated.
            val chartTopOffset = if (isCompact) 16.dp else 32.dp

            // Labels are centered between two grid lines
            val offsetValue = yAxis.valueSteps()[1].toFloat() / 2

            val yAxisLabels = mutableListOf<AxisPair.YAxisLabel>()
            // The loop runs i = 1..5 and makes five labels. Level 5 gets an empty string, so the
            // top band stays unlabelled while its grid line is still counted.
            for (i in yAxis.min.toInt()..yAxis.max.toInt()) {
                val textValue = when (i) {
                    1 -> stringResource(R.string.air_pollution_level_1)
                    2 -> stringResource(R.string.air_pollution_level_2)
                    3 -> stringResource(R.string.air_pollution_level_3)
                    4 -> stringResource(R.string.air_pollution_level_4)
                    else -> ""
                }
                yAxisLabels.add(AxisPair.YAxisLabel(textValue, yAxis.fractionOf(i) + offsetValue))
            }
            // The bottom padding matches the chart box, so the label positions line up with the
            // plotted area above the x labels.
            YAxis(
                yAxisLabels,
                modifier = Modifier.width(yAxisWidth).padding(bottom = chartTopOffset),
                style = YAxisStyle(
                    textSize = 13.dp,
                    color = AppColors.colorTextSubtle,
                    font = appTypeface()
                ),
            )
            // The start padding equals the chart box's start padding, so each centred label sits
            // under its point.
            LineChartXAxis(
                xAxis = xAxis,
                style = AxisLabelStyle(
                    textSize = 12.dp,
                    textColor = AppColors.colorTextSubtle,
                    textAlign = Paint.Align.CENTER,
                    rotate = !isCompact,
                    font = appTypeface()
                ),
                modifier = Modifier.height(chartTopOffset)
                    .padding(start = yAxisWidth + 8.dp)
                    .align(Alignment.BottomStart)
            )
            Box(
                modifier = Modifier.fillMaxWidth()
                    .padding(start = yAxisWidth + 8.dp, bottom = chartTopOffset)
            ) {
                // In a Box, later children draw over earlier ones, so the selection line and dot
                // sit beneath the grid and the plotted line.
                SelectedLine(
                    fraction = selectedLinePoint.x,
                    color = AppColors.colorFillActive
                )
                // The dot takes the legend colour of the selected interval's severity level.
                SelectedDot(
                    selectedLinePoint,
                    interval.severity.level.pollutionLegendColor()
                )

                GridLinesYAxis(
                    yAxis = yAxis,
                    gridLines = GridLines(
                        color = AppColors.colorStrokeSubtleGray,
                        lineWidth = 1.dp
                    )
                )
                // The brush is built from the same y axis, so the line colour follows severity
                // height. A tap logs once and then reports its index. A drag reports an index on
                // each update and logs only when it ends.
                LineChart(
                    points = linePoints,
                    style = LineStyle(
                        color = ColorStyle.BrushStyle(
                            airPollutionBrush(yAxis = yAxis)
                        ),
                        strokeWidth = 3.dp
                    ),
                    modifier = Modifier.onLineIndexClick(xValues) { index -> onLogClick(); onIntervalClick(index) }
                        .onLineIndexDrag(xValues,
                            onDragEnd = {
                                onLogDrag()
                            }
                        ) { index ->
                            onIntervalClick.invoke(index)
                        }
                )
            }
        }
        // The legend is indented past the y-axis column, so it starts under the plotted area.
        FlowRow(
            modifier = Modifier.padding(start = yAxisWidth + 16.dp, top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalArrangement = Arrangement.Center,
            content = ComposableSingletonsAirPollutionChart.flowRowContent
        )
    }
}
