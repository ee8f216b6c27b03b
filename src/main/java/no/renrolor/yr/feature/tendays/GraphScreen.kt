/*
 * Renders a ten-day forecast as a wide, horizontally scrolling graph: a header block of day
 * labels, hour labels and weather symbols sits above stacked temperature, precipitation, wind and
 * pressure charts, each with its own y axis. One horizontal ScrollState is shared by the hour
 * headers, the weather symbols and the chart column, so all of them move together. The y axes,
 * legends and footer text are shifted right by the same scroll amount, which cancels the scroll
 * and keeps them at the left edge. The vertical ScrollState is only read here, to push the header
 * block down so it sticks once the chips above it have scrolled away. Temperature is always drawn,
 * while the other three charts appear only when their data is non-null.
 */
package no.renrolor.yr.feature.tendays

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.zIndex
import kotlin.math.roundToInt
import no.renrolor.yr.chart.compose.axis.YAxis
import no.renrolor.yr.chart.compose.extentions.toDp
import no.renrolor.yr.chart.compose.extentions.toPx
import no.renrolor.yr.chart.compose.gridlines.GridLinesXAxis
import no.renrolor.yr.chart.compose.gridlines.GridLinesYAxis
import no.renrolor.yr.chart.compose.gridlines.GridSeparators
import no.renrolor.yr.chart.compose.model.Axis
import no.renrolor.yr.chart.compose.model.ChartStyle
import no.renrolor.yr.domain.bo.chart.YAxisBO
import no.renrolor.yr.domain.bo.common.GenericSymbolBO
import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphBO
import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphBO.DayHeader
import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphBO.HourHeader
import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphBO.IntervalsData
import no.renrolor.yr.domain.bo.setting.SettingsBO.CategoryUnitSetting
import no.renrolor.yr.domain.bo.setting.SettingsBO.DistanceUnits
import no.renrolor.yr.domain.bo.setting.SettingsBO.HourFormat
import no.renrolor.yr.domain.bo.setting.SettingsBO.PrecipitationUnits
import no.renrolor.yr.domain.bo.setting.SettingsBO.TempUnits
import no.renrolor.yr.domain.bo.setting.SettingsBO.WindUnits
import no.renrolor.yr.feature.tendays.graph.charts.precipitation.PrecipitationChart
import no.renrolor.yr.feature.tendays.graph.charts.precipitation.PrecipitationLegend
import no.renrolor.yr.feature.tendays.graph.charts.pressure.PressureChart
import no.renrolor.yr.feature.tendays.graph.charts.pressure.PressureLegend
import no.renrolor.yr.feature.tendays.graph.charts.temperature.TemperatureChart
import no.renrolor.yr.feature.tendays.graph.charts.temperature.TemperatureLegend
import no.renrolor.yr.feature.tendays.graph.charts.wind.WindChart
import no.renrolor.yr.feature.tendays.graph.charts.wind.WindDirectionSymbols
import no.renrolor.yr.feature.tendays.graph.charts.wind.WindLegend
import no.renrolor.yr.feature.tendays.graph.header.HourHeaders
import no.renrolor.yr.feature.tendays.graph.header.StickyDayHeaders
import no.renrolor.yr.feature.tendays.graph.header.WeatherSymbols
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.extensions.NorwegianPreview
import no.renrolor.yr.library.commonui.extensions.screenWidth
import no.renrolor.yr.library.commonui.extensions.toDp

/**
 * Builds the whole graph from a ForecastGraphBO. chipsHeight is the height of content above the
 * graph that may scroll out of view before the header starts sticking. Callers that scroll other
 * views in sync should pass the same ScrollState instances they use elsewhere.
 */
