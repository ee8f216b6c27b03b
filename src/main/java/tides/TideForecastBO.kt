package tides

/**
 * A zone's tide forecast: an optional first tide plus a list of sections.
 */
data class TideForecastBO(
    val zoneName: String,
    val firstTideBO: TideBO?,
    val tideSections: List<TideSection>,
)
