package no.renrolor.yr.weatherdetail.table.view.model

import java.time.LocalDateTime
import no.renrolor.yr.domain.dto.ForecastIntervalDto

/**
 * One day of the forecast list: the intervals shown while collapsed, the detailed intervals shown
 * while expanded, and whether the row is expanded.
 */
class DayIntervalData(
    val intervalStart: LocalDateTime,
    val intervals: List<ForecastIntervalDto>,
    val detailedIntervals: List<ForecastIntervalDto>,
    var isExpanded: Boolean = false,
)
