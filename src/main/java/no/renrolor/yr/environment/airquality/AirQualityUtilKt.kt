/*
 * Finds the forecast hour whose window, from its timestamp up to but not including one hour later,
 * contains the given moment, or null if none does.
 */
package no.renrolor.yr.environment.airquality

import java.time.ZonedDateTime
import no.renrolor.yr.domain.dto.AirQualityDataPointWrapperDto
import no.renrolor.yr.domain.dto.AirQualityForecastDto
import no.renrolor.yrcommon.oldarchitecthure.util.DateUtil

fun AirQualityForecastDto.getHourInterval(zonedDateTime: ZonedDateTime): AirQualityDataPointWrapperDto? {
    hours?.forEach { hour ->
        val from = DateUtil.convertToZonedDateTime(hour.timeStamp) ?: return null
        val to = from.plusHours(1)
        if ((from.isBefore(zonedDateTime) || from.isEqual(zonedDateTime)) && to.isAfter(zonedDateTime)) {
            return hour
        }
    }
    return null
}