@Composable
fun GraphScreen(forecast: ForecastGraphBO, chipsHeight: Dp, horizontalScrollState: ScrollState = rememberScrollState(), verticalScrollState: ScrollState = rememberScrollState()) {
    // Fixed layout units: every interval column is 28dp wide, every y-axis step is 24dp tall, and
    // every y-axis column is 46dp wide.
    val intervalWidth = 28.dp
    val yStepHeight = 24.dp
    val axisWidth = 46.dp

    val context = LocalContext.current
    // The width of each part is its interval count times 28dp. For example, 10 short and 5 long
    // intervals give 280dp + 140dp = 420dp in total.
    val shortIntervalsWidth = forecast.intervalsData.shortIntervalsAmount * intervalWidth
    val longIntervalsWidth = forecast.intervalsData.longIntervalsAmount * intervalWidth
    val totalIntervalsWidth = shortIntervalsWidth + longIntervalsWidth
    // The x axis spans every interval and is shared by all charts. Each vertical grid is drawn as
    // two separate axes, one for the short-interval part and one for the long-interval part, and
    // they pass different third arguments (2f and 1f).
    val xAxis = Axis.XAxis(0f, forecast.intervalsData.amount.toFloat())
    val shortIntervalsXAxis = Axis.XAxis(0f, forecast.intervalsData.shortIntervalsAmount.toFloat(), 2f)
    val longIntervalsXAxis = Axis.XAxis(0f, forecast.intervalsData.longIntervalsAmount.toFloat(), 1f)
    val temperatureChartData = forecast.temperatureChartData
    val precipitationChartData = forecast.precipitationChartData
    val windChartData = forecast.windChartData
    val pressureChartData = forecast.pressureChartData
    val unitSetting = forecast.unitSetting

    val intervalWidthPx = intervalWidth.toPx()
    // Converts interval indices where a new day begins into x positions for GridSeparators, by
    // multiplying by the interval width in pixels. For example, index 14 becomes 14 ×
    // intervalWidthPx.
    val newDayXValues: List<Float> = forecast.intervalsData.newDayIndices.map { it * intervalWidthPx }
    val yAxisStyle = ChartStyle.YAxis(
        13.dp,
        YrTheme.colors.themeGraphText,
    )

    // Shared styles: thin grid lines for every chart, and separate day-divider lines drawn where a
    // new day starts.
    val gridLines = ChartStyle.GridLines(color = YrTheme.colors.themeGraphGrid, lineWidth = 1.dp)
    val daySeparators = ChartStyle.GridSeparators(color = YrTheme.colors.themeDayDivider, lineWidth = 1.dp)

    // Scroll position is converted from pixels to dp so it can be used as an offset. It is capped
    // at the point where the right end of the charts meets the right screen edge. For example,
    // with 2296dp of intervals, a 400dp screen and a 46dp axis, the cap is 2296 − 400 + 46 =
    // 1942dp, so a scroll of 2000dp gives an offset of 1942dp.
    val horizontalScrollOffset = horizontalScrollState.value.toDp()
    val maxChartOffset = totalIntervalsWidth - screenWidth().dp + axisWidth
    val chartOffset: Dp = if (horizontalScrollOffset > maxChartOffset) maxChartOffset else horizontalScrollOffset

    // The full scrollable width is the axis column plus all interval columns.
    val contentWidth = axisWidth + totalIntervalsWidth
    // clearAndSetSemantics drops the semantics of every child and replaces them with one
    // description. Screen readers therefore treat the whole graph as a single element instead of
    // reading each label.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .background(YrTheme.colors.themeGraphBackground)
            .fillMaxSize()
            .width(contentWidth)
            .clearAndSetSemantics {
                contentDescription = context.getString(R.string.accessibility_graph)
            },
    ) {
        // The header stays in place until the vertical scroll passes chipsHeight, and then moves
        // down by the excess. For example, with 48dp chips, a 100dp scroll gives a 52dp offset,
        // and a 30dp scroll gives 0dp.
        val verticalScrollOffset = verticalScrollState.value.toDp()
        val dayOffset: Dp
        dayOffset = if (verticalScrollOffset > chipsHeight) verticalScrollOffset - chipsHeight else 0.dp

        // zIndex 1 plus an opaque background lets the pushed-down header cover the charts it
        // overlaps. The IntrinsicSize.Max height lets the Spacer below match the header column's
        // height.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .zIndex(1f)
                .offset(y = dayOffset)
                .background(YrTheme.colors.themeGraphBackground)
                .padding(top = 10.dp)
                .height(IntrinsicSize.Max),
        ) {
            // The start padding reserves the 46dp strip that the Spacer covers, so header content
            // begins where the charts begin.
            Column(
                modifier = Modifier
                    .width(totalIntervalsWidth)
                    .padding(start = axisWidth),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Day headers get the raw scroll value in pixels and do not scroll themselves.
                // They can then use the value to keep the current day label visible, placing it
                // against the new-day indices.
                StickyDayHeaders(
                    forecast.dayHeaders,
                    newDayIndices = forecast.intervalsData.newDayIndices,
                    chartWidth = totalIntervalsWidth,
                    intervalWidth = intervalWidth,
                    scrollX = horizontalScrollState.value,
                )

                // The hour headers and weather symbols attach the same horizontalScrollState as
                // the chart column below. Without it they would stay still while the charts moved.
                HourHeaders(
                    modifier = Modifier
                        .horizontalScroll(horizontalScrollState)
                        .padding(vertical = 5.dp),
                    forecast.hourHeaders,
                    intervalWidth = intervalWidth,
                )

                WeatherSymbols(
                    modifier = Modifier
                        .horizontalScroll(horizontalScrollState),
                    forecast.weatherSymbols,
                    intervalWidth = intervalWidth,
                )
            }
            // This Spacer is declared after the column, so it draws on top of it at the top-start
            // corner. It paints the axis-width strip with the background colour, hiding header
            // content that scrolls under the axis area.
            Spacer(
                modifier = Modifier
                    .width(axisWidth)
                    .fillMaxHeight()
                    .background(YrTheme.colors.themeGraphBackground),
            )
        }
        // Every chart row lives in this single horizontally scrolling column. Anything meant to
        // stay fixed at the left therefore has to be offset by chartOffset.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .width(contentWidth)
                .horizontalScroll(horizontalScrollState),
        ) {
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                // Chart height is one step per gap between grid lines. For example, 6 lines give 5
                // × 24dp = 120dp.
                val temperatureHeight = (temperatureChartData.yAxis.numLines - 1).times(yStepHeight)
                // Temperature labels are rounded to whole numbers and formatted through the
                // degrees string resource.
                val temperatureAxis = Axis(Axis.YAxis(temperatureChartData.yAxis.min, temperatureChartData.yAxis.max, temperatureChartData.yAxis.step) { context.getString(R.string.degrees, it.roundToInt()) }, xAxis)
                // Offsetting by chartOffset keeps the axis at the left edge while the row scrolls.
                // zIndex 2 and the opaque background make the axis cover the chart sliding
                // underneath it.
                YAxis(temperatureAxis.yAxis, modifier = Modifier
                    .height(temperatureHeight)
                    .width(axisWidth)
                    .zIndex(2f)
                    .offset(x = chartOffset)
                    .background(YrTheme.colors.themeGraphBackground)
                    .padding(horizontal = 8.dp, vertical = 10.dp), yAxisStyle)
                Column(modifier = Modifier.width(totalIntervalsWidth)) {
                    // The trailing lambda draws the grid behind the chart. It draws horizontal
                    // lines first, then the two vertical-line segments side by side, whose widths
                    // add up to the total chart width, then the day separators.
                    TemperatureChart(
                        modifier = Modifier.height(temperatureHeight).padding(vertical = 10.dp),
                        temperatureChartData,
                        axis = temperatureAxis,
                    ) {
                        GridLinesYAxis(temperatureAxis.yAxis, style = gridLines)
                        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                            GridLinesXAxis(shortIntervalsXAxis, modifier = Modifier.width(shortIntervalsWidth), gridLines)
                            GridLinesXAxis(longIntervalsXAxis, modifier = Modifier.width(longIntervalsWidth), gridLines)
                        }
                        GridSeparators(newDayXValues, separators = daySeparators)
                    }
                    // The legend is offset like the axis, so it stays readable at the left instead
                    // of scrolling away.
                    TemperatureLegend(temperatureChartData.yAxisFractions, unitSetting.temp, modifier = Modifier.offset(x = chartOffset))
                }
            }
            // With no precipitation data, the whole row, including its axis and legend, is left
            // out and the next chart moves up.
            if (precipitationChartData != null) {
                val precipitationHeight = (precipitationChartData.yAxis.numLines - 1).times(yStepHeight)
                val precipitationAxis = Axis(
                    Axis.YAxis(
                        min = precipitationChartData.yAxis.min,
                        max = precipitationChartData.yAxis.max,
                        step = precipitationChartData.yAxis.step,
                        valueFormatter = { value: Float ->
                            if (unitSetting.precipitation == PrecipitationUnits.Inches) value.toString() else value.roundToInt().toString()
                        },
                    ),
                    xAxis,
                )
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier.padding(top = 16.dp),
                ) {
                    // This axis uses the same offset, zIndex and background as the temperature
                    // axis, so it stays pinned at the left.
                    YAxis(
                        yAxis = precipitationAxis.yAxis,
                        modifier = Modifier
                            .height(precipitationHeight)
                            .width(axisWidth)
                            .zIndex(2f)
                            .offset(x = chartOffset)
                            .background(YrTheme.colors.themeGraphBackground)
                            .padding(horizontal = 8.dp, vertical = 10.dp),
                        yAxisStyle,
                    )
                    Column(modifier = Modifier.width(totalIntervalsWidth)) {
                        // The grid here is drawn in the same order as for temperature, so the
                        // vertical lines and day separators line up across the charts.
                        PrecipitationChart(modifier = Modifier.height(precipitationHeight).padding(vertical = 10.dp), precipitationChartData, axis = precipitationAxis) {
                            GridLinesYAxis(precipitationAxis.yAxis, style = gridLines)
                            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                                GridLinesXAxis(shortIntervalsXAxis, modifier = Modifier.width(shortIntervalsWidth), gridLines)
                                GridLinesXAxis(longIntervalsXAxis, modifier = Modifier.width(longIntervalsWidth), gridLines)
                            }
                            GridSeparators(newDayXValues, separators = daySeparators)
                        }
                        // The legend is limited to the visible width to the right of the axis, so
                        // it fits on screen once it has been offset.
                        PrecipitationLegend(unitSetting.precipitation, modifier = Modifier.offset(x = chartOffset).width(screenWidth().dp - axisWidth))
                    }
                }
            }

            if (windChartData != null) {
                val windHeight = (windChartData.yAxis.numLines - 1).times(yStepHeight)
                val windAxis = Axis(Axis.YAxis(windChartData.yAxis.min, windChartData.yAxis.max, windChartData.yAxis.step) { it.roundToInt().toString() }, xAxis)
                // IntrinsicSize.Max makes the row as tall as its tallest child, the chart column
                // including direction symbols and legend. That lets the fillMaxHeight Spacer
                // extend the axis background down the whole row.
                Row(modifier = Modifier.padding(top = 16.dp).height(IntrinsicSize.Max), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                    // Axis and Spacer are grouped here so one offset and one background cover
                    // both, keeping a solid strip at the left for the full row height.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .zIndex(2f)
                            .offset(x = chartOffset)
                            .background(YrTheme.colors.themeGraphBackground),
                    ) {
                        // Wind labels are rounded to whole numbers without a unit. The unit is
                        // shown in the legend.
                        YAxis(windAxis.yAxis, modifier = Modifier.height(windHeight).width(axisWidth).padding(vertical = 10.dp, horizontal = 8.dp), yAxisStyle)
                        Spacer(modifier = Modifier
                            .fillMaxHeight()
                            .width(axisWidth))
                    }
                    Column(modifier = Modifier.width(totalIntervalsWidth)) {
                        // The grid here is drawn in the same order as for the other charts.
                        WindChart(modifier = Modifier.height(windHeight).padding(vertical = 10.dp), windChartData, axis = windAxis) {
                            GridLinesYAxis(windAxis.yAxis, style = gridLines)
                            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                                GridLinesXAxis(shortIntervalsXAxis, modifier = Modifier.width(shortIntervalsWidth), gridLines)
                                GridLinesXAxis(longIntervalsXAxis, modifier = Modifier.width(longIntervalsWidth), gridLines)
                            }
                            GridSeparators(newDayXValues, separators = daySeparators)
                        }
                        // Direction symbols are not offset, so they scroll with the chart and stay
                        // under their intervals in a 30dp row.
                        WindDirectionSymbols(windChartData, intervalWidth, modifier = Modifier.height(30.dp))
                        // Only the legend is offset, so it stays at the left like the other
                        // legends.
                        WindLegend(unitSetting.wind, modifier = Modifier.offset(x = chartOffset))
                    }
                }
            }

            if (pressureChartData != null) {
                val pressureHeight = (pressureChartData.yAxis.numLines - 1).times(yStepHeight)
                // Pressure labels are rounded to whole numbers, like wind.
                val pressureAxis = Axis(Axis.YAxis(pressureChartData.yAxis.min, pressureChartData.yAxis.max, pressureChartData.yAxis.step) { it.roundToInt().toString() }, xAxis)
                Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start, modifier = Modifier.padding(top = 16.dp)) {
                    // This axis uses the same offset, zIndex and background as the other axes, so
                    // it stays at the left.
                    YAxis(
                        yAxis = pressureAxis.yAxis,
                        modifier = Modifier
                            .height(pressureHeight)
                            .width(axisWidth)
                            .zIndex(2f)
                            .offset(x = chartOffset)
                            .background(YrTheme.colors.themeGraphBackground)
                            .padding(horizontal = 8.dp, vertical = 10.dp),
                        yAxisStyle,
                    )
                    Column(modifier = Modifier.width(totalIntervalsWidth)) {
                        PressureChart(
                            modifier = Modifier.height(pressureHeight).padding(vertical = 10.dp),
                            forecast.pressureChartData!!,
                            axis = pressureAxis,
                        ) {
                            // The grid here is drawn in the same order as for the other charts.
                            GridLinesYAxis(pressureAxis.yAxis, style = gridLines)
                            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                                GridLinesXAxis(shortIntervalsXAxis, modifier = Modifier.width(shortIntervalsWidth), gridLines)
                                GridLinesXAxis(longIntervalsXAxis, modifier = Modifier.width(longIntervalsWidth), gridLines)
                            }
                            GridSeparators(newDayXValues, separators = daySeparators)
                        }
                        // The pressure legend takes no unit setting, unlike the other legends.
                        PressureLegend(modifier = Modifier.offset(x = chartOffset))
                    }
                }
            }

            // The last-updated text is offset by chartOffset, so it stays at the left of the
            // screen below the charts.
            Text(
                text = forecast.lastUpdated,
                color = YrTheme.colors.themeGraphText,
                style = YrTheme.typography.text6,
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .offset(x = chartOffset)
                    .fillMaxWidth()
                    .padding(horizontal = 28.dp, vertical = 16.dp),
            )

            // A Spacer with only bottom padding adds 58dp of empty space at the end of the
            // scrolling content.
            Spacer(modifier = Modifier.padding(bottom = 58.dp))
        }
    }
}

