/*
 * Ranks warning severity, tying each level to a label, a numeric danger level and two colours, and
 * turns free text into a level.
 */
package no.renrolor.yr.domain.bo.warnings

import no.renrolor.yr.domain.resources.ColorBO
import no.renrolor.yr.domain.resources.StringsBO

@Suppress("MagicNumber")
enum class Severity(val severity: StringsBO, val dangerLevel: Int, val color: ColorBO, val warningColor: ColorBO) {
    ULTRA(severity = StringsBO.Red, dangerLevel = 4, color = ColorBO.ThemeRedWarning, warningColor = ColorBO.Red),
    EXTREME(severity = StringsBO.Red, dangerLevel = 3, color = ColorBO.ThemeRedWarning, warningColor = ColorBO.Red),
    SEVERE(severity = StringsBO.Orange, dangerLevel = 2, color = ColorBO.ThemeOrangeWarning, warningColor = ColorBO.Orange),
    MODERATE(severity = StringsBO.Yellow, dangerLevel = 1, color = ColorBO.ThemeYellowWarning, warningColor = ColorBO.Yellow),
    MINOR(severity = StringsBO.Unknown, dangerLevel = 0, color = ColorBO.ThemeGreenBadge, warningColor = ColorBO.Green),
    Unknown(severity = StringsBO.Unknown, dangerLevel = -1, color = ColorBO.ThemeGreenBadge, warningColor = ColorBO.Green);

    companion object {
        /**
         * Matches entry names ignoring case, so "severe" gives SEVERE, while null or unmatched
         * text such as "high" gives Unknown instead of throwing.
         */
        fun fromName(name: String?): Severity = entries.find { it.name.equals(name, ignoreCase = true) } ?: Unknown
    }
}
