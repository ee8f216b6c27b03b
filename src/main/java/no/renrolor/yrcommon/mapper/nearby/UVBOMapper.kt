/*
 * Builds the UV index card model from a forecast. Short intervals that carry a UV value are kept,
 * capped at 24, and each becomes a UvInterval with a relative timestamp and a label. The label is
 * a capitalized day name, with useTodayInsteadOfDate set, followed by the formatted hour. The
 * caller's 24-hour choice drives both texts and is stored on the result, and the link is copied
 * from the forecast's uv section.
 */
package no.renrolor.yrcommon.mapper.nearby

import javax.inject.Inject

import no.renrolor.yr.domain.bo.uvIndex.UVIndexBO
import no.renrolor.yr.domain.bo.uvIndex.UVLink
import no.renrolor.yr.domain.bo.uvIndex.UvInterval
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.mapper.DateCommonBOMapper
import no.renrolor.yrcommon.mapper.HourCommonBOMapper
import no.renrolor.yrcommon.oldarchitecthure.util.toDateTime
import no.renrolor.yrcommon.platforminterface.PlatformResources
import flowextensions.capitalizeFirstLetter

class UVBOMapper @Inject constructor(
    private val dateCommonBOMapper: DateCommonBOMapper,
    private val res: PlatformResources,
    private val hourCommonBOMapper: HourCommonBOMapper,
) {
    fun map(dto: ForecastDto, is24HourTimeFormat: Boolean): UVIndexBO {
        return UVIndexBO.UVBO(
            items = dto.shortIntervals.filter { it.uvIndex?.value != null }.take(24).filter { it.uvIndex?.value != null }.map {
                // start is parsed once, and that date feeds the relative timestamp, the day name
                // and the hour text.
                val date = it.start.toDateTime()
                UvInterval(
                    time = date,
                    relativeTimestamp =
                    hourCommonBOMapper.getRelativeIntervalTimestamp(date, is24HourTimeFormat = is24HourTimeFormat),
                    label = "${dateCommonBOMapper.getDay(date, useTodayInsteadOfDate = true).capitalizeFirstLetter()} ${
                        res.string(
                            StringsBO.TimeSingleArg, hourCommonBOMapper.formatHour(date.toLocalDateTime(),
                                is24HourTimeFormat = is24HourTimeFormat)
                        )
                    }",
                    uvIndex = it.uvIndex!!.value!!
                )
            },
            link = UVLink(url = dto.uv!!.url, displayUrl = dto.uv!!.displayUrl),
            is24Hour = is24HourTimeFormat
        )
    }
}
