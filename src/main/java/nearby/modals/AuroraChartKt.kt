/*
 * Draws a Compose aurora chart in which each interval's aurora value becomes one point of a
 * gradient-filled line on a 0 to 1 y scale. Horizontal grid lines mark the medium and high
 * thresholds, and vertical lines appear only where an interval asks for one. A row of six-hour
 * cloud symbols sits above the plot, placed by the same x steps as the points, the vertical grid
 * lines and the touch handling, so everything lines up by index. Taps and drags on the plot turn
 * into an interval index passed to onIndexClick, with separate logging callbacks. The right-hand
 * column and the bottom band are reserved for the y and x labels.
 */
package nearby.modals

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.aurora.AuroraState
import app.chart.axis.LineChartXAxis
import app.chart.axis.YAxis
import app.chart.axis2.onLineIndexClick
import app.chart.axis2.onLineIndexDrag
import app.chart.axis2.toPx
import app.chart.axis2.valueSteps
import app.chart.grid.GridLinesYAxis
import app.chart.grid.GridLinesXAxis
import app.chart.model.AxisLabelStyle
import app.chart.model.AxisPair
import app.chart.model.ColorStyle
import app.chart.model.GridLines
import app.chart.model.LinePoint
import app.chart.model.LineStyle
import app.chart.model.YAxisStyle
import app.chart.selected.SelectedColumn
import app.symbols.WeatherSymbolResolver
import app.ui.colors.YrColors as AppColors
import yr.theme.YrTheme as AppTheme
import chart2.LineChart
import yr.fonts.regularTypeface as chartTypeface
import logging.Logger
import nearby.R

// Row of cloud coverage symbols drawn above the chart, each centered on its x fraction
@Composable
private fun Aurora6HourCloudCoverage(symbols: List<Pair<Float, Int>>, modifier: Modifier = Modifier) {
    // The icon size is converted to pixels once, outside the canvas, and is used both to center
    // each icon and as its drawn size.
    val context = LocalContext.current
    val width = 20.dp.toPx()
    val height = 20.dp.toPx()

    Row(modifier = modifier) {
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp)
        ) {
            val graphWidth = size.width
            // Each pair holds an x fraction and a drawable id; for example, fraction 0.5 on a
            // 300px canvas with a 20px icon gives destX 140, so the icon covers 140 to 160.
            symbols.forEach { (fraction, resourceId) ->
                val xPosition = fraction * graphWidth
                val imageBitmap =
                    loadBitmapResource(context, resourceId)
                // A null bitmap skips only that symbol, and the remaining ones still draw.
                imageBitmap?.let {
                    val destX = xPosition - width / 2
                    translate(left = destX, top = 0f) {
                        drawImage(
                            image = it,
                            dstSize = IntSize(width.toInt(), height.toInt())
                        )
                    }
                }
            }
        }
    }
}

/**
 * selectedIndex picks the highlighted column, and the chart draws one point per interval.
 */
