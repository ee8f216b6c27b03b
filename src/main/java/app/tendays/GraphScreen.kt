/*
 * Lays out a scrolling forecast graph from one forecast object. At the top is a header with day
 * headers, weather symbols and time labels. Below it are stacked temperature, precipitation, wind
 * and pressure charts, each with y-axis labels, horizontal and vertical grid lines, day separators
 * and a legend. The header rows and the chart column share one horizontal ScrollState, so they
 * move together. The y-axis labels, legends and footer text are shifted right by the same scroll
 * amount, so they stay at the left edge while the plots slide under them. The vertical ScrollState
 * is only read, to pin the header once the page has scrolled past headerHeight. The temperature
 * chart is always drawn, and the other three are drawn only when their data is non-null.
 */
package app.tendays

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.chart.axis.YAxis as YAxisLabels
import app.chart.grid.GridSeparators as DaySeparators
import app.chart.grid.GridLinesYAxis as HorizontalGridLines
import app.chart.grid.GridLinesXAxis as VerticalGridLines
import app.chart.model.YAxisStyle
import app.chart.model.AxisPair as ChartAxes
import app.chart.model.GridLines
import app.chart.model.GridSeparators
import app.forecast4.ForecastGraphBO as ForecastGraph
import app.settings.PrecipitationUnit
import app.tendays.temperature.TemperatureChart
import app.tendays.temperature.TemperatureLegend
import app.ui.colors.YrColors as ThemeColors
import extensions.brandTypeface
import extensions.screenWidth
import yr.theme.YrTheme as AppTheme
import app.weather.graph.drawStickyDayHeaders as StickyDayHeaders
import app.weather.graph.WeatherSymbols as SymbolRow
import app.weather.graph.Render as TimeLabelRow
import app.weather.pressure.PressureChart
import app.weather.pressure.PressureLegend
import app.windchart.WindChart as WindChartView
import app.windchart.WindDirectionSymbols
import app.windchart.WindLegend
import extensions.toPx
import util.pxToDp
import precipitation.PrecipitationChart
import precipitation.PrecipitationLegend
import kotlin.math.roundToInt

/**
 * The caller can pass in its own scroll states, so the page's vertical scroll and this graph's
 * horizontal scroll can be driven and read from outside. headerHeight is how far the page must
 * scroll vertically before the day header starts to stick.
 */
