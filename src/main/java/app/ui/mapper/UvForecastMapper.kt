/*
 * Builds UV widget items from a forecast's short intervals, keeping only those with a UV index
 * value and at most intervalsToInclude of them, 24 by default. Each item carries a severity number
 * and intensity text derived from the index, an hour label, and an accessibility label combining
 * the intensity with the spoken time.
 */
package app.ui.mapper

import app.core.StringProvider
import app.units.TimeFormatter
import no.renrolor.yr.domain.dto.ForecastDto
import strings.StringKey
import uv.toIntensity
import uv.toSeverity
import uv.toSeverityLevel
import widget.UVWidgetBO

class UvForecastMapper(
    private val hourCommonBOMapper: TimeFormatter,
    private val res: StringProvider
) {

    fun toUvForecast(
        forecastDto: ForecastDto,
        is24HourTimeFormat: Boolean,
        intervalsToInclude: Int = 24
    ): UVWidgetBO {
        // Filtering before take means the limit counts only intervals that have a UV value, so
        // gaps do not shorten the result; the null check inside mapNotNull repeats the filter's
        // condition.
        val forecasts =
            forecastDto.shortIntervals.filter { it.uvIndex?.value != null }.take(intervalsToInclude).mapNotNull { dto ->
            val value = dto.uvIndex?.value ?: return@mapNotNull null
            val time = dto.start.toLocalDateTime()
            val severity = toSeverity(value)
            val intensity = res.getFormattedString(severity.toIntensity())
            val formattedTime = hourCommonBOMapper.formatLocalTime(time, is24HourTimeFormat)
            val accesibilityHour = res.getFormattedString(StringKey.TimeSingleArg, formattedTime)
            val accesibilityLabel = res.getFormattedString(StringKey.UvRadiationHour, intensity, accesibilityHour)

            UVWidgetBO.Item(
                severityLabel = intensity,
                severityLabelWithHour = accesibilityLabel,
                severityNumber = toSeverityLevel(value),
                time = time,
                label = hourCommonBOMapper.formatHour(time, is24HourTimeFormat),
                uvIndex = value
            )
        }

        return UVWidgetBO(
            forecasts
        )
    }

    fun getTitle() =
            res.getFormattedString(StringKey.TitleUvForecast)
}
