package weather.warnings

/**
 * selected and disabled are independent, so one level can be both at once.
 */
data class WarningContentDangerLevel(
    val severity: AlertLevel,
    val description: String?,
    val selected: Boolean,
    val disabled: Boolean
)