@Composable
internal fun GraphScreen(
    forecast: ForecastGraph,
    headerHeight: Dp,
    horizontalScrollState: ScrollState = rememberScrollState(),
    verticalScrollState: ScrollState = rememberScrollState()
) {
    // Every interval, hourly or six-hourly, gets the same 28dp column, so all horizontal sizes and
    // positions below are this width times an interval count.
    val hourWidth = 28.dp
    // A chart's height is this value times the number of gaps between its y-axis steps.
    val rowHeight = 24.dp
    val yAxisWidth = 46.dp
    val context = LocalContext.current

    val intervals = forecast.intervalsData
    // For example, 48 short intervals give 1344dp and 32 long intervals give 896dp, so chartWidth
    // is 2240dp.
    val hourlyWidth = hourWidth * intervals.shortIntervalsAmount
    val sixHourlyWidth = hourWidth * intervals.longIntervalsAmount
    val chartWidth = hourlyWidth + sixHourlyWidth

    // Every chart plots against this single axis, which runs from 0 to the total interval count.
    // The two split axes below are used only to draw vertical grid lines, one per segment, placed
    // side by side at the widths computed above.
    val xAxis = ChartAxes.XAxis(0f, intervals.totalIntervalsAmount.toFloat())
    val hourlyAxis = ChartAxes.XAxis(0f, intervals.shortIntervalsAmount.toFloat(), 2f)
    val sixHourlyAxis = ChartAxes.XAxis(0f, intervals.longIntervalsAmount.toFloat(), 1f)

    val temperature = forecast.temperatureChartData
    val precipitation = forecast.precipitationChartData
    val wind = forecast.windChartData
    val pressure = forecast.pressureChartData
    val unitSetting = forecast.unitSetting

    val hourWidthPx = hourWidth.toPx()
    // Separator positions are in pixels, so each day-start index is multiplied by the pixel width
    // of one interval. For example, at density 2.0 a 28dp interval is 56px, so index 18 maps to
    // 1008px.
    val daySeparatorPositions = intervals.newDayIndices.map { it * hourWidthPx }

    val labelStyle = YAxisStyle(13.dp, ThemeColors.textSubtle, font = brandTypeface())
    val gridLines = GridLines(ThemeColors.colorGridLine, 1.dp)
    val daySeparators = GridSeparators(ThemeColors.colorGraphAxisAccent, 1.dp)

    // The y-axis labels follow the horizontal scroll so they stay in view, but never move past the end of the charts
    var yAxisOffset = pxToDp(horizontalScrollState.value)
    // This limit equals the full row width (yAxisWidth + chartWidth) minus the screen width. With
    // the 2240dp example on a 400dp screen it is 2240 - 400 + 46 = 1886dp, and any larger scroll
    // value is clamped to it.
    val maxYAxisOffset = chartWidth - screenWidth() + yAxisWidth
    if (yAxisOffset > maxYAxisOffset) {
        yAxisOffset = maxYAxisOffset
    }

    Column(
        modifier = Modifier
            .background(ThemeColors.background)
            .fillMaxSize()
            .width(yAxisWidth + chartWidth)
            .clearAndSetSemantics {
                contentDescription = context.getString(R.string.graph_content_description)
            }
    ) {
        // The day headers stick to the top once the screen has scrolled past the header
        val verticalScroll = pxToDp(verticalScrollState.value)
        // If the page has scrolled 300dp and the header is 200dp tall, the box is pushed down by
        // 100dp. That cancels the extra scroll and keeps it pinned at the top. Until the header
        // has scrolled out of view the offset stays at zero.
        val headerOffset = if (verticalScroll > headerHeight) verticalScroll - headerHeight else 0.dp

        // zIndex 1 and an opaque background let the pinned header cover the charts as they scroll
        // up beneath it.
        Box(
            modifier = Modifier
                .zIndex(1f)
                .offset(y = headerOffset)
                .background(ThemeColors.background)
                .padding(top = 10.dp)
                .height(IntrinsicSize.Max)
        ) {
            // The start padding reserves the label column's width, so the header rows begin where
            // the plots begin.
            Column(
                modifier = Modifier
                    .width(chartWidth)
                    .padding(start = yAxisWidth)
            ) {
                // The day headers receive the raw pixel scroll value rather than a scroll
                // modifier, so they can place themselves against the current scroll position
                // themselves.
                StickyDayHeaders(
                    forecast.dayHeaders,
                    intervals.newDayIndices,
                    chartWidth,
                    hourWidth,
                    horizontalScrollState.value
                )
                // This row and the time labels below are attached to the same
                // horizontalScrollState as the chart column, so symbols, hours and plots stay
                // aligned column for column.
                SymbolRow(
                    Modifier
                        .horizontalScroll(horizontalScrollState)
                        .padding(vertical = 5.dp),
                    forecast.weatherSymbols,
                    hourWidth
                )
                TimeLabelRow(
                    Modifier.horizontalScroll(horizontalScrollState),
                    forecast.hourHeaders,
                    hourWidth
                )
            }
            // In a Box a later child draws on top, so this background strip covers the left edge.
            // Header content scrolled past the label column is hidden there.
            Spacer(
                Modifier
                    .width(yAxisWidth)
                    .fillMaxHeight()
                    .background(ThemeColors.background)
            )
        }

        // The whole chart stack scrolls as one piece. Keeping the rows inside a single scrolling
        // column is what lets each chart's label column be counter-offset by yAxisOffset.
        Column(
            modifier = Modifier
                .width(yAxisWidth + chartWidth)
                .horizontalScroll(horizontalScrollState)
        ) {
            // Temperature
            Row {
                // A y-axis with 7 steps has 6 gaps, giving 6 × 24dp = 144dp.
                val temperatureHeight = rowHeight * (temperature.yAxis.stepCount - 1)
                val temperatureChart = ChartAxes(
                    ChartAxes.YAxis(
                        temperature.yAxis.min,
                        temperature.yAxis.max,
                        temperature.yAxis.step
                    ) { value -> context.getString(R.string.temperature_degrees, value.roundToInt()) },
                    xAxis
                )
                // zIndex 2, the offset and the opaque background keep the labels fixed on screen
                // and drawn over the plot sliding beneath them. The 10dp vertical padding matches
                // the chart's padding, so the label rows line up with the grid lines.
                YAxisLabels(
                    temperatureChart.yAxis,
                    Modifier
                        .height(temperatureHeight)
                        .width(yAxisWidth)
                        .zIndex(2f)
                        .offset(x = yAxisOffset)
                        .background(ThemeColors.background)
                        .padding(horizontal = 8.dp, vertical = 10.dp),
                    labelStyle
                )
                Column(modifier = Modifier.width(chartWidth)) {
                    TemperatureChart(
                        Modifier
                            .height(temperatureHeight)
                            .padding(vertical = 10.dp),
                        temperature,
                        temperatureChart
                    ) {
                        HorizontalGridLines(
                            temperatureChart.yAxis,
                            gridLines = gridLines,
                            excludedValues = listOf(temperature.yAxisFractions.freezingPoint)
                        )
                        Row {
                            VerticalGridLines(hourlyAxis, Modifier.width(hourlyWidth), gridLines)
                            VerticalGridLines(sixHourlyAxis, Modifier.width(sixHourlyWidth), gridLines)
                        }
                        DaySeparators(daySeparatorPositions, separators = daySeparators)
                    }
                    // The legend is shifted by the same offset as the labels, so it stays at the
                    // visible left edge.
                    TemperatureLegend(
                        temperature.yAxisFractions,
                        unitSetting.temp,
                        Modifier.offset(x = yAxisOffset)
                    )
                }
            }

            // Precipitation
            if (precipitation != null) {
                val precipitationHeight = rowHeight * (precipitation.yAxis.stepCount - 1)
                val precipitationChart = ChartAxes(
                    ChartAxes.YAxis(
                        precipitation.yAxis.min,
                        precipitation.yAxis.max,
                        precipitation.yAxis.step
                    ) { value ->
                        if (unitSetting.precipitation == PrecipitationUnit.Inches) {
                            // For inches the value is printed as is, so 0.5 shows as "0.5". For
                            // other units it is rounded, so 2.4 shows as "2" and 2.5 shows as "3".
                            value.toString()
                        } else {
                            value.roundToInt().toString()
                        }
                    },
                    xAxis
                )
                Row(modifier = Modifier.padding(top = 16.dp)) {
                    YAxisLabels(
                        precipitationChart.yAxis,
                        Modifier
                            .height(precipitationHeight)
                            .width(yAxisWidth)
                            .zIndex(2f)
                            .offset(x = yAxisOffset)
                            .background(ThemeColors.background)
                            .padding(horizontal = 8.dp, vertical = 10.dp),
                        labelStyle
                    )
                    Column(modifier = Modifier.width(chartWidth)) {
                        PrecipitationChart(
                            Modifier
                                .height(precipitationHeight)
                                .padding(vertical = 10.dp),
                            precipitation,
                            precipitationChart
                        ) {
                            HorizontalGridLines(precipitationChart.yAxis, gridLines = gridLines)
                            Row {
                                VerticalGridLines(hourlyAxis, Modifier.width(hourlyWidth), gridLines)
                                VerticalGridLines(sixHourlyAxis, Modifier.width(sixHourlyWidth), gridLines)
                            }
                            DaySeparators(daySeparatorPositions, separators = daySeparators)
                        }
                        PrecipitationLegend(
                            unitSetting.precipitation,
                            Modifier
                                .offset(x = yAxisOffset)
                                .width(screenWidth() - yAxisWidth)
                        )
                    }
                }
            }

            // Wind
            if (wind != null) {
                val windHeight = rowHeight * (wind.yAxis.stepCount - 1)
                val windChart = ChartAxes(
                    ChartAxes.YAxis(
                        wind.yAxis.min,
                        wind.yAxis.max,
                        wind.yAxis.step
                    ) { value -> value.roundToInt().toString() },
                    xAxis
                )
                // IntrinsicSize.Max makes the row as tall as its tallest child, which here is the
                // chart plus direction symbols plus legend.
                Row(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .height(IntrinsicSize.Max)
                ) {
                    // The wind labels sit in a Box with a full-height Spacer, so the opaque
                    // background covers the row's whole height. Because of that the direction
                    // symbols and legend also scroll under the background, not just the chart.
                    Box(
                        modifier = Modifier
                            .zIndex(2f)
                            .offset(x = yAxisOffset)
                            .background(ThemeColors.background)
                    ) {
                        YAxisLabels(
                            windChart.yAxis,
                            Modifier
                                .height(windHeight)
                                .width(yAxisWidth)
                                .padding(horizontal = 8.dp, vertical = 10.dp),
                            labelStyle
                        )
                        Spacer(
                            Modifier
                                .fillMaxHeight()
                                .width(yAxisWidth)
                        )
                    }
                    Column(modifier = Modifier.width(chartWidth)) {
                        WindChartView(
                            Modifier
                                .height(windHeight)
                                .padding(vertical = 10.dp),
                            wind,
                            windChart
                        ) {
                            HorizontalGridLines(windChart.yAxis, gridLines = gridLines)
                            Row {
                                VerticalGridLines(hourlyAxis, Modifier.width(hourlyWidth), gridLines)
                                VerticalGridLines(sixHourlyAxis, Modifier.width(sixHourlyWidth), gridLines)
                            }
                            DaySeparators(daySeparatorPositions, separators = daySeparators)
                        }
                        // The dp number of hourWidth is passed as a plain Float rather than as a
                        // Dp.
                        WindDirectionSymbols(wind, hourWidth.value, Modifier.height(30.dp))
                        WindLegend(
                            unitSetting.wind,
                            wind.windIntervals.any { it.gust != null },
                            Modifier.offset(x = yAxisOffset)
                        )
                    }
                }
            }

            // Pressure
            if (pressure != null) {
                val pressureHeight = rowHeight * (pressure.yAxis.stepCount - 1)
                val pressureChart = ChartAxes(
                    ChartAxes.YAxis(
                        pressure.yAxis.min,
                        pressure.yAxis.max,
                        pressure.yAxis.step
                    ) { value -> value.roundToInt().toString() },
                    xAxis
                )
                Row(modifier = Modifier.padding(top = 16.dp)) {
                    // The pressure labels use the same offset, zIndex and padding setup as the
                    // temperature and precipitation labels, so all label columns line up
                    // vertically.
                    YAxisLabels(
                        pressureChart.yAxis,
                        Modifier
                            .height(pressureHeight)
                            .width(yAxisWidth)
                            .zIndex(2f)
                            .offset(x = yAxisOffset)
                            .background(ThemeColors.background)
                            .padding(horizontal = 8.dp, vertical = 10.dp),
                        labelStyle
                    )
                    Column(modifier = Modifier.width(chartWidth)) {
                        PressureChart(
                            Modifier
                                .height(pressureHeight)
                                .padding(vertical = 10.dp),
                            forecast.pressureChartData!!,
                            pressureChart
                        ) {
                            HorizontalGridLines(pressureChart.yAxis, gridLines = gridLines)
                            Row {
                                VerticalGridLines(hourlyAxis, Modifier.width(hourlyWidth), gridLines)
                                VerticalGridLines(sixHourlyAxis, Modifier.width(sixHourlyWidth), gridLines)
                            }
                            DaySeparators(daySeparatorPositions, separators = daySeparators)
                        }
                        PressureLegend(Modifier.offset(x = yAxisOffset))
                    }
                }
            }

            // The last-updated caption is also offset by the scroll amount, so it stays readable
            // at the left while the charts scroll.
            Text(
                text = forecast.lastUpdated,
                modifier = Modifier
                    .offset(x = yAxisOffset)
                    .fillMaxWidth()
                    .padding(horizontal = 28.dp, vertical = 16.dp),
                color = ThemeColors.textSubtle,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.caption
            )
            // This leaves 58dp of empty space under the caption at the bottom of the scrolling
            // content.
            Spacer(Modifier.padding(bottom = 58.dp))
        }
    }
}
