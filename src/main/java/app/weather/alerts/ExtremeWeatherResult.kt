package app.weather.alerts

/**
 * The extreme-weather state of the selected location: no extreme weather, or the first extreme
 * event's banner title and the page it links to.
 */
sealed interface ExtremeWeatherResult {
    data object NoExtremeWeather : ExtremeWeatherResult

    data class ExtremeWeatherNotification(val title: String, val url: String) : ExtremeWeatherResult
}
