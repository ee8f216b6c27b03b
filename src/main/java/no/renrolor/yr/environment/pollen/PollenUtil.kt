/*
 * Maps a numeric severity level to colours and turns an interval time into a display label. The
 * alpha and chip variants build on the plain colour lookup, so levels 1, 2, 3, 4 and above, and
 * anything lower share the same colour choice. The label is worked out against the current clock.
 */
package no.renrolor.yr.environment.pollen

import android.content.Context
import android.content.res.ColorStateList

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import java.time.LocalDateTime

import no.renrolor.yr.R
import no.renrolor.yr.common.util.ResourceUtil
import no.renrolor.yr.common.util.boutil.IntervalUtil
import no.renrolor.yrcommon.oldarchitecthure.util.DateUtil

class PollenUtil {
    companion object {
        fun getSeverityColorWithAlpha(severityLevel: Int, context: Context): Int {
            val color = getSeverityColor(severityLevel, context)
            // Day mode uses a separate alpha for each level, while night mode uses 0.3 for any
            // level of 1 or more. Level 0 or below is fully transparent either way.
            val alpha = when {
                !ResourceUtil.isNightMode(context) -> when (severityLevel) {
                    1, in 4..Int.MAX_VALUE -> 0.2
                    2 -> 0.3
                    3 -> 0.18
                    else -> 0.0
                }
                severityLevel >= 1 -> 0.3
                else -> 0.0
            }
            // The alpha fraction is scaled to 0..255 and truncated, e.g. 0.18 gives 45 and 0.3
            // gives 76.
            return ColorUtils.setAlphaComponent(color, (alpha * 255).toInt())
        }

        fun getSeverityColor(severityLevel: Int, context: Context): Int {
            val resource = when {
                severityLevel == 1 -> R.color.green
                severityLevel == 2 -> R.color.yellow
                severityLevel == 3 -> R.color.orange
                severityLevel >= 4 -> R.color.theme_red
                else -> R.color.theme_divider
            }
            return ContextCompat.getColor(context, resource)
        }

        fun getSeverityChipColorStateList(severityLevel: Int, context: Context): ColorStateList {
            val color = getSeverityColorWithAlpha(severityLevel, context)
            val state = arrayOf(intArrayOf(0))
            val colorStates = intArrayOf(color)
            return ColorStateList(state, colorStates)
        }

        fun getRelavtiveIntervalTimestamp(intervalTimestamp: LocalDateTime?, context: Context): String {
            if (intervalTimestamp != null) {
                val now = LocalDateTime.now()

                // Zero marks a timestamp that is neither today nor tomorrow relative to now.
                val relativeDateRes: Int = when {
                    DateUtil.isSameDay(now, intervalTimestamp) -> R.string.today
                    DateUtil.isDayAfter(now, intervalTimestamp) -> R.string.tomorrow
                    else -> 0
                }

                val relativeDate = when (relativeDateRes) {
                    0 -> IntervalUtil.getIntervalDate(context, intervalTimestamp)
                    else -> context.getString(relativeDateRes).capitalize()
                }
                // If the interval date lookup returns null, the result is an empty string, the
                // same as for a null timestamp.
                return relativeDate ?: ""
            }
            return ""
        }
    }
}
