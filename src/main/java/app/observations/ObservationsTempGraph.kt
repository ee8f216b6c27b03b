/*
 * Draws a line chart of observed temperatures over a list of intervals, with a header for the
 * selected interval, a freezing-point marker and a legend, or shows an error view when no interval
 * has a temperature. TempGraph takes the latest interval with a temperature as the first
 * selection, splits the intervals into runs of measured values, turns each run into chart points
 * placed by the interval's own index, and draws one line per run. Drag and click gestures on the
 * chart set the selected index and interval, which drive the header, the vertical marker and the
 * dot. Selection state is reset whenever a different data object is passed in.
 */
package app.observations

import android.graphics.Paint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chart.axis.LineChartXAxis as XAxisLabels
import app.chart.axis.YAxis as YAxisLabels
import app.chart.grid.GridLinesYAxis as HorizontalGridLines
import app.chart.model.AxisLabelStyle
import app.chart.model.AxisPair
import app.chart.model.GridLines
import app.chart.model.ColorStyle
import app.chart.model.LinePoint
import app.chart.model.LinePointWithOriginalIndex
import app.chart.model.LineStyle
import app.chart.model.YAxisStyle
import app.chart.selected.SelectedDot
import app.chart.selected.SelectedLine
import app.chart.axis2.onLineIndexDrag
import app.chart.axis2.onLineIndexClick
import app.chart.axis2.valueSteps
import app.ui.colors.YrColors as AppColors
import chart2.LineChart
import resources.R
import feature.station.ObservedTempGraphData
import feature.station.ObservedTempInterval
import feature.station.ObservedTempIntervalWithIndex
import yr.theme.YrTheme as AppTheme
import extensions.toDp
import extensions.brandTypeface

/**
 * onLogClick and onLogDrag are called before the selection changes and take no arguments, so
 * callers learn only that an interaction happened.
 */
