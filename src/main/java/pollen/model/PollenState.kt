package pollen.model

/**
 * The pollen card's state: loading, failed, out of season, or the day forecasts with their list rows and link.
 */
sealed interface PollenState {
    data object Loading : PollenState
    data object PollenFailed : PollenState
    data object NoSeason : PollenState
    data class PollenForecasts(
        val forecastStatus: ForecastStatus,
        val firstPollen: PollenForecast?,
        val listItems: List<PollenListItem>,
        val url: String,
        val displayUrl: String,
    ) : PollenState
}
