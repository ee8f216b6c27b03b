/*
 * Draws the wind observation graph: a header for the selected interval, a chart with wind as solid
 * lines and gust as dashed lines, and a legend, or an error view when no interval has wind.
 * ObservationsWindGraph picks the latest interval with wind as the default selection and splits
 * the intervals into runs of present values with splitIntoSegments. It then maps each run to chart
 * points: x is the axis step at the interval's index, and y is the y axis fraction of the wind or
 * gust value. Clicking or dragging on the plot changes the selected index and the intervals shown
 * by ObservedWindGraphHeader, and ending a drag restores the latest one. The first and last point
 * of each run are handed to ObservationsMissingDataLines.
 */
package app.observations

import android.graphics.Paint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.chart.axis.LineChartXAxis as XAxisLabels
import app.chart.axis.YAxis as YAxisLabels
import app.chart.axis2.valueSteps
import app.chart.axis2.onLineIndexDrag
import app.chart.axis2.onLineIndexClick
import app.chart.grid.GridLinesYAxis as ChartGrid
import app.chart.model.AxisLabelStyle
import app.chart.model.AxisPair
import app.chart.model.ColorStyle
import app.chart.model.GridLines
import app.chart.model.LinePoint
import app.chart.model.LinePointWithOriginalIndex
import app.chart.model.LineStyle
import app.chart.model.YAxisStyle
import app.chart.selected.SelectedDot
import app.chart.selected.SelectedLine
import chart2.LineChart
import yr.theme.YrTheme as AppTheme
import app.ui.colors.YrColors as AppColors
import extensions.brandTypeface
import extensions.toDp
import feature.station.ObservedWindGraphData
import feature.station.ObservedWindInterval
import feature.station.ObservedWindIntervalWithIndex

/**
 * Renders the whole wind block from data and reports taps and drag ends through onLogClick and
 * onLogDrag before the selection changes. A null data, an empty interval list, or a list where
 * every wind is null shows ObservationsErrorView instead.
 */
