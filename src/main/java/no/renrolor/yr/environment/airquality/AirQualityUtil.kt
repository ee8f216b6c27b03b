/*
 * Maps an air-quality severity level to a color, a translucent color and a label, and formats an
 * interval timestamp as a relative day plus hour. getSeverityLevel turns the DTO's air-quality
 * value into the Int level that the other severity functions take. Each of those functions maps
 * levels 1 to 3 individually, treats anything 4 or above as the top level, and sends 0 or negative
 * levels to a neutral fallback. getSeverityColorWithAlpha reuses getSeverityColor, so the base
 * colors only need changing in one place. Everything sits in a companion object and keeps no
 * state.
 */
package no.renrolor.yr.environment.airquality

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import java.time.LocalDateTime
import no.renrolor.yr.R
import no.renrolor.yr.common.util.HourFormatUtil
import no.renrolor.yr.common.util.ResourceUtil
import no.renrolor.yr.common.util.boutil.IntervalUtil
import no.renrolor.yr.domain.dto.AirQualityDataPointWrapperDto
import no.renrolor.yrcommon.oldarchitecthure.util.DateUtil

class AirQualityUtil {
    companion object {

        //TODO enum of severity level
        fun getSeverityLevel(airQualityDataPointWrapperDto: AirQualityDataPointWrapperDto): Int {
            return airQualityDataPointWrapperDto.airQuality.value.toInt()
        }

        fun getSeverityColorWithAlpha(severityLevel: Int, context: Context): Int {
            val severityColor = getSeverityColor(severityLevel, context)
            // Night mode uses stronger tints for levels 1 and 4+, so the same level looks
            // different in dark and light themes; unknown levels get alpha 0, making them fully
            // transparent.
            val alpha = if (!ResourceUtil.isNightMode(context)) {
                when {
                    severityLevel == 1 -> 0.2
                    severityLevel == 2 -> 0.25
                    severityLevel == 3 -> 0.3
                    severityLevel >= 4 -> 0.2
                    else -> 0.0
                }
            } else {
                when {
                    severityLevel == 1 -> 0.3
                    severityLevel == 2 -> 0.25
                    severityLevel == 3 -> 0.3
                    severityLevel >= 4 -> 0.3
                    else -> 0.0
                }

            }
            // The fraction is scaled to 0-255 and truncated: 0.25 gives 63.75, stored as 63, and
            // 0.3 gives 76.
            return ColorUtils.setAlphaComponent(severityColor, (alpha * 255).toInt())
        }

        fun getSeverityColor(severityLevel: Int, context: Context): Int {
            return ContextCompat.getColor(
                context,
                when {
                    severityLevel == 1 -> R.color.green
                    severityLevel == 2 -> R.color.yellow
                    severityLevel == 3 -> R.color.red
                    severityLevel >= 4 -> R.color.purple
                    else -> R.color.theme_divider
                }
            )
        }

        fun getSeverityText(severityLevel: Int, context: Context): String {
            return context.getString(
                when {
                    severityLevel == 1 -> R.string.air_quality_severity_low
                    severityLevel == 2 -> R.string.air_quality_severity_moderate
                    severityLevel == 3 -> R.string.air_quality_severity_severe
                    severityLevel >= 4 -> R.string.air_quality_severity_extreme
                    else -> R.string.unknown
                }
            ).capitalize()
        }

        fun getRelavtiveIntervalTimestamp(intervalTimestamp: LocalDateTime?, context: Context): String {
            return if (intervalTimestamp != null) {
                val currentDate: LocalDateTime = LocalDateTime.now()

                // Zero means neither today nor tomorrow, so the branch below falls back to a full
                // date from IntervalUtil.
                val dayOfWeekResourceId: Int = when {
                    DateUtil.isSameDay(currentDate, intervalTimestamp) -> R.string.today
                    DateUtil.isDayAfter(currentDate, intervalTimestamp) -> R.string.tomorrow
                    else -> 0
                }

                val day: String = if (dayOfWeekResourceId == 0) {
                    IntervalUtil.getIntervalDate(context, intervalTimestamp)
                } else {
                    context.getString(dayOfWeekResourceId).capitalize()
                }
                val time = context.getString(R.string.time_single_arg, HourFormatUtil.formatHour(intervalTimestamp))
                // The result joins the day label and the formatted hour with one space; a null
                // timestamp instead yields an empty string.
                return String.format("%s %s", day, time)
            } else {
                ""
            }
        }
    }
}
