package tides

/**
 * One tide event, with day, time and value kept as strings and a TideType.
 */
data class TideBO(
    val day: String,
    val hour: String,
    val timeLabel: String,
    val type: TideType,
    val value: String,
)
