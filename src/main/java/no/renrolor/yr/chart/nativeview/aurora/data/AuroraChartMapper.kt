/*
 * Turns a successful aurora forecast into chart data, or returns null when it has fewer than four
 * intervals. Interval times and values feed CubicBezier for entries and curve points, and the same
 * intervals feed ChartLabelConverter for axis labels.
 */
package no.renrolor.yr.chart.nativeview.aurora.data

import no.renrolor.yr.chart.nativeview.common.ChartLabelConverter
import no.renrolor.yr.chart.nativeview.common.CubicBezier
import no.renrolor.yr.domain.bo.aurora.AuroraBOModel

fun AuroraBOModel.AuroraSuccess.toChartData(
    showLabels: Boolean
): AuroraChartData? {

    if (intervals.size < 4) {
        return null
    }

    // getChartData returns a pair: first holds the chart entries, second the cubic curve points.
    val bezierList = intervals.map {
        CubicBezier.DataToConvert(it.time, it.auroraValue)
    }.let {
        CubicBezier.getChartData(it)
    }

    val chartEntries = bezierList.first
    val chartPoints = bezierList.second

    // Any entry above zero means there is aurora activity
    val highestValue = chartEntries.find { it.y > 0.0f }
    // If every y is zero or below, find gives null and hasActivity is false.
    val activitySummary = AuroraChartData.ActivitySummary(highestValue != null, noActivityText)

    // Vertical lines are marked only at hours 0 and 12.
    val dataToConvert = intervals.map {
        ChartLabelConverter.DataToConvert(
            time = it.time,
            label = it.label.short,
            drawLine = it.time.hour == 0 || it.time.hour == 12
        )
    }

    // The predicate holds for hours 0, 6, 12 and 18.
    val chartLabels = ChartLabelConverter.convert(dataToConvert) { dataToConvert -> dataToConvert.time.hour.mod(6) == 0 }

    // Small labels are shown only in 12-hour format.
    val showSmallLabels = !is24HourFormat

    return AuroraChartData(
        entries = chartEntries,
        cubicPoints = chartPoints,
        activitySummary = activitySummary,
        labels = chartLabels,
        showLabels = showLabels,
        showSmallLabels = showSmallLabels,
        highValue = highValue,
        lowValue = lowValue
    )
}
