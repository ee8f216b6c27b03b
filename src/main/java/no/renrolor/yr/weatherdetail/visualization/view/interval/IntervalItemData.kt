/*
 * Horizontal span, start time and a visibility flag for one interval.
 */
package no.renrolor.yr.weatherdetail.visualization.view.interval

import java.time.LocalDateTime

class IntervalItemData(val xStart: Float,
                       val xEnd: Float,
                       val startDate: LocalDateTime,
                       val isShowInterval: Boolean)
