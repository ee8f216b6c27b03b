/*
 * Shows observed precipitation as a header, a bar chart with one bar per interval, and a legend,
 * with fallbacks for missing data. The public composable picks one of three outcomes: an error
 * view when there is no data or no interval has a precipitation value, a snow-depth text block, or
 * the full chart. In the chart case, one remembered selected index is shared by the header, the
 * column highlight and the tap and drag handlers. The header shows the selected interval, and when
 * nothing is selected it shows the default interval text and the unit instead.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import chart2.BarChart
import app.chart.axis.BarChartXAxis as XAxisLabels
import app.chart.axis.YAxis as YAxisLabels
import app.chart.axis2.valueSteps
import app.chart.axis2.onBarIndexDrag
import app.chart.axis2.onBarIndexClick
import app.chart.grid.GridLinesYAxis as ChartGridLines
import app.chart.model.AxisLabelStyle
import app.chart.model.AxisPair
import app.chart.model.BarPoint
import app.chart.model.ColorStyle
import app.chart.model.GridLines
import app.chart.model.YAxisStyle
import app.chart.selected.SelectedColumn as SelectedColumnHighlight
import app.ui.colors.YrColors as AppColors
import extensions.brandTypeface as chartTypeface
import extensions.getLocalizedString
import androidx.compose.ui.platform.LocalContext
import feature.station.ObservedPrecipitationInterval
import feature.station.ObservedSnowDepth
import feature.station.PrecipitationGraph
import res.R
import yr.theme.YrTheme as AppTheme

/**
 * Header above the chart: a precipitation column, plus a snow-depth column only when snow depth is
 * given. Both use weight(1f), so together they split the row width equally. With a null interval,
 * both texts fall back, one to a string resource and one to the unit passed in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ImplementTop(
    observedPrecipitationInterval: ObservedPrecipitationInterval?,
    observedSnowDepth: ObservedSnowDepth?,
    precipitationUnit: String
) {
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        verticalArrangement = Arrangement.Center
    ) {
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // With no selected interval this shows the default interval string rather than an
            // empty label.
            Text(
                text = observedPrecipitationInterval?.interval
                    ?: stringResource(R.string.observations_precipitation_default_interval),
                style = AppTheme.typography.title
            )
            // With no selected interval the unit string stands in for a precipitation value.
            Text(
                text = observedPrecipitationInterval?.precipitationTitle
                    ?: precipitationUnit,
                color = AppColors.colorTextWeatherPrecipitation,
                style = AppTheme.typography.valueLarge
            )
        }
        if (observedSnowDepth != null) {
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = observedSnowDepth.title,
                    style = AppTheme.typography.title
                )
                Text(
                    text = observedSnowDepth.description,
                    color = AppColors.colorTextWeatherSnowdepth,
                    style = AppTheme.typography.valueMedium
                )
            }
        }
    }
}

/**
 * Legend row aligned to the end. The precipitation swatch is always shown. The second swatch
 * reuses the faded alpha 0.4 colour of the missing-value bars, so the two must be changed
 * together. The caller sets the flag to true when any interval has a null precipitation.
 */
@Composable
private fun ObservationPrecipitationLegends(
    snowDepthAvailable: Boolean
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .background(AppColors.colorPrecipitationBar, RoundedCornerShape(2.dp))
            )
            Text(
                text = stringResource(R.string.observations_precipitation_legend),
                color = AppColors.colorTextSubtle,
                style = AppTheme.typography.caption
            )
        }
        if (snowDepthAvailable) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .size(10.dp)
                        .background(
                            AppColors.colorTextSubtle.copy(alpha = 0.4f),
                            RoundedCornerShape(2.dp)
                        )
                )
                Text(
                    text = stringResource(R.string.observations_precipitation_legend_missing),
                    color = AppColors.colorTextSubtle,
                    style = AppTheme.typography.caption
                )
            }
        }
    }
}

/**
 * Entry point for the panel. The default null graphData shows the error view. onLogClick runs on
 * every bar tap, and onLogDrag runs from the first drag callback, just before the selection is
 * cleared.
 */
