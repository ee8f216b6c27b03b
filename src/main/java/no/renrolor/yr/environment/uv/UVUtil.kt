/*
 * Turns a UV index into a rounded severity level and maps levels, or buckets 0 to 5 derived from
 * them, to colours, labels and advice text from resources. A raw Float goes to getSeverityLevel
 * first, and its Int result feeds the level-based lookups directly or the bucket-based ones
 * through getSeverityBucket. Both paths use the same ranges, except that level 0 is dusk by level
 * but black by bucket. Timestamp formatting and a time-window check sit alongside.
 */
package no.renrolor.yr.environment.uv

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import java.time.LocalDateTime
import java.time.ZonedDateTime
import no.renrolor.yr.R
import no.renrolor.yr.common.util.HourFormatUtil
import no.renrolor.yr.common.util.ResourceUtil
import no.renrolor.yr.common.util.boutil.IntervalUtil
import no.renrolor.yrcommon.oldarchitecthure.util.DateUtil

class UVUtil {
    companion object {
        fun getSeverityLevel(index: Float?): Int {
            index ?: return 0
            // Adding 0.5 and truncating toward zero rounds half up for non-negative input, so 2.5
            // gives 3 and 2.4 gives 2; a small negative such as -0.7 also becomes 0.
            return ((index + 0.5f) / 1f).toInt()
        }

        fun getSeverityBucket(index: Float?): Int {
            val severityLevel = getSeverityLevel(index)
            // Example: 7.6 rounds to 8, which gives bucket 4. Only a negative level, from an index
            // of -1.5 or lower, falls through to bucket 6.
            return when {
                severityLevel == 0 -> 0
                severityLevel in 1..2 -> 1
                severityLevel in 3..5 -> 2
                severityLevel in 6..7 -> 3
                severityLevel in 8..10 -> 4
                severityLevel >= 11 -> 5

                else -> {
                    6
                }
            }
        }

        fun getColorByBucket(severityBucket: Int, context: Context): Int {
            // Bucket 6 and any other unknown value get the divider colour.
            val resId = when (severityBucket) {
                0 -> R.color.black
                1 -> R.color.green
                2 -> R.color.yellow
                3 -> R.color.orange
                4 -> R.color.theme_red
                5 -> R.color.theme_purple
                else -> R.color.theme_divider
            }
            return ContextCompat.getColor(context, resId)
        }

        fun getSeverityColor(severityLevel: Int, context: Context): Int {
            val resId = when {
                severityLevel == 0 -> R.color.dusk
                severityLevel in 1..2 -> R.color.green
                severityLevel in 3..5 -> R.color.yellow
                severityLevel in 6..7 -> R.color.orange
                severityLevel in 8..10 -> R.color.theme_red
                severityLevel >= 11 -> R.color.theme_purple

                else -> R.color.theme_divider
            }
            return ContextCompat.getColor(context, resId)
        }

        fun getSeverityColorWithAlpha(severityLevel: Int, context: Context): Int {
            val color = getSeverityColor(severityLevel, context)

            // In night mode every level from 6 up shares 0.30 and level 0 is nearly opaque;
            // negative levels get 0.0, which makes the colour fully transparent.
            val opacity = when(ResourceUtil.isNightMode(context)) {
                false -> {
                    when {
                        severityLevel == 0 -> 0.18
                        severityLevel in 1..2 -> 0.20
                        severityLevel in 3..5 -> 0.25
                        severityLevel in 6..7 -> 0.30
                        severityLevel in 8..10 -> 0.18
                        severityLevel >= 11 -> 0.20

                        else -> 0.0
                    }
                }
                true -> {
                    when {
                        severityLevel == 0 -> 0.90
                        severityLevel in 1..2 -> 0.30
                        severityLevel in 3..5 -> 0.25
                        severityLevel >= 6 -> 0.30

                        else -> 0.0
                    }
                }
            }

            // The fraction is scaled to 0–255 and truncated, so 0.18 gives 45 and 0.90 gives 229.
            return ColorUtils.setAlphaComponent(color, (opacity * 255).toInt())
        }



        fun getSeverityText(severityLevel: Int, context: Context): String {
            val resId = when {
                // Negative levels reuse the "none" label.
                severityLevel == 0 -> R.string.uv_intensity_none
                severityLevel in 1..2 -> R.string.uv_intensity_low
                severityLevel in 3..5 -> R.string.uv_intensity_moderate
                severityLevel in 6..7 -> R.string.uv_intensity_high
                severityLevel in 8..10 -> R.string.uv_intensity_very_high
                severityLevel >= 11 -> R.string.uv_intensity_extreme

                else -> R.string.uv_intensity_none
            }
            return context.getString(resId)
        }

        fun getRelavtiveIntervalTimestamp(
            intervalTimestamp: LocalDateTime?,
            context: Context
        ): String {
            intervalTimestamp ?: return ""
            // The relative day is judged against the device's current local time, so the same
            // timestamp reads differently once midnight passes.
            val timeNow = LocalDateTime.now()

            // 0 marks that there is no resource. Same-day is tested before next-day, and any other
            // date falls back to the interval's own date text.
            val leadText = when {
                DateUtil.isSameDay(timeNow, intervalTimestamp) -> R.string.today
                DateUtil.isDayAfter(timeNow, intervalTimestamp) -> R.string.tomorrow
                else -> 0
            }

            val date = if (leadText != 0) context.getString(leadText)
                .capitalize() else IntervalUtil.getIntervalDate(context, intervalTimestamp)
            val time = context.getString(
                R.string.time_single_arg,
                HourFormatUtil.formatHour(intervalTimestamp)
            )

            // The day text and the formatted hour are joined with one space.
            return "%s %s".format(date, time)
        }

        fun getHealthImpactText(severityBucket: Int, context: Context): String {
            return when (severityBucket) {
                // Buckets 0 and 1 share the low advice, and anything outside 0 to 5 yields a
                // literal question mark.
                0, 1 -> context.getString(R.string.uv_health_advice_low)
                2 -> context.getString(R.string.uv_health_advice_moderate)
                3 -> context.getString(R.string.uv_health_advice_high)
                4 -> context.getString(R.string.uv_health_advice_very_high)
                5 -> context.getString(R.string.uv_health_advice_extreme)

                else -> "?"
            }
        }

        fun isWithinNext24hours(baseTime: ZonedDateTime, checkTime: ZonedDateTime): Boolean {
            // The window is half-open, from baseTime inclusive to one calendar day plus one hour
            // later, exclusive: a base of 12:00 accepts 12:59 the next day but rejects 13:00.
            val endTime = baseTime.plusDays(1).plusHours(1)
            return (baseTime.isBefore(checkTime) || baseTime.isEqual(checkTime)) && endTime.isAfter(
                checkTime
            )
        }
    }
}
