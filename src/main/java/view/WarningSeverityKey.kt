package view

import no.renrolor.yr.domain.dto.Severity as AlertLevel
import strings.StringKey

/**
 * The colour name a warning's severity is shown by: yellow, orange or red, the same colours as
 * WarningColors; the green minor level and unknown severities read as unknown.
 */
val AlertLevel.resourceKey: StringKey
    get() = when (this) {
        AlertLevel.MODERATE -> StringKey.Yellow
        AlertLevel.SEVERE -> StringKey.Orange
        AlertLevel.EXTREME, AlertLevel.ULTRA -> StringKey.Red
        AlertLevel.MINOR, AlertLevel.Unknown -> StringKey.Unknown
    }