@Composable
fun ObservationsWindGraph(
    data: ObservedWindGraphData? = null,
    onLogClick: () -> Unit,
    onLogDrag: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = AppColors.colorBackgroundBase)
    ) {
        val observedIntervals = data?.intervals
        if (data != null && !observedIntervals.isNullOrEmpty() &&
            observedIntervals.any { it.wind != null }
        ) {
            // The any check above guarantees a match, so indexOfLast cannot return -1 here and
            // last cannot throw.
            val lastWindIndex = observedIntervals.indexOfLast { it.wind != null }
            val lastWind = observedIntervals.last { it.wind != null }
            // Gust may be absent on every interval, so this stays nullable, and the header then
            // leaves out the gust column.
            val lastGust = observedIntervals.lastOrNull { it.gust != null }
            // Keyed on data, so a new data set resets the selection to its latest interval that has
            // wind.
            var selectedIndex by remember(data) { mutableIntStateOf(lastWindIndex) }
            var selectedWind by remember(data) { mutableStateOf(lastWind) }
            var selectedGust by remember(data) { mutableStateOf(lastGust) }
            val hasWindMetric = observedIntervals.any { it.wind != null }
            val hasGustMetric = observedIntervals.any { it.gust != null }
            // True when a metric that appears at all is null somewhere. For example, wind present
            // at indices 0, 1 and 3 but null at 2 sets it, and the legend receives the flag.
            val hasMissingData = observedIntervals.any {
                (hasWindMetric && it.wind == null) || (hasGustMetric && it.gust == null)
            }

            ObservedWindGraphHeader(
                wind = selectedWind,
                gust = selectedGust,
                hasGustMetric = hasGustMetric
            )
            Box(
                modifier = Modifier
                    .height(150.dp)
                    .padding(vertical = 16.dp)
            ) {
                // The y range, its step and its label formatter all come from the data, not from
                // the interval values.
                val yAxisRange = data.yAxis
                val yAxis = AxisPair.YAxis(
                    yAxisRange.min,
                    yAxisRange.max,
                    yAxisRange.step,
                    yAxisRange.valueFormatter
                )
                // One x step per interval: for 24 intervals the axis runs from 0 to 23, and the
                // label formatter looks up the interval at that index.
                val xAxis = AxisPair.XAxis(
                    0f,
                    observedIntervals.size - 1f,
                    valueFormatter = { index: Int -> observedIntervals[index].xAxisLabel }
                )
                // Below, xValues is indexed by interval position, both for point x coordinates and
                // for the selected marker line.
                val xValues = remember(xAxis) { xAxis.valueSteps() }
                // Recomputed only when the interval list changes, not on every selection change.
                val (windSegments, gustSegments) = remember(observedIntervals) {
                    observedIntervals.splitIntoSegments()
                }

                // Wind points, with the first and last point of each segment
                val wind = remember(windSegments) { windSegments.toPointsByLowerValue(xValues, yAxis) }
                // The first and last point of each wind run, used to draw the missing-data lines
                // between runs.
                val windRanges = wind.map { Pair(it.first().linePoint, it.last().linePoint) }
                // Null when the selected interval has no wind, because such an interval belongs to
                // no wind segment, and then no wind dot is drawn.
                val selectedWindPoint = wind.flatten().firstOrNull { it.originalIndex == selectedIndex }?.linePoint

                // Gust points, with the first and last point of each segment
                val gust = remember(gustSegments) { gustSegments.toPointsByUpperValue(xValues, yAxis) }
                val gustRanges = gust.map { Pair(it.first().linePoint, it.last().linePoint) }
                // Null when the selected interval has no gust or does not have shouldHaveGust set,
                // since only those intervals enter gust segments.
                val selectedGustPoint = gust.flatten().firstOrNull { it.originalIndex == selectedIndex }?.linePoint

                val bottomPadding = if (false) 16.dp else 32.dp
                // The y labels take this fixed width, and the x labels and the plot start 4dp
                // beyond it so their columns line up with the chart.
                val yAxisWidth = 24.dp
                YAxisLabels(
                    yAxis,
                    Modifier
                        .width(yAxisWidth)
                        .padding(bottom = bottomPadding),
                    YAxisStyle(13.dp, AppColors.colorTextSubtle, font = brandTypeface())
                )
                // Sits in the bottom band that the plot leaves free through its bottom padding of
                // the same height.
                XAxisLabels(
                    xAxis,
                    AxisLabelStyle(
                        12.dp,
                        AppColors.colorTextSubtle,
                        Paint.Align.CENTER,
                        !false,
                        brandTypeface()
                    ),
                    Modifier
                        .align(Alignment.BottomStart)
                        .height(bottomPadding)
                        .padding(start = yAxisWidth + 4.dp)
                )
                // The plot area, inset by the axis label sizes so that touch positions map onto
                // the same xValues the points use.
                Box(
                    modifier = Modifier
                        .padding(start = yAxisWidth + 4.dp, bottom = bottomPadding)
                        .onLineIndexClick(xValues) { index ->
                            onLogClick()
                            // The selected index always moves, even onto an interval without wind,
                            // but the wind dot then disappears because selectedWindPoint finds no
                            // point.
                            selectedIndex = index
                            val interval = observedIntervals.getOrNull(index)
                            if (interval != null) {
                                selectedWind = interval
                            }
                            // Gust selection changes only on intervals that should carry gust;
                            // elsewhere the header keeps the gust last shown.
                            if (interval?.shouldHaveGust == true) {
                                selectedGust = interval
                            }
                        }
                        .onLineIndexDrag(
                            xValues,
                            onDragEnd = {
                                // Back to the latest observation
                                onLogDrag()
                                selectedIndex = lastWindIndex
                                selectedWind = lastWind
                                selectedGust = lastGust
                            },
                            onDrag = { index ->
                                selectedIndex = index
                                val interval = observedIntervals.getOrNull(index)
                                if (interval != null) {
                                    // Same update rules as the click handler, applied for each
                                    // index passed during a drag.
                                    selectedWind = interval
                                }
                                if (interval?.shouldHaveGust == true) {
                                    selectedGust = interval
                                }
                            }
                        )
                ) {
                    // Drawn first in the Box, so the dots, grid and lines that follow are composed
                    // over the marker.
                    SelectedLine(xValues[selectedIndex], AppColors.graphMarker)
                    if (selectedWindPoint != null) {
                        val windDotColor = if (selectedWind.wind != null) {
                            AppColors.colorGraphWind
                        } else {
                            AppColors.colorGraphMissing
                        }
                        SelectedDot(selectedWindPoint, windDotColor)
                    }
                    if (selectedGustPoint != null) {
                        val gustDotColor = if (selectedGust?.gust != null) {
                            AppColors.colorGraphGust
                        } else {
                            AppColors.colorGraphMissing
                        }
                        SelectedDot(selectedGustPoint, gustDotColor)
                    }
                    ChartGrid(yAxis, gridLines = GridLines(AppColors.colorGridLine, 1.dp))
                    // Each run is its own line, so a gap of missing wind breaks the line instead
                    // of joining across it.
                    wind.forEach { segment ->
                        LineChart(
                            segment.map { it.linePoint },
                            LineStyle(ColorStyle.SingleColorStyle(AppColors.colorGraphWind))
                        )
                    }
                    // Gust runs are dashed to tell them from wind, and they skip intervals without
                    // shouldHaveGust, joining their neighbours.
                    gust.forEach { segment ->
                        LineChart(
                            segment.map { it.linePoint },
                            LineStyle(ColorStyle.SingleColorStyle(AppColors.colorGraphGust), dashedLine = true)
                        )
                    }
                    // Receives only the endpoints of each wind run; the lines that mark missing
                    // data are derived from these pairs.
                    ObservationsMissingDataLines(
                        startAndEndPointSets = windRanges
                    )
                    ObservationsMissingDataLines(
                        startAndEndPointSets = gustRanges
                    )
                }
            }
            // The legend shows entries according to which metrics exist and whether any values are
            // missing.
            ObservationWindLegends(hasWindMetric, hasGustMetric, hasMissingData, data.windUnit)
        } else {
            ObservationsErrorView()
        }
    }
}

