/*
 * Turns an x value, which is seconds since the first observation, back into a time label for the
 * chart's x axis.
 */
package no.renrolor.yr.weatherdetail.observation.view.charts

import app.util3.DateFormatter
import java.time.LocalDateTime
import java.time.ZoneOffset
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class TimeAxisFormatter(
    private val time: LocalDateTime?,
    private val chart: ObservationWindChart
) : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        // Adds the value to the base time read as UTC and rebuilds it in UTC; a base of 12:00 with
        // value 7200 gives 14:00. A null base counts from the epoch.
        val t =
            LocalDateTime.ofEpochSecond(
                (time?.toEpochSecond(ZoneOffset.UTC) ?: 0L) + value.toLong(),
                0,
                ZoneOffset.UTC
            )

        return DateFormatter.formatTime(t)
    }
}
