/*
 * Draws a forecast graph screen: a header of day labels, hour labels and weather symbols sits
 * above a vertically scrolling body. The body stacks a temperature chart and, when their data is
 * present, precipitation, wind and pressure charts. All heights and offsets are worked out up
 * front from the interval counts and each y axis's line count, so the fixed label column on the
 * left, the horizontally scrolling chart column and the overlaid legends line up. One horizontal
 * ScrollState is shared by the headers and the chart column, so they move together while the
 * legends and y-axis labels stay put horizontally. A preview renders it with sample data for all
 * four charts.
 */
package no.renrolor.yr.feature.graph

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import kotlin.math.roundToInt
import no.renrolor.yr.chart.compose.axis.YAxis
import no.renrolor.yr.chart.compose.custom.PrecipitationLegend
import no.renrolor.yr.chart.compose.custom.PressureLegend
import no.renrolor.yr.chart.compose.custom.TemperatureLegend
import no.renrolor.yr.chart.compose.custom.WindLegend
import no.renrolor.yr.chart.compose.extentions.toPx
import no.renrolor.yr.chart.compose.gridlines.GridLinesXAxis
import no.renrolor.yr.chart.compose.gridlines.GridLinesYAxis
import no.renrolor.yr.chart.compose.gridlines.GridSeparators
import no.renrolor.yr.chart.compose.model.Axis
import no.renrolor.yr.chart.compose.model.ChartStyle
import no.renrolor.yr.domain.bo.chart.YAxisBO
import no.renrolor.yr.domain.bo.common.GenericSymbolBO
import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphBO
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.feature.graph.charts.precipitation.PrecipitationChart
import no.renrolor.yr.feature.graph.charts.pressure.PressureChart
import no.renrolor.yr.feature.graph.charts.temperature.TemperatureChart
import no.renrolor.yr.feature.graph.charts.wind.WindChart
import no.renrolor.yr.feature.graph.charts.wind.WindDirectionSymbols
import no.renrolor.yr.feature.graph.header.HourHeaders
import no.renrolor.yr.feature.tendays.graph.header.StickyDayHeaders
import no.renrolor.yr.feature.tendays.graph.header.WeatherSymbols
import no.renrolor.yr.library.commonui.compose.asBitmap
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.compose.vectorAsImageBitmap

/**
 * Lays out the whole graph from one ForecastGraphBO; callers may pass their own scroll states to
 * keep or drive the scroll positions, otherwise each is remembered here.
 */
