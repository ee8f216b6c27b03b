package no.renrolor.yr.chart.nativeview.common

import chart5.ChartCubicPoints
import chart5.ChartEntry
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test

class CubicBezierTest {

    @Test
    fun chartRunsOverTheTimeSpanThroughMidpointsAndLabelsSitAtTheirTimeFraction() {
        // Near the epoch, so the Float epoch seconds the chart works in are exact.
        val noon = LocalDateTime.of(1970, 1, 1, 12, 0)
        val points = listOf(10f, 20f, 10f).mapIndexed { hour, value ->
            CubicBezier.DataToConvert(noon.plusHours(hour.toLong()), value)
        }

        val (entries, curve) = CubicBezier.getChartData(points)

        // x is the share of the time span; the curve bends toward each value and ends at the right edge.
        assertEquals(listOf(ChartEntry(0f, 10f), ChartEntry(0.5f, 20f), ChartEntry(1f, 10f)), entries)
        assertEquals(
            listOf(
                ChartCubicPoints(0f, 10f, 0f, 10f, 0.25f, 15f),
                ChartCubicPoints(0.25f, 15f, 0.5f, 20f, 0.75f, 15f),
                ChartCubicPoints(0.75f, 15f, 1f, 10f, 1f, 10f),
            ),
            curve,
        )

        // Labels keep their place in the whole span even when others are filtered out.
        val labels = ChartLabelConverter.convert(
            points.map { ChartLabelConverter.DataToConvert(it.time, "${it.time.hour}") },
        ) { it.time.hour != 12 }
        assertEquals(listOf(ChartLabel(0.5f, "13", true), ChartLabel(1f, "14", true)), labels)
    }
}
