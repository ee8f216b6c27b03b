/*
 * Builds the UV chart model from a forecast's short intervals, turning each interval that has a UV
 * value into a local time, an hour label formatted by HourCommonBOMapper, and its index.
 */
package no.renrolor.yrcommon.mapper

import javax.inject.Inject
import no.renrolor.yr.domain.bo.common.UVCommonBO
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yrcommon.oldarchitecthure.util.toDateTimeLocal

class UvCommonBOMapper @Inject constructor(private val hourCommonBOMapper: HourCommonBOMapper) {

    fun map(
        forecastDto: ForecastDto,
        is24HourTimeFormat: Boolean,
        intervalsToInclude: Int = 24
    ): UVCommonBO {

        // Intervals without a UV value are dropped before take, so the limit counts intervals that
        // have UV rather than hours from the start; the !! on uvIndex relies on that filter.
        return UVCommonBO(
            forecastDto.shortIntervals.filter { it.uvIndex?.value != null }.take(intervalsToInclude).filter {it.uvIndex?.value != null }.map { intervalDto ->
                val from = intervalDto.start.toDateTimeLocal()
                UVCommonBO.UVItem(
                    time = from,
                    label = hourCommonBOMapper.formatHourShort(from, is24HourTimeFormat),
                    uvIndex = UVCommonBO.UVIndex(intervalDto.uvIndex!!.value!!)
                )
            }
        )
    }
}