/**
 * Previews the graph with fixed sample data and all four charts present. The header lists come
 * from 0..82, which gives 83 entries each, while each chart-data helper receives 81.
 */
@NorwegianPreview
@Composable
private fun GraphScreenPreview() {
    YrComposableTheme {
        val temperatureAxis = YAxisBO(-4f, 6f, 2f)
        val precipitationAxis = YAxisBO(0f, 6f, 1f)
        val windAxis = YAxisBO(min = 0f, max = 14f, step = 2f)
        val pressureAxis = YAxisBO(min = 985f, max = 1021f, step = 6f)
        val intervalAmount = 82
        GraphScreen(
            forecast = ForecastGraphBO(
                lastUpdated = "Oppdatert 10:38",
                IntervalsData(51, 31, listOf(0, 14, 38, 53, 57, 61, 65, 69, 73, 77, 81)),
                dayHeaders = (0..intervalAmount).map { DayHeader("Fre", "15. jan.") },
                hourHeaders = (0..intervalAmount).map { HourHeader("09", false) },
                weatherSymbols = (0..intervalAmount).map { GenericSymbolBO("09") },
                unitSetting = CategoryUnitSetting(TempUnits.Celsius, WindUnits.MetersPerSecond, PrecipitationUnits.Millimeter, DistanceUnits.Meter, HourFormat.Format24, true),
                temperatureChartData = previewTemperatureChartData(temperatureAxis, intervalAmount - 1),
                precipitationChartData = previewPrecipitationChartData(precipitationAxis, intervalAmount - 1),
                windChartData = previewWindChartData(windAxis, intervalAmount - 1),
                pressureChartData = previewPressureChartData(pressureAxis, intervalAmount - 1),
            ),
            chipsHeight = 48.dp,
        )
    }
}
