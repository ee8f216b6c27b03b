/*
 * Bundles the short forecast intervals, their per-interval layout items, the start date and the
 * scroll width, with optional side padding.
 */
package no.renrolor.yr.weatherdetail.visualization.view.interval

import java.time.LocalDateTime
import no.renrolor.yr.domain.dto.ForecastIntervalDto

class IntervalData(forecastIntervalsShort: List<ForecastIntervalDto>,
                   intervalItemDataList: List<IntervalItemData>,
                   startDate: LocalDateTime,
                   visualizationScrollWidth: Int,
                   val leftPadding: Int = 0,
                   val rightPadding: Int = 0) {
    val forecastIntervalsShort = forecastIntervalsShort
    val intervalItemDataList = intervalItemDataList
    val startDate = startDate
    val visualizationScrollWidth = visualizationScrollWidth
}
