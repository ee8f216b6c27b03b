package tides

/**
 * The tide card's state: loading, failed (no tide data for the place), or the mapped forecast.
 */
sealed interface TideState {
    data object Loading : TideState
    data object Failed : TideState
    data class Success(val forecast: TideForecastBO) : TideState
}