@Composable
fun TempGraph(
    data: ObservedTempGraphData? = null,
    onLogClick: () -> Unit,
    onLogDrag: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.backgroundBase)
    ) {
        val intervals = data?.intervals
        // All three conditions must hold, so that indexOfLast below returns a real index and last
        // does not throw; otherwise the error view is shown.
        if (data != null && !intervals.isNullOrEmpty() && intervals.any { it.temperature != null }) {
            // Example: temperatures [3, 5, null] give initialIndex 1 and the second interval as
            // initialLog, so the header opens on the newest measured value.
            val initialIndex = intervals.indexOfLast { it.temperature != null }
            val initialLog = intervals.last { it.temperature != null }
            // Keyed on data, so a new data object drops the old selection and starts again from
            // the latest measured interval.
            var selectedIndex by remember(data) { mutableIntStateOf(initialIndex) }
            var selectedLog by remember(data) { mutableStateOf(initialLog) }

            TempGraphHeader(selectedLog)

            Box(
                modifier = Modifier
                    .height(150.dp)
                    .padding(vertical = 16.dp)
            ) {
                val yAxisPair = AxisPair.YAxis(
                    min = data.yAxis.min,
                    max = data.yAxis.max,
                    step = data.yAxis.step,
                    valueFormatter = data.yAxis.valueFormatter
                )

                // The x axis runs over interval indices, so 24 intervals give 0 to 23 and each
                // label is read from the interval at that index.
                val xAxisPair = AxisPair.XAxis(
                    min = 0f,
                    max = intervals.size - 1f,
                    valueFormatter = { index: Int -> intervals[index].xAxisLabel }
                )

                // The code indexes xValues by interval index, both for the points and for the
                // selected line.
                val xValues = xAxisPair.valueSteps()

                // The freezing point's y fraction is subtracted from 1. The result is used as the
                // gradient stop and is checked to be within 0 to 1 before the freezing marker is
                // drawn.
                val freezingPointFraction = 1f - yAxisPair.fractionOf(data.freezingPoint)

                // Remembered on the interval list, so segments and points are rebuilt only when
                // the list changes, not on each selection change.
                val segments = remember(intervals) { intervals.splitIntoSegments() }
                val linePoints = remember(segments) { segments.toLinePoints(xValues, yAxisPair) }

                // First and last point of every run, handed to ObservationsMissingDataLines. A run
                // of one interval gives a pair of the same point.
                val segmentEndpoints = linePoints.map { segment ->
                    segment.first().linePoint to segment.last().linePoint
                }

                // Null when the selected interval has no temperature, in which case only the
                // vertical marker line is drawn and no dot.
                val selectedPoint = linePoints.flatten().find { it.originalIndex == selectedIndex }?.linePoint

                val bottomPadding = if (false) 16.dp else 32.dp
                val yAxisWidth = 24.dp

                // The y labels take a fixed 24 dp; the x labels and the chart are padded by that
                // width plus 4 dp so that they line up with it.
                YAxisLabels(
                    yAxisPair,
                    Modifier
                        .width(yAxisWidth)
                        .padding(bottom = bottomPadding),
                    YAxisStyle(13.dp, AppColors.axisLabel, font = brandTypeface())
                )

                val xAxisStyle = AxisLabelStyle(
                    12.dp,
                    AppColors.axisLabel,
                    Paint.Align.CENTER,
                    !false,
                    brandTypeface()
                )
                XAxisLabels(
                    xAxisPair,
                    xAxisStyle,
                    Modifier
                        .align(Alignment.BottomCenter)
                        .height(bottomPadding)
                        .padding(start = yAxisWidth + 4.dp)
                )

                val chartModifier = Modifier
                    .padding(start = yAxisWidth + 4.dp, bottom = bottomPadding)
                    .onLineIndexDrag(
                        xValues,
                        {
                            // Falls back to the latest interval that has a temperature
                            onLogDrag()
                            // Resetting both values keeps the index and the header interval in
                            // step.
                            selectedIndex = initialIndex
                            selectedLog = initialLog
                        },
                        { index: Int ->
                            selectedIndex = index
                            // The index is stored as given, but the header interval changes only
                            // when the index is within the list.
                            intervals.getOrNull(index)?.let { selectedLog = it }
                        }
                    )
                    .onLineIndexClick(
                        xValues,
                        { index: Int ->
                            onLogClick()
                            // A click selects the tapped index the same way a drag does.
                            selectedIndex = index
                            intervals.getOrNull(index)?.let { selectedLog = it }
                        }
                    )

                Box(modifier = chartModifier) {
                    // The freezing marker is drawn only when the freezing point lies within the
                    // y-axis range.
                    if (freezingPointFraction.toDouble() in 0.0..1.0) {
                        HorizontalGridLines(listOf(1f - freezingPointFraction), gridLines = GridLines(AppColors.graphMarker, 1.dp))
                    }

                    SelectedLine(xValues[selectedIndex], AppColors.graphMarker)

                    selectedPoint?.let { point ->
                        val dotColor = selectedLog.temperature?.let {
                            if (selectedLog.isWarm) AppColors.warmTemperature else AppColors.coldTemperature
                        }
                        SelectedDot(point, dotColor ?: AppColors.graphMarker)
                    }

                    // Children of this Box are drawn in order, so the temperature lines and the
                    // missing-data lines drawn later sit on top of these grid lines.
                    HorizontalGridLines(
                        yAxisPair,
                        gridLines = GridLines(AppColors.colorGridLine, 1.dp),
                        excludedValues = listOf(freezingPointFraction)
                    )

                    // Each run is a separate LineChart so gaps are not bridged. The two gradient
                    // stops at the same fraction give a hard switch: the plus colour above the
                    // freezing point and the minus colour below it.
                    linePoints.forEach { segment ->
                        LineChart(
                            segment.map { it.linePoint },
                            LineStyle(
                                ColorStyle.BrushStyle(
                                    Brush.verticalGradient(
                                        freezingPointFraction to AppColors.colorGraphTemperatureTempPlus,
                                        freezingPointFraction to AppColors.colorGraphTemperatureTempMinus
                                    )
                                )
                            )
                        )
                    }

                    ObservationsMissingDataLines(segmentEndpoints)
                }
            }

            // Legend flags, with freezing point 0: temperatures [2, 0, null] give aboveZero,
            // atLowerThanZero (0 counts as not above) and noDataAvailable all true.
            val aboveZero = intervals.filter { it.temperature != null }
                .any { it.temperature!! > data.freezingPoint }
            val atLowerThanZero = intervals.filter { it.temperature != null }
                .any { it.temperature!! <= data.freezingPoint }
            val noDataAvailable = intervals.any { it.temperature == null }

            ObservationTempLegends(aboveZero, atLowerThanZero, noDataAvailable, data.tempUnit)
        } else {
            ObservationsErrorView()
        }
    }
}

