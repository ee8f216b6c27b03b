/*
 * Converts an air pollution forecast into chart data. Each interval's time and severity go to
 * CubicBezier, which returns the entries and cubic segments. Labels are placed by each interval's
 * time relative to the whole forecast span.
 */
package no.renrolor.yr.chart.nativeview.airpollution.data

import no.renrolor.yr.chart.extensions.getEpochSeconds
import no.renrolor.yr.chart.nativeview.common.ChartLabel
import no.renrolor.yr.chart.nativeview.common.CubicBezier
import no.renrolor.yr.domain.bo.airpollution.PollutionBO
import kotlin.math.max
import kotlin.math.min

private const val maxAirPollution = 5.0F
private const val minAirPollution = 1.0F

/** Maps the air pollution intervals to chart entries, cubic points and labels.
 *  Severity values are clamped to [minAirPollution]..[maxAirPollution] and normalized to 0..1. */
fun PollutionBO.AirPollutionBO.toChartData2(showLabels: Boolean): AirPollutionChartData {

    // A missing severity becomes 0.0, which the clamp below raises to the minimum, so it plots at
    // the bottom.
    val (chartEntries, cubicPoints) = CubicBezier.getChartData(intervals.map { interval ->
        CubicBezier.DataToConvert(
            interval.time.toLocalDateTime(),
            interval.severity?.value ?: 0.0F
        )
    }){
            // For example, severity 3 maps to (3-1)/(5-1) = 0.5, and 7 is clamped to 5 and maps to
            // 1.0.
            airPollution ->
        (min(max(airPollution, minAirPollution), maxAirPollution) - minAirPollution) / (maxAirPollution - minAirPollution)
    }

    return AirPollutionChartData(
        entries = chartEntries,
        cubicPoints = cubicPoints,
        labels = toLabels(),
        showLabels = showLabels
    )
}

private fun PollutionBO.AirPollutionBO.toLabels(): List<ChartLabel> {
    // first() and last() throw on an empty interval list, so at least one interval is required.
    val firstTimeInSeconds = this.intervals.first().time.toLocalDateTime().getEpochSeconds()
    val timeSpanInSeconds = this.intervals.last().time.toLocalDateTime().getEpochSeconds() - firstTimeInSeconds

    // Only intervals whose hour is divisible by 6 get a label.
    return this.intervals
        .filter { it.time.hour.mod(6) == 0 }
        .map { interval ->
            val difference = (firstTimeInSeconds - interval.time.toLocalDateTime().getEpochSeconds()).toFloat() / timeSpanInSeconds
            ChartLabel(
                kotlin.math.abs(difference),
                interval.label,
                true
            )
        }
}
