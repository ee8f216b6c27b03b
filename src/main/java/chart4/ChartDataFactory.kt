package chart4

import app.time.toEpochSeconds
import chart5.ChartLabel
import chart5.CurveBuilder
import widget.AirQualityWidgetData
import kotlin.math.abs

fun AirQualityWidgetData.toChartData(): AirPollutionChartData {
    val entries = intervals.map { item ->
        CurveBuilder.DataToConvert(item.time.toLocalDateTime(), item.severity.value)
    }

    // Pollution levels are mapped from 1..5 onto 0..1, e.g. level 3 gives 0.5, and anything above
    // 5 gives 1.
    val (chartPoints, curvePoints) = CurveBuilder.buildCurve(entries) { value ->
        normalize(1.0f, 5.0f, value)
    }
    val labels = buildLabels(this)

    return AirPollutionChartData(chartPoints, curvePoints, labels)
}

// Maps a value clamped to [min, max] onto the range 0..1.
private fun normalize(min: Float, max: Float, value: Float): Float {
    return (value.coerceIn(min, max) - min) / (max - min)
}

// Places a label at every sixth hour, positioned relative to the covered time span.
private fun buildLabels(item: AirQualityWidgetData): List<ChartLabel> {
    // The data must be non-empty, because first() and last() throw otherwise.
    val start = item.intervals.first().time.toLocalDateTime().toEpochSeconds()
    val diff = item.intervals.last().time.toLocalDateTime().toEpochSeconds() - start
    return item.intervals.filter { it.time.hour % 6 == 0 }.map { day ->
        val x = abs((start - day.time.toLocalDateTime().toEpochSeconds()) / diff)
        ChartLabel(x, day.xAxisLabel, true)
    }
}