/**
 * Shows the title, the value text and the direction arrow of the selected wind and, when present,
 * of gust, as two equally weighted columns in a FlowRow.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ObservedWindGraphHeader(
    wind: ObservedWindInterval,
    gust: ObservedWindInterval?,
    hasGustMetric: Boolean,
) {
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = wind.windTitle,
                style = AppTheme.typography.body,
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val hasWind = wind.wind != null
                // Largest height seen so far, so the row does not shrink between selections
                var windSubtitleHeight by remember { mutableIntStateOf(0) }
                val windSubtitle = if (hasWind) {
                    // A present wind with a null subtitle shows an empty string rather than the
                    // no-data text.
                    wind.windSubtitle ?: ""
                } else {
                    stringResource(R.string.observations_no_data)
                }
                val windSubtitleStyle = if (hasWind) AppTheme.typography.bodyStrong else AppTheme.typography.body
                val windSubtitleColor = if (hasWind) AppColors.colorTextBase else AppColors.colorTextSubtle
                Text(
                    text = windSubtitle,
                    modifier = Modifier
                        .heightIn(min = windSubtitleHeight.toDp())
                        .onGloballyPositioned {
                            // The height only grows, so switching from a two-line subtitle to a
                            // one-line subtitle keeps the taller row.
                            if (it.size.height > windSubtitleHeight) {
                                windSubtitleHeight = it.size.height
                            }
                        },
                    color = windSubtitleColor,
                    style = windSubtitleStyle,
                )
                val windDirection = wind.direction
                if (hasWind && windDirection != null) {
                    // The arrow is rotated by the direction value in degrees, and it is drawn only
                    // when both the wind value and its direction exist.
                    Icon(
                        painter = painterResource(R.drawable.ic_wind_arrow),
                        contentDescription = null,
                        modifier = Modifier.rotate(windDirection.toFloat()),
                        tint = AppColors.colorIcon,
                    )
                }
            }
        }
        // The gust column appears only when a gust interval is selected and some interval has
        // gust.
        if (gust != null) {
            if (hasGustMetric) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = gust.gustTitle,
                        style = AppTheme.typography.body,
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        val hasGust = gust.gust != null
                        // Largest height seen so far, so the row does not shrink between selections
                        var gustSubtitleHeight by remember { mutableIntStateOf(0) }
                        // The gust subtitle follows the same no-data and empty-string rules as the
                        // wind subtitle.
                        val gustSubtitle = if (hasGust) {
                            gust.gustSubtitle ?: ""
                        } else {
                            stringResource(R.string.observations_no_data)
                        }
                        val gustSubtitleStyle =
                            if (hasGust) AppTheme.typography.bodyStrong else AppTheme.typography.body
                        val gustSubtitleColor = if (hasGust) AppColors.colorTextBase else AppColors.colorTextSubtle
                        Text(
                            text = gustSubtitle,
                            modifier = Modifier
                                .heightIn(min = gustSubtitleHeight.toDp())
                                .onGloballyPositioned {
                                    // The height only grows, as with the wind subtitle, so the
                                    // gust row keeps its tallest size.
                                    if (it.size.height > gustSubtitleHeight) {
                                        gustSubtitleHeight = it.size.height
                                    }
                                },
                            color = gustSubtitleColor,
                            style = gustSubtitleStyle,
                        )
                        val gustDirection = gust.direction
                        if (hasGust && gustDirection != null) {
                            Icon(
                                painter = painterResource(R.drawable.ic_wind_arrow),
                                contentDescription = null,
                                modifier = Modifier.rotate(gustDirection.toFloat()),
                                tint = AppColors.colorIcon,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * This splits the intervals into runs of consecutive non-null values, one list for wind and one
 * for gust. For wind [5, null, 7, 8] the wind segments are [[0], [2, 3]]. Gust is tracked only on
 * intervals where shouldHaveGust is true. Other intervals neither extend nor end a gust run.
 * With gust at 0, a non-gust interval at 1 and gust at 2, there is one gust segment [0, 2].
 */
