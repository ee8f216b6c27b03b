/*
 * Turns timestamped labels into ChartLabel positions along the x axis. The first and last entries
 * of the unfiltered list fix the time range, so the filter only drops labels and never shifts the
 * rest; an empty list throws from first().
 */
package chart5

import app.time.toEpochSeconds
import java.time.LocalDateTime
import kotlin.math.absoluteValue

object ChartLabels {
    data class DataToConvert(
        val time: LocalDateTime,
        val label: String,
        val drawLine: Boolean = true
    )

    fun createLabels(dataList: List<DataToConvert>, filter: (DataToConvert) -> Boolean): List<ChartLabel> {
        val firstTimeSec = dataList.first().time.toEpochSeconds()
        val lastTimeSec = dataList.last().time.toEpochSeconds()
        val interval = lastTimeSec - firstTimeSec

        // x is the position of the label's time within the whole time range, from 0 to 1
        return dataList
            .filter(filter)
            .map {
                // Subtracting in reverse makes later times negative; absoluteValue turns the
                // fraction positive again.
                val xPos = (firstTimeSec - it.time.toEpochSeconds()) / interval
                ChartLabel(xPos.absoluteValue, it.label, it.drawLine)
            }
    }
}