@Composable
fun ObservationsPrecipitationGraph(
    graphData: PrecipitationGraph? = null,
    onLogClick: () -> Unit,
    onLogDrag: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.colorBackgroundBase)
    ) {
        // Exactly one branch renders. Only PrecipitationGraphData gets the chart and legend.
        when (graphData) {
            null -> {
                ObservationsErrorView()
            }
            is PrecipitationGraph.SnowDepthOnly -> {
                // Snow depth alone gets only its title and description: no chart, header row or
                // legend.
                val snowDepth = graphData.snowDepth
                Column {
                    Text(
                        text = snowDepth.title,
                        style = AppTheme.typography.title
                    )
                    Text(
                        text = snowDepth.description,
                        color = AppColors.colorTextWeatherSnowdepth,
                        style = AppTheme.typography.valueMedium
                    )
                }
            }
            is PrecipitationGraph.PrecipitationGraphData -> {
                val intervals = graphData.intervals
                // any is false for an empty list, so an empty interval list and a list where every
                // value is null both fall through to the error view.
                if (intervals.any { it.precipitation != null }) {
                    // Null means nothing is selected. The header then falls back to the default
                    // interval text and the unit. Keyed on graphData, so new data clears the
                    // selection.
                    var selectedIndex by remember(graphData) { mutableStateOf<Int?>(null) }
                    // selectedIndex indexes intervals, and the same index is valid for bars
                    // because bars is mapped one to one from graphData.intervals.
                    ImplementTop(
                        observedPrecipitationInterval = selectedIndex?.let { intervals[it] },
                        observedSnowDepth = graphData.snowDepth,
                        precipitationUnit = LocalContext.current.getLocalizedString(graphData.precipitationUnit.notationResource)
                    )
                    // The y labels, x labels and plot are stacked in this fixed-height Box. Their
                    // positions come only from the paddings and alignment below.
                    Box(
                        modifier = Modifier
                            .height(150.dp)
                            .padding(vertical = 16.dp)
                    ) {
                        // The same yAxis scales the bar heights through fractionOf, the y labels
                        // and the grid lines, so all three line up.
                        val yAxis = AxisPair.YAxis(
                            graphData.yAxis.min,
                            graphData.yAxis.max,
                            graphData.yAxis.step,
                            graphData.yAxis.valueFormatter
                        )
                        // The x range runs from 0 to the interval count, so each interval gets one
                        // slot.
                        val xAxis = AxisPair.XAxis(0f, graphData.intervals.size.toFloat())
                        // Recomputed only when xAxis changes by remember's key comparison. The
                        // same positions drive the bar placement and both click and drag
                        // hit-testing.
                        val xPositions = remember(xAxis) { xAxis.valueSteps() }
                        // Reading index 1 needs valueSteps to return at least two positions. For
                        // example, if the positions are 0, 10, 20, the offset is 5, and bars sit
                        // at 5, 15, 25, in the middle of each slot.
                        val centerOffset = xPositions[1] / 2f
                        val precipitationStyle = BarPoint.Style(
                            ColorStyle.SingleColorStyle(AppColors.colorPrecipitationBar),
                            BarPoint.Style.BarWidth.WithPadding(2.dp),
                            2.dp
                        )
                        val missingValueStyle = BarPoint.Style(
                            ColorStyle.SingleColorStyle(AppColors.colorTextSubtle.copy(alpha = 0.4f)),
                            BarPoint.Style.BarWidth.WithPadding(2.dp),
                            2.dp
                        )
                        // Intervals without a value are drawn at the axis minimum in a faded colour
                        val bars = graphData.intervals.mapIndexed { i, interval ->
                            BarPoint(
                                xPositions[i] + centerOffset,
                                yAxis.fractionOf(interval.precipitation ?: yAxis.min),
                                if (interval.precipitation == null) missingValueStyle else precipitationStyle
                            )
                        }
                        // Height of the strip reserved for x labels. It both sizes XAxisLabels and
                        // pads the bottom of the y labels and the plot, so changing it keeps them
                        // aligned.
                        val bottomPadding = if (false) 16.dp else 32.dp
                        // The start padding of the x labels and the plot is this width plus 4.dp.
                        // Keep those in step if the width changes.
                        val yAxisWidth = 24.dp
                        YAxisLabels(
                            yAxis,
                            Modifier
                                .width(yAxisWidth)
                                .padding(bottom = bottomPadding),
                            YAxisStyle(13.dp, AppColors.colorTextSubtle, font = chartTypeface())
                        )
                        // One label per interval, in the same order as the bars.
                        val xAxisLabels = intervals.map { it.xAxisLabel }
                        val labelStyle = AxisLabelStyle(
                            12.dp,
                            AppColors.colorTextSubtle,
                            Paint.Align.CENTER,
                            !false,
                            chartTypeface()
                        )
                        // Pinned to the bottom of the Box with the same height as bottomPadding,
                        // so it fills exactly the strip left free under the plot.
                        XAxisLabels(
                            xAxisLabels,
                            labelStyle,
                            Modifier
                                .align(Alignment.BottomCenter)
                                .height(bottomPadding)
                                .padding(start = 4.dp + yAxisWidth)
                        )
                        // Children draw in order, so the highlight lies behind the grid lines and
                        // the bars.
                        Box(
                            modifier = Modifier.padding(start = yAxisWidth + 4.dp, bottom = bottomPadding)
                        ) {
                            // Drawn only while an index is selected. The bar count lets it size
                            // one column out of the total.
                            selectedIndex?.let { index ->
                                SelectedColumnHighlight(index, bars.size, AppColors.colorGraphHover)
                            }
                            ChartGridLines(
                                yAxis,
                                gridLines = GridLines(AppColors.colorGridLine, 1.dp)
                            )
                            BarChart(
                                bars,
                                Modifier
                                    .padding(bottom = 0.5.dp)
                                    .onBarIndexClick(xPositions) { index ->
                                        onLogClick()
                                        // Example: with 3 selected, tapping 3 clears the selection
                                        // and tapping 5 selects 5. With nothing selected, tapping
                                        // 3 selects 3.
                                        val current = selectedIndex
                                        // Tapping the selected bar again clears the selection
                                        selectedIndex = if (current == null || index != current) index else null
                                    }
                                    .onBarIndexDrag(
                                        xPositions,
                                        {
                                            // The first drag callback reports the drag and clears
                                            // any tap selection. The second then sets the
                                            // selection to each index it reports.
                                            onLogDrag()
                                            selectedIndex = null
                                        },
                                        { index -> selectedIndex = index }
                                    )
                            )
                        }
                    }
                    // True when at least one interval has no precipitation value. That is the case
                    // in which faded bars appear and the faded swatch is worth showing.
                    val snowDepthLegend = intervals.any { it.precipitation == null }
                    ObservationPrecipitationLegends(snowDepthAvailable = snowDepthLegend)
                } else {
                    // Reached when no interval has a value. It shows the same error view as a null
                    // graphData.
                    ObservationsErrorView()
                }
            }
        }
    }
}
