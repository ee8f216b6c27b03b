/*
 * Turns timestamped labels into ChartLabels whose x is the item's fraction of the span from the
 * list's first to its last time.
 */
package no.renrolor.yr.chart.nativeview.common

import java.time.LocalDateTime
import kotlin.math.abs
import no.renrolor.yr.chart.extensions.getEpochSeconds

object ChartLabelConverter {

    fun convert(
        dataList: List<DataToConvert>,
        filter: (DataToConvert) -> Boolean
    ): List<ChartLabel> {
        // Bounds come from the unfiltered list, so filtering keeps full-span positions; an empty
        // list makes first() throw. Example: span 0..100 s, item at 25 s gives x 0.25.
        val min = dataList.first().time.getEpochSeconds()
        val max = dataList.last().time.getEpochSeconds()
        return dataList.filter(filter).map {
            ChartLabel(
                abs((min - it.time.getEpochSeconds()) / (max - min)),
                it.label,
                it.drawLine
            )
        }
    }

    data class DataToConvert(
        val time: LocalDateTime,
        val label: String,
        val drawLine: Boolean = true
    )
}