@Composable
private fun TempGraphHeader(
    selectedLog: ObservedTempInterval
) {
    // Height in pixels. It starts at 0, so there is no minimum at first, and it only ever grows
    // while the header stays composed.
    var maxValueHeight by remember { mutableIntStateOf(0) }

    Text(
        text = selectedLog.title,
        style = AppTheme.typography.body
    )

    // hasData picks text, colour and style together. The heading style for values against body for
    // no data is what makes the height change between selections.
    val hasData = selectedLog.temperature != null
    val valueText = if (hasData) {
        // The !! relies on the hasData check just above.
        stringResource(R.string.temperature_value, selectedLog.temperature!!)
    } else {
        stringResource(R.string.no_data)
    }
    val valueColor = if (hasData) {
        if (selectedLog.isWarm) AppColors.warmTemperature else AppColors.coldTemperature
    } else {
        AppColors.axisLabel
    }
    val valueStyle = if (hasData) AppTheme.typography.heading else AppTheme.typography.body

    Text(
        text = valueText,
        modifier = Modifier
            .padding(bottom = 8.dp)
            .heightIn(min = maxValueHeight.toDp())
            // Remembers the tallest height so the text does not shrink when the selection changes
            .onGloballyPositioned {
                if (it.size.height > maxValueHeight) {
                    maxValueHeight = it.size.height
                }
            },
        color = valueColor,
        style = valueStyle
    )
}

// Splits the intervals into runs of consecutive intervals that have a temperature
private fun List<ObservedTempInterval>.splitIntoSegments(): List<List<ObservedTempIntervalWithIndex>> {
    // Example: temperatures [1, null, null, 4, 5] give [[0], [3, 4]] as original indices.
    // Consecutive nulls add no empty run, and a list of only nulls gives an empty list.
    val segments = mutableListOf<List<ObservedTempIntervalWithIndex>>()
    var current = mutableListOf<ObservedTempIntervalWithIndex>()

    forEachIndexed { index, log ->
        if (log.temperature != null) {
            current.add(ObservedTempIntervalWithIndex(index, log))
        } else if (current.isNotEmpty()) {
            segments.add(current)
            current = mutableListOf()
        }
    }
    // The last run is flushed here, since no null follows it inside the loop.
    if (current.isNotEmpty()) segments.add(current)

    return segments
}

// Maps each segment to chart points, keeping each point's index in the interval list
private fun List<List<ObservedTempIntervalWithIndex>>.toLinePoints(
    xValues: List<Float>,
    yAxis: AxisPair.YAxis
): List<List<LinePointWithOriginalIndex>> =
    map { segment ->
        segment.map { item ->
            LinePointWithOriginalIndex(
                originalIndex = item.originalIndex,
                linePoint = LinePoint(
                    x = xValues[item.originalIndex],
                    y = yAxis.fractionOf(item.interval.temperature!!)
                )
            )
        }
    }