@Composable
fun GraphScreen(
    forecast: ForecastGraphBO,
    horizontalScrollState: ScrollState = rememberScrollState(),
    verticalScrollState: ScrollState = rememberScrollState(),
) {
    // Width of one forecast interval; chart widths, x grid segments and day separator offsets are
    // all multiples of it.
    val intervalSize = 28.dp
    // Height of one y-axis step; a chart with n grid lines is (n - 1) times this tall.
    val lineSize = 24.dp
    // Width of the fixed label column at the left, also used as the header inset and as the width
    // of the header mask.
    val yAxisWidth = 46.dp
    // Height of the wind direction symbol row and of every legend band; a third of it lifts each
    // legend.
    val extraSize = 30.dp
    // Vertical gap placed before each chart after the first; the section sizes below include it.
    val separationSize = 34.dp
    // Used by the tick-label formatters and the semantics block, which read strings through
    // getString.
    val context = LocalContext.current

    // The chart width is the sum of both interval segments, for example 10 short and 5 long
    // intervals give 280dp + 140dp = 420dp.
    val shortIntervalsSize = intervalSize * forecast.intervalsData.shortIntervalsAmount
    val longIntervalsSize = intervalSize * forecast.intervalsData.longIntervalsAmount
    val chartWidth = shortIntervalsSize + longIntervalsSize

    // Spans every interval and is attached to each chart's y axis; the two axes below are only
    // used for the vertical grid lines of each segment.
    val defaultXAxis = Axis.XAxis(0.0f, forecast.intervalsData.amount.toFloat())
    val shortXAxis = Axis.XAxis(0f, forecast.intervalsData.shortIntervalsAmount.toFloat(), 2.0f)
    val longXAxis = Axis.XAxis(0f, forecast.intervalsData.longIntervalsAmount.toFloat(), 1.0f)

    // The temperature axis is built unconditionally; tick values are rounded to whole numbers and
    // placed into the degrees string, so 2.6 is shown using 3.
    val temperatureYAxis =
        Axis(
            Axis.YAxis(
                forecast.temperatureChartData.yAxis.min,
                forecast.temperatureChartData.yAxis.max,
                forecast.temperatureChartData.yAxis.step,
                valueFormatter = { context.getString(R.string.degrees, it.roundToInt()) },
            ),
            defaultXAxis,
        )
    // For example 6 grid lines give (6 - 1) × 24dp = 120dp.
    val temperatureChartHeight = (forecast.temperatureChartData.yAxis.numLines - 1) * lineSize
    // These flags decide which optional charts, y axes, gaps and legends appear; each is true
    // exactly when the matching axis below is built, which is what the later !! calls rely on.
    val hasPrecipitation = forecast.precipitationChartData != null
    val hasWind = forecast.windChartData != null
    val hasPressure = forecast.pressureChartData != null

    // Null when there is no precipitation data.
    val precipitationYAxis =
        forecast.precipitationChartData?.let {
            Axis(
                Axis.YAxis(
                    it.yAxis.min,
                    it.yAxis.max,
                    it.yAxis.step,
                    valueFormatter = {
                        if (
                            forecast.unitSetting.precipitation == SettingsBO.PrecipitationUnits.Inches
                        ) {
                            // Inch ticks keep their decimals, so 0.5 stays "0.5".
                            it.toString()
                        } else {
                            // Millimetre ticks are rounded, so 2.6 becomes "3".
                            it.roundToInt().toString()
                        }
                    },
                ),
                defaultXAxis,
            )
        }
    // Falls back to 0dp when there is no precipitation data.
    val precipitationChartHeight =
        forecast.precipitationChartData?.let { (it.yAxis.numLines - 1) * lineSize } ?: 0.dp
    // Distance from the bottom of the temperature chart to the bottom of the precipitation chart:
    // the gap before it plus its height, or 0dp when absent so later offsets skip it.
    val precipitationSize = if (hasPrecipitation) precipitationChartHeight + separationSize else 0.dp

    val windYAxis =
        forecast.windChartData?.let { windBO ->
            Axis(
                Axis.YAxis(
                    windBO.yAxis.min,
                    windBO.yAxis.max,
                    windBO.yAxis.step,
                    valueFormatter = { it.roundToInt().toString() },
                ),
                defaultXAxis,
            )
        }
    // Missing wind data gives 0 lines and therefore 0dp.
    val windChartHeight = (forecast.windChartData?.yAxis?.numLines?.minus(1) ?: 0) * lineSize
    // Also counts the wind direction symbol row, so a 96dp wind chart makes this section 96 + 34 +
    // 30 = 160dp.
    val windSize = if (hasWind) windChartHeight + separationSize + extraSize else 0.dp

    val pressureYAxis =
        forecast.pressureChartData?.let {
            Axis(
                Axis.YAxis(
                    it.yAxis.min,
                    it.yAxis.max,
                    it.yAxis.step,
                    valueFormatter = { value -> value.roundToInt().toString() },
                ),
                defaultXAxis,
            )
        }
    // Same 0dp fallback as wind when pressure data is missing.
    val pressureChartHeight =
        (forecast.pressureChartData?.yAxis?.numLines?.minus(1) ?: 0) * lineSize
    // Pressure is the last section, so this only feeds the pressure legend offset.
    val pressureSize = if (hasPressure) pressureChartHeight + separationSize else 0.dp

    // Turns each new-day interval index into a pixel x offset; index 14 becomes 14 × 28dp in
    // pixels, which is 784px at a density of 2. Every chart's GridSeparators gets these offsets.
    val newDayXValues =
        forecast.intervalsData.newDayIndices.map { it * intervalSize.toPx() }

    // One label style shared by every y-axis label column.
    val yAxisStyle = ChartStyle.YAxis(
        textSize = 13.dp,
        color = colorResource(id = R.color.theme_graph_text)
    )
    // One grid line style shared by the horizontal and vertical grid lines of all charts.
    val gridLinesStyle = ChartStyle.GridLines(
        color = colorResource(id = R.color.theme_graph_grid),
        lineWidth = 1.dp
    )
    val daySeparatorsStyle = ChartStyle.GridSeparators(
        colorResource(id = R.color.theme_day_divider),
        1.dp
    )

    // clearAndSetSemantics drops the semantics of everything inside, so accessibility services see
    // the graph as a single node with this one description instead of each label and legend.
    Column(
        Modifier
            .background(colorResource(id = R.color.theme_graph_background))
            .fillMaxSize()
            .width(yAxisWidth + chartWidth)
            .clearAndSetSemantics {
            contentDescription = context.getString(R.string.accessibility_graph)
    }) {
        // IntrinsicSize.Max makes the Box as tall as its tallest child, so the fillMaxHeight
        // spacer matches the header column's height.
        Box(Modifier
            .padding(top = 10.dp)
            .height(IntrinsicSize.Max)){
            // The start padding of yAxisWidth keeps the header content clear of the strip above
            // the label column.
            Column(
                Modifier
                    .width(chartWidth)
                    .padding(start = yAxisWidth),
            ) {
                // Gets the raw horizontal scroll offset instead of a scroll modifier; reading
                // ScrollState.value during composition recomposes the day headers on every scroll
                // change, so they can place themselves from it.
                StickyDayHeaders(forecast.dayHeaders, forecast.intervalsData.newDayIndices, chartWidth, intervalSize,horizontalScrollState.value)
                // Hour headers, weather symbols and the chart column all use the same ScrollState,
                // so scrolling any of them moves all three together.
                HourHeaders(Modifier.horizontalScroll(horizontalScrollState).padding(vertical = 5.dp), forecast.hourHeaders, intervalSize)
                WeatherSymbols(Modifier.horizontalScroll(horizontalScrollState), forecast.weatherSymbols, intervalSize)
            }
            // Placed after the column in the Box so it draws on top, covering the left yAxisWidth
            // strip with the background colour.
            Spacer(
                Modifier
                    .width(yAxisWidth)
                    .fillMaxHeight()
                    .background(colorResource(id = R.color.theme_graph_background)))
        }
        // Only the body scrolls vertically; the header above stays fixed.
        Row(
            Modifier
                .fillMaxSize()
                .verticalScroll(verticalScrollState)
        ) {
            // Fixed y-axis labels; its children must keep the same order, heights and gaps as the
            // chart column so each set of labels lines up with its chart.
            Column(
                Modifier
                    .fillMaxHeight()
                    .width(yAxisWidth)
                    .padding(horizontal = 8.dp)
                    .padding(0.dp, 0.dp, 0.dp, 58.dp + extraSize)
            ) {
                // Same height and 10dp vertical padding as the temperature chart, so the labels
                // match its grid lines.
                YAxis(
                    temperatureYAxis.yAxis,
                    Modifier
                        .width(yAxisWidth)
                        .height(temperatureChartHeight)
                        .padding(vertical = 10.dp),
                    yAxisStyle
                )
                // Matches the gap after the temperature chart.
                Spacer(Modifier.height(separationSize))
                if (hasPrecipitation) {
                    // Non-null here because hasPrecipitation and precipitationYAxis come from the
                    // same nullable field.
                    YAxis(
                        precipitationYAxis!!.yAxis,
                        Modifier
                            .width(yAxisWidth)
                            .height(precipitationChartHeight)
                            .padding(vertical = 10.dp),
                        yAxisStyle
                    )
                    Spacer(Modifier.height(separationSize))
                }
                if (hasWind) {
                    YAxis(
                        windYAxis!!.yAxis,
                        Modifier
                            .width(yAxisWidth)
                            .height(windChartHeight)
                            .padding(vertical = 10.dp),
                        yAxisStyle
                    )
                    // Covers both the wind direction symbol row and the gap after it on the chart
                    // side.
                    Spacer(Modifier.height(separationSize + extraSize))
                }
                if (hasPressure) {
                    YAxis(
                        pressureYAxis!!.yAxis,
                        Modifier
                            .width(yAxisWidth)
                            .height(pressureChartHeight)
                            .padding(vertical = 10.dp),
                        yAxisStyle
                    )
                }
            }
            // Holds the scrolling charts plus the legends. The legends are direct children of this
            // Box rather than of the scrolled column, so they stay in place horizontally but
            // scroll vertically with the body.
            Box(Modifier
                .fillMaxHeight()
                .width(chartWidth)) {
                // Stacks the charts in the same order and with the same gaps as the label column;
                // each section size above counts the gap placed before its chart.
                Column(
                    Modifier
                        .fillMaxSize()
                        .horizontalScroll(horizontalScrollState)
                ) {
                    // Temperature Chart
                    TemperatureChart(
                        modifier = Modifier
                            .width(chartWidth)
                            .height(temperatureChartHeight)
                            .padding(vertical = 10.dp),
                        temperatureChartData = forecast.temperatureChartData,
                        axis = temperatureYAxis
                    ) {
                        // Horizontal grid lines for the temperature axis, passing the
                        // freezing-point fraction as the value to leave out of the grid.
                        GridLinesYAxis(
                            yAxis = temperatureYAxis.yAxis,
                            style = gridLinesStyle,
                            yValuesToHide = listOf(forecast.temperatureChartData.yAxisFractions.freezingPoint),
                        )
                        // The short and long segments get their own x axes, each sized to exactly
                        // its share of the width, so their vertical grid lines are laid out
                        // separately within the row.
                        Row {
                            GridLinesXAxis(
                                xAxis = shortXAxis,
                                modifier = Modifier
                                    .width(shortIntervalsSize),
                                style = gridLinesStyle,
                            )
                            GridLinesXAxis(
                                xAxis = longXAxis,
                                modifier = Modifier
                                    .width(longIntervalsSize),
                                style = gridLinesStyle,
                            )
                        }
                        // Draws a day divider at each new-day pixel offset computed above.
                        GridSeparators(intervalXValues = newDayXValues, separators = daySeparatorsStyle)
                    }
                    // This gap is the one counted in precipitationSize, or in windSize or
                    // pressureSize when the charts before them are absent.
                    Spacer(Modifier.height(separationSize))
                    if (hasPrecipitation) {
                        // Precipitation Chart
                        PrecipitationChart(
                            modifier = Modifier
                                .width(chartWidth)
                                .height(precipitationChartHeight)
                                .padding(vertical = 10.dp),
                            precipitationChartData = forecast.precipitationChartData!!,
                            axis = precipitationYAxis!!,
                        ) {
                            // Same grid pattern as the temperature chart, but with no hidden
                            // values.
                            GridLinesYAxis(
                                yAxis = precipitationYAxis.yAxis,
                                style = gridLinesStyle,
                            )
                            Row {
                                GridLinesXAxis(
                                    xAxis = shortXAxis,
                                    modifier = Modifier
                                        .width(shortIntervalsSize),
                                    style = gridLinesStyle,
                                )
                                GridLinesXAxis(
                                    xAxis = longXAxis,
                                    modifier = Modifier
                                        .width(longIntervalsSize),
                                    style = gridLinesStyle,
                                )
                            }
                            GridSeparators(intervalXValues = newDayXValues, separators = daySeparatorsStyle)
                        }
                        // The gap before the wind chart, counted in windSize.
                        Spacer(Modifier.height(separationSize))
                    }
                    // The wind section is the chart plus a row of direction symbols of extraSize
                    // height, laid out with the interval width.
                    if (hasWind) {
                        // Wind Chart
                        WindChart(
                            modifier = Modifier
                                .width(chartWidth)
                                .height(windChartHeight)
                                .padding(vertical = 10.dp),
                            windChartData = forecast.windChartData!!,
                            axis = windYAxis!!,
                        ) {
                            GridLinesYAxis(
                                yAxis = windYAxis.yAxis,
                                style = gridLinesStyle,
                            )
                            Row {
                                GridLinesXAxis(
                                    xAxis = shortXAxis,
                                    modifier = Modifier
                                        .width(shortIntervalsSize),
                                    style = gridLinesStyle,
                                )
                                GridLinesXAxis(
                                    xAxis = longXAxis,
                                    modifier = Modifier
                                        .width(longIntervalsSize),
                                    style = gridLinesStyle,
                                )
                            }
                            GridSeparators(intervalXValues = newDayXValues, separators = daySeparatorsStyle)
                        }
                        // Wind Direction symbols
                        WindDirectionSymbols(
                            windChartData = forecast.windChartData!!,
                            intervalWidth = intervalSize,
                            modifier = Modifier.height(extraSize),
                        )
                        // The gap before the pressure chart, counted in pressureSize.
                        Spacer(Modifier.height(separationSize))
                    }
                    // Pressure comes last and has no gap after it.
                    if (hasPressure) {
                        // Pressure Chart
                        PressureChart(
                            Modifier
                                .width(chartWidth)
                                .height(pressureChartHeight)
                                .padding(vertical = 10.dp),
                            forecast.pressureChartData!!, pressureYAxis!!,
                        ) {
                            GridLinesYAxis(
                                yAxis = pressureYAxis.yAxis,
                                style = gridLinesStyle,
                            )
                            Row {
                                GridLinesXAxis(
                                    xAxis = shortXAxis,
                                    modifier = Modifier
                                        .width(shortIntervalsSize),
                                    style = gridLinesStyle,
                                )
                                GridLinesXAxis(
                                    xAxis = longXAxis,
                                    modifier = Modifier
                                        .width(longIntervalsSize),
                                    style = gridLinesStyle,
                                )
                            }
                            GridSeparators(intervalXValues = newDayXValues, separators = daySeparatorsStyle)
                        }
                    }
                }
                // 30dp / 3 = 10dp; each legend's top sits this far above the bottom of the section
                // it describes.
                val legendAdjustment = extraSize / 3
                // The swatch uses the temperature fractions as gradient stops from warm3 to cold3,
                // each paired with its theme colour. The legend's top is the bottom of the
                // temperature chart minus 10dp, so with a 120dp chart it spans 110dp to 140dp,
                // inside the 34dp gap that follows.
                TemperatureLegend(
                    brush = Brush.horizontalGradient(
                        forecast.temperatureChartData.yAxisFractions.warm3.value to colorResource(id = R.color.theme_graph_temp_warm_3),
                        forecast.temperatureChartData.yAxisFractions.warm2.value to colorResource(id = R.color.theme_graph_temp_warm_2),
                        forecast.temperatureChartData.yAxisFractions.warm1.value to colorResource(id = R.color.theme_graph_temp_warm_1),
                        forecast.temperatureChartData.yAxisFractions.cold1.value to colorResource(id = R.color.theme_graph_temp_cold_1),
                        forecast.temperatureChartData.yAxisFractions.cold2.value to colorResource(id = R.color.theme_graph_temp_cold_2),
                        forecast.temperatureChartData.yAxisFractions.cold3.value to colorResource(id = R.color.theme_graph_temp_cold_3),
                    ),
                    title = {
                           val unit = when (forecast.unitSetting.temp) {
                               // The when has no else branch, so adding a temperature unit to the
                               // settings type stops this from compiling until a label is added
                               // here.
                               SettingsBO.TempUnits.Celsius -> stringResource(id = R.string.temperature_unit_celsius_short)
                               SettingsBO.TempUnits.Fahrenheit -> stringResource(id = R.string.temperature_unit_fahrenheit_short)
                           }
                           Text(
                               text = stringResource(id = R.string.temperature) + ", " + stringResource(id = R.string.degrees_symbol) + unit,
                               color = colorResource(id = R.color.theme_graph_text),
                               style = YrTheme.typography.text5
                           )
                        },
                    modifier = Modifier
                        .padding(top = temperatureChartHeight - legendAdjustment)
                        .height(extraSize),
                )
                // The top offset is the temperature height plus precipitationSize minus 10dp,
                // which puts the legend 10dp above the bottom of the precipitation chart; with
                // 120dp and 96dp charts that is 120 + 96 + 34 - 10 = 240dp. The unit when has no
                // else branch either.
                if (hasPrecipitation) {
                    // Precipitation label
                    val unit = when (forecast.unitSetting.precipitation) {
                        SettingsBO.PrecipitationUnits.Millimeter -> stringResource(id = R.string.precipitation_unit_mm_notation)
                        SettingsBO.PrecipitationUnits.Inches -> stringResource(id = R.string.precipitation_unit_inches_notation)
                    }

                    // The !! throws if vectorAsImageBitmap returns null for the pattern drawable.
                    val patternBitmap = vectorAsImageBitmap(drawableRes = R.drawable.precipitation_pattern)!!.asBitmap(0.3f)
                    // Keyed on the bitmap object, so the brush is reused across recompositions
                    // while the same bitmap instance comes back, and rebuilt when it changes.
                    val brush: ShaderBrush = remember(patternBitmap){
                        // Repeated tile mode in both directions tiles the pattern over any area
                        // the legend fills with this brush.
                        ShaderBrush(
                            ImageShader(
                                patternBitmap.asImageBitmap(),
                                TileMode.Repeated,
                                TileMode.Repeated
                            )
                        )
                    }
                    // Expected and possible precipitation share one unit label; the
                    // possible-precipitation swatch uses the tiled pattern brush.
                    PrecipitationLegend(
                        precipitationColor = colorResource(id = R.color.theme_graph_blue),
                        possiblePrecipitationBrush = brush,
                        precipitationTitle = { Text(
                            text = stringResource(id = R.string.precipitation_expected) + ", " + unit,
                            modifier = Modifier.padding(end = 4.dp),
                            style = YrTheme.typography.text5
                        ) },
                        possiblePrecipitationTitle = { Text(
                            text = stringResource(id = R.string.precipitation_possible) + ", " + unit,
                            style = YrTheme.typography.text5
                        ) },
                        modifier = Modifier
                            .padding(top = temperatureChartHeight + precipitationSize - legendAdjustment)
                            .height(extraSize),
                    )
                }
                // The top offset adds windSize, which includes the direction symbol row, so the
                // legend starts 10dp above the bottom of that row. The unit when has no else
                // branch, so a new wind unit must get a label here before this compiles.
                if (hasWind) {
                    // Wind label
                    val unit = when (forecast.unitSetting.wind) {
                        SettingsBO.WindUnits.MetersPerSecond -> stringResource(id = R.string.wind_unit_ms_notation)
                        SettingsBO.WindUnits.MilesPerHour -> stringResource(id = R.string.wind_unit_mph_notation)
                        SettingsBO.WindUnits.Knots -> stringResource(id = R.string.wind_unit_kt_notation)
                        SettingsBO.WindUnits.KilometersPerHour -> stringResource(id = R.string.wind_unit_kmh_notation)
                        SettingsBO.WindUnits.Beaufort -> stringResource(id = R.string.wind_unit_beaufort_notation)
                    }
                    WindLegend(
                        color = colorResource(id = R.color.graph_purple),
                        windTitle = { Text(
                            text = stringResource(id = R.string.wind) + ", " + unit,
                            modifier = Modifier.padding(end = 4.dp),
                            style = YrTheme.typography.text5
                        ) },
                        gustTitle = { Text(
                            text = stringResource(id = R.string.gust) + ", " + unit,
                            style = YrTheme.typography.text5
                        ) },
                        modifier = Modifier
                            .padding(top = temperatureChartHeight + precipitationSize + windSize - legendAdjustment)
                            .height(extraSize),
                    )
                }
                // The offset sums every section size, so the legend starts 10dp above the bottom
                // of the pressure chart whichever optional charts come before it.
                if (hasPressure) {
                    //Pressure label
                    PressureLegend(
                        color = colorResource(id = R.color.graph_green),
                        title = {
                            Text(
                                text = stringResource(id = R.string.atmospheric_pressure) + ", " + stringResource(id = R.string.pressure_unit_notation),
                                style = YrTheme.typography.text5
                            )
                        },
                        modifier = Modifier
                            .padding(top = temperatureChartHeight + precipitationSize + windSize + pressureSize - legendAdjustment)
                            .height(extraSize),
                    )
                }
            }
        }
    }
}