@Composable
fun AuroraChart(
    selectedIndex: Int,
    auroraBO: AuroraState.Success2,
    onIndexClick: (index: Int) -> Unit,
    onLogClick: () -> Unit,
    onLogDrag: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val darkMode = isSystemInDarkTheme()
    val intervals = auroraBO.intervals
    val is24HourFormat = auroraBO.is24HourFormat
    val t = auroraBO.thresholds
    val uiPadding = 64.dp
    // In 24-hour format the x label band is 16dp; otherwise it is half of uiPadding, which is
    // 32dp.
    val bottomPadding = if (is24HourFormat) 16.dp else uiPadding / 2

    // Values and thresholds pass through the same fractionOf, so the line and the threshold grid
    // lines share one vertical scale.
    val yAxis = AxisPair.YAxis(min = 0f, max = 1f)
    // The x axis runs over interval indexes 0 to lastIndex, and the label for an index is read
    // from that interval.
    val xAxis = AxisPair.XAxis(
        min = 0f,
        max = intervals.lastIndex.toFloat(),
        valueFormatter = { index -> intervals[index].xAxisLabel }
    )
    // The points, cloud symbols, vertical grid lines and gesture modifiers all read this list by
    // interval index, so it must have an entry for every interval.
    val valueSteps = remember(xAxis) {
        xAxis.valueSteps()
    }
    val points = intervals.mapIndexed { index, interval ->
        LinePoint(
            x = valueSteps[index],
            y = yAxis.fractionOf(interval.auroraValue),
        )
    }
    val mediumYFraction = yAxis.fractionOf(t.medium)
    val highYFraction = yAxis.fractionOf(t.high)

    // Gather the weather symbols with their x position on the chart
    val cloudSymbols = remember(intervals) {
        // Intervals without a six-hour symbol code are dropped, so this list can be shorter than
        // intervals, and each pair keeps its own x position.
        intervals.mapIndexedNotNull { index, entry ->
            entry.cloudCoverage.symbolCode6Hours?.let { symbol ->
                val resourceId = WeatherSymbolResolver.getIconResId(
                    idWithoutType = symbol.name,
                    context = context,
                    isDarkMode = darkMode
                )
                // The resolver gives 0 when no icon matches; that case is logged and the symbol is
                // left out.
                if (resourceId != 0) {
                    Pair(valueSteps[index], resourceId)
                } else {
                    Logger.log("Failed fetch from $symbol")
                    null
                }
            }
        }
    }

    Column(modifier = modifier) {
        // This end padding matches the plot's, so symbol fractions cover the same horizontal span
        // as the points.
        Aurora6HourCloudCoverage(cloudSymbols, Modifier.padding(end = uiPadding + 6.dp, bottom = 8.dp))

        Box {
            // The padding comes before the height and the gesture modifiers, so touch positions
            // map only onto the 100dp plot area and not onto the label bands.
            val lineIndexDragModifier = Modifier
                .padding(end = uiPadding + 6.dp, bottom = bottomPadding)
                .height(100.dp)
                .onLineIndexDrag(
                    xValues = valueSteps,
                    // Dragging starts from the first index
                    onDragEnd = {
                        onLogDrag()
                    },
                    onDrag = { onIndexClick(it) }
                )
                .onLineIndexClick(valueSteps) {
                    // A tap logs first and then reports the index; a drag reports an index on each
                    // move and logs once, when it ends.
                    onLogClick()
                    onIndexClick(it)
                }
            Box(modifier = lineIndexDragModifier) {
                // The highlight is drawn first, so the grid and the line paint over it.
                SelectedColumn(selectedIndex, points.size, AppColors.colorGraphHover.copy(alpha = 0.6f))

                Box(modifier = Modifier.fillMaxSize()) {
                    // These give four horizontal lines: the baseline, medium, high and the top.
                    val vals = listOf(0f, mediumYFraction, highYFraction, 1f)
                    GridLinesYAxis(
                        yValues = vals,
                        gridLines = GridLines(color = AppColors.colorGridLine, lineWidth = 1.dp),
                    )
                    // For example, if only indexes 0 and 4 are flagged, lines are drawn at
                    // valueSteps[0] and valueSteps[4].
                    GridLinesXAxis(
                        xValues = intervals.mapIndexedNotNull { index, interval ->
                            if (interval.shouldShowXAxisLine) index else null
                        }.map { index ->
                            valueSteps[index]
                        },
                        gridLines = GridLines(color = AppColors.colorGridLine)
                    )

                    val gradient = Brush.verticalGradient(
                        0f to AppColors.colorGraphAuroraGradientStart,
                        1f to AppColors.colorGraphAuroraGradientStop
                    )
                    // The same gradient serves as stroke and fill, and the stroke width is zero,
                    // so only the filled area shows.
                    LineChart(
                        points = points,
                        style = LineStyle(
                            color = ColorStyle.BrushStyle(gradient),
                            strokeWidth = 0.dp,
                            fill = gradient
                        )
                    )

                    // This also holds when intervals is empty, since none returns true for an
                    // empty list.
                    if (intervals.none { it.auroraValue > 0f }) {
                        Text(
                            modifier = Modifier.align(Alignment.Center),
                            text = stringResource(R.string.aurora_no_activity),
                            style = AppTheme.typography.body,
                            color = AppColors.colorTextSubtle
                        )
                    }
                }
            }

            // Y AXIS
            val yAxisLabels = listOf(
                AxisPair.YAxisLabel(
                    stringResource(R.string.aurora_medium),
                    mediumYFraction
                ),
                AxisPair.YAxisLabel(
                    stringResource(R.string.aurora_high),
                    highYFraction
                )
            )

            // The labels use the same 100dp height and bottom padding as the plot, so the medium
            // and high labels line up with their grid lines.
            YAxis(
                labels = yAxisLabels,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .width(uiPadding)
                    .padding(bottom = bottomPadding)
                    .height(100.dp),
                style = YAxisStyle(
                    color = AppColors.colorTextSubtle,
                    align = Paint.Align.LEFT,
                    font = chartTypeface(),
                )
            )

            // X-AXIS
            LineChartXAxis(xAxis,
                style = AxisLabelStyle(
                    textSize = 12.dp,
                    textColor = AppColors.colorTextSubtle,
                    textAlign = Paint.Align.CENTER,
                    rotate = false,
                    font = chartTypeface()
                ),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .height(bottomPadding)
                    .padding(end = uiPadding + 6.dp)
            )
        }
    }
}

/**
 * If decoding or converting throws, the error is logged and null is returned, which makes the
 * caller skip that symbol.
 */
private fun loadBitmapResource(context: Context, resId: Int): ImageBitmap? {
    return try {
        val bitmap = BitmapFactory.decodeResource(context.resources, resId)
        bitmap.asImageBitmap()
    } catch (e: Exception) {
        Logger.error(e, "Failed to get bitmap")
        null
    }
}
