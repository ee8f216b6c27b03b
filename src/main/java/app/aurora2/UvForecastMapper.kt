/*
 * Builds the UV chart state from a forecast. The first 24 short intervals that carry a UV index
 * become points, each with an hour label for the axis, a date and time title and a relative
 * timestamp, all in the given 12 or 24 hour format.
 */
package app.aurora2

import app.core.StringProvider
import app.units.DateFormatter
import app.units.TimeFormatter
import flowextensions.nonBreaking
import no.renrolor.yr.domain.dto.ForecastDto
import strings.StringKey
import uv.UvInterval
import uv.UVLink
import uv.UvState

class UvForecastMapper(
  private val dateMapper: DateFormatter,
  private val resources: StringProvider,
  private val hourCommonBOMapper: TimeFormatter,
) {

  fun map(
    dto: ForecastDto,
    is24HourTimeFormat: Boolean,
  ): UvState {
    // dto.uv must be set, because a null uv throws here.
    return UvState.UvData(
      link = dto.uv!!.let { UVLink(it.url, it.displayUrl) },
      items = dto.shortIntervals
        .filter { it.uvIndex?.value != null }
        .take(24)
        .filter { it.uvIndex?.value != null }
        .map {
          // The title is the formatted date followed by the time of day.
          val date = it.start
          // nonBreaking keeps the date from wrapping, and the title then joins it to the time with
          // one space.
          val day = dateMapper.formatRelativeDate(date, true).nonBreaking()
          val time = hourCommonBOMapper.formatLocalTime(
            it.start.toLocalDateTime(),
            is24HourTimeFormat
          ).let {
            resources.getFormattedString(
              StringKey.TimeSingleArg,
              it
            )
          }
          val label = hourCommonBOMapper.formatHourZoned(
            date,
            is24HourTimeFormat
          )
          // Intervals without a UV value were filtered out above, so the !! calls get a value.
          UvInterval(
            time = date,
            xAxisLabel = label,
            label = listOf(day, time).joinToString(separator = " "),
            relativeTimestamp = hourCommonBOMapper.formatRelativeTime(
              date,
              is24HourTimeFormat
            ),
            uvIndex = it.uvIndex!!.value!!.toFloat(),
          )
        },
      is24Hour = is24HourTimeFormat,
    )
  }
}