/**
 * Preview that calls GraphScreen with fixed sample data, passing data for all four charts so every
 * section and legend can be inspected.
 */
@Preview
@Composable
private fun GraphScreenPreview() {
    val tempYAxis = YAxisBO(-4f, 6f, 2f)
    val preciYAxis = YAxisBO(0f, 6f, 1f)
    val windYAxis = YAxisBO(0f, 14f, 2f)
    val pressureYAxis = YAxisBO(985f, 1021f, 6f)
    val intervalsData = ForecastGraphBO.IntervalsData(
        51,
        31,
        listOf(0, 14, 38, 53, 57, 61, 65, 69, 73, 77, 81))
    // The ranges 0..82 are inclusive, giving 83 day headers, hour headers and symbols.
    val days = (0..82).map { ForecastGraphBO.DayHeader("Fre", "15. jan.") }
    val hours = (0..82).map { ForecastGraphBO.HourHeader("09", false) }
    val symbols = (0..82).map { GenericSymbolBO("09") }
    val settings = SettingsBO.CategoryUnitSetting(
        SettingsBO.TempUnits.Celsius,
        SettingsBO.WindUnits.MetersPerSecond,
        SettingsBO.PrecipitationUnits.Millimeter,
        SettingsBO.DistanceUnits.Meter,
        SettingsBO.HourFormat.Format24,
        true,
    )
    val temperatureChartData = previewTemperatureChartData(
        tempYAxis,
        81,
    )
    val precipitationChartData = previewPrecipitationChartData(
        preciYAxis,
        81,
    )
    val windChartData = previewWindChartData(
        windYAxis,
        81,
    )
    val pressureChartData = previewPressureChartData(
        pressureYAxis,
        81,
    )
    // Builds the forecast with positional arguments, so their order must follow the
    // ForecastGraphBO constructor.
    GraphScreen(ForecastGraphBO("Oppdatert 10:38", intervalsData, days, hours, symbols, settings, temperatureChartData, precipitationChartData, windChartData, pressureChartData))
}