private fun List<ObservedWindInterval>.splitIntoSegments():
    Pair<List<List<ObservedWindIntervalWithIndex>>, List<List<ObservedWindIntervalWithIndex>>> {
    // The run being built is kept apart from the finished runs and is added to them only when a
    // gap or the end of the list closes it.
    val windSegments = mutableListOf<MutableList<ObservedWindIntervalWithIndex>>()
    var currentWindSegment = mutableListOf<ObservedWindIntervalWithIndex>()

    val gustSegments = mutableListOf<MutableList<ObservedWindIntervalWithIndex>>()
    var currentGustSegment = mutableListOf<ObservedWindIntervalWithIndex>()

    // A single pass builds both wind and gust runs, each element keeping its original list index
    // for later x lookups.
    forEachIndexed { index, item ->
        if (item.wind != null) {
            currentWindSegment += ObservedWindIntervalWithIndex(index, item)
        } else if (currentWindSegment.isNotEmpty()) {
            // A null value closes the open run, and further consecutive nulls do nothing because
            // the new run is empty.
            windSegments += currentWindSegment
            currentWindSegment = mutableListOf()
        }

        // Gust segments
        if (item.shouldHaveGust) {
            if (item.gust != null) {
                // Only non-null gust values enter a run, which lets toPointsByUpperValue
                // dereference gust safely.
                currentGustSegment += ObservedWindIntervalWithIndex(index, item)
            } else if (currentGustSegment.isNotEmpty()) {
                gustSegments += currentGustSegment
                currentGustSegment = mutableListOf()
            }
        }
    }
    // Closes the runs still open at the end; for wind [5, 7] the single run [0, 1] is added only
    // here.
    if (currentWindSegment.isNotEmpty()) windSegments += currentWindSegment
    if (currentGustSegment.isNotEmpty()) gustSegments += currentGustSegment

    return Pair(windSegments, gustSegments)
}

/**
 * Maps gust runs to chart points, with x taken from xValues at the original index and y from the y
 * axis fraction of the gust value. The non-null assertion holds because splitIntoSegments only
 * puts intervals with a gust value into gust runs.
 */
private fun List<List<ObservedWindIntervalWithIndex>>.toPointsByUpperValue(
    xValues: List<Float>,
    yAxis: AxisPair.YAxis
): List<List<LinePointWithOriginalIndex>> = map { seg ->
    seg.map { item ->
        LinePointWithOriginalIndex(
            originalIndex = item.originalIndex,
            linePoint = LinePoint(
                x = xValues[item.originalIndex],
                y = yAxis.fractionOf(item.interval.gust!!)
            )
        )
    }
}

/**
 * Maps wind runs to chart points in the same way using wind, whose non-null assertion holds
 * because wind runs only contain intervals with a wind value.
 */
private fun List<List<ObservedWindIntervalWithIndex>>.toPointsByLowerValue(
    xValues: List<Float>,
    yAxis: AxisPair.YAxis
): List<List<LinePointWithOriginalIndex>> = map { seg ->
    seg.map { item ->
        LinePointWithOriginalIndex(
            originalIndex = item.originalIndex,
            linePoint = LinePoint(
                x = xValues[item.originalIndex],
                y = yAxis.fractionOf(item.interval.wind!!)
            )
        )
    }
}
